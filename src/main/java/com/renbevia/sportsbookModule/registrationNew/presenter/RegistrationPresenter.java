/*
 * Drives the registration screen: the constructor starts loading the registration model from the
 * given url, and onResponse builds a PageViewManager from the model's page list. After that it
 * asks for the terms page's CMS version. The PageViewManager reports back through this presenter's
 * PageInfoListener and RegistrationDoneListener methods, and the presenter forwards those calls to
 * the view's ViewChangeListener and an optional external done listener. Button handlers delegate
 * to the PageViewManager, which exists only after a non-null response has arrived.
 */
package com.renbevia.sportsbookModule.registrationNew.presenter;

import android.content.Context;

import com.renbevia.sportsbookModule.entities.CMSItem;
import com.renbevia.sportsbookModule.interfaces.CMSModelResponseListener;
import com.renbevia.sportsbookModule.registrationNew.listener.PageInfoListener;
import com.renbevia.sportsbookModule.registrationNew.listener.RegistrationDoneListener;
import com.renbevia.sportsbookModule.registrationNew.listener.RegistrationResponseListener;
import com.renbevia.sportsbookModule.registrationNew.listener.ViewChangeListener;
import com.renbevia.sportsbookModule.registrationNew.model.RegistrationModel;
import com.renbevia.sportsbookModule.registrationNew.request.RegistrationRequest;
import com.renbevia.sportsbookModule.registrationNew.utils.CmsVersionUtil;
import com.renbevia.sportsbookModule.registrationNew.utils.ConvertJsonToData;
import com.renbevia.sportsbookModule.registrationNew.utils.FieldType;
import com.renbevia.sportsbookModule.registrationNew.view.PageViewManager;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.BaseFieldView;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.Page;
import com.renbevia.sportsbookModule.request.CMSModelRequest;

import java.util.List;

public class RegistrationPresenter
        implements PageInfoListener
        , RegistrationResponseListener, RegistrationDoneListener
{
    private ViewChangeListener viewChangeListener;
    private RegistrationDoneListener registrationDoneListener;
    private Context context;
    /**
     * Stays null until onResponse receives a model with registration data.
     */
    private PageViewManager pageViewManager;

    /**
     * The request starts at construction time, so callbacks can arrive before any other method is
     * called on this presenter.
     */
    public RegistrationPresenter(Context context, ViewChangeListener viewChangeListener, String url) {
        this.context = context;
        this.viewChangeListener = viewChangeListener;
        RegistrationRequest request = new RegistrationRequest(this);
        request.getRegistrationModel(url);
    }


    /**
     * A null model or one without registration data is ignored, so no pages are built and
     * pageViewManager stays null.
     */
    @Override
    public void onResponse(RegistrationModel registrationModel) {
        if (registrationModel != null && registrationModel.getRegistrationData() != null) {
            // The presenter is passed as both listener arguments, so the page and completion
            // callbacks return here.
            pageViewManager = new PageViewManager(registrationModel.getRegistrationData().getPageDtos(), context, this, this);
            pageViewManager.buildPages();
            // The CMS version lookup is sent only after the pages have been built, and only on a
            // usable response.
            cmsVersionRequest();
        }
    }

    /**
     * Fetches the general-terms-and-conditions CMS page and stores its version in the
     * CmsVersionUtil singleton, where other code can read it.
     */
    public void cmsVersionRequest()
    {
        CMSModelRequest cmsModelRequest = new CMSModelRequest(new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {
                CmsVersionUtil.getInstance().setCmsVersion(cmsItem.getPage().getVersion());
            }

        });
        cmsModelRequest.getCMSModel("general-terms-and-conditions", true);
    }



    @Override
    public void onPagesCreated(List<Page> pages) {
        if (viewChangeListener != null) {
            viewChangeListener.onViewCreated(pages);
        }
    }

    @Override
    public void onPageChanged(int currPage, String title, boolean isLastPage, boolean isFirstPage, boolean isSinglePage) {
        if (viewChangeListener != null) {
            viewChangeListener.onPageChangeListener(currPage, title, isLastPage, isFirstPage, isSinglePage);
        }
    }

    @Override
    public void showError(String errorHint) {
        if (viewChangeListener != null) {
            viewChangeListener.showError(errorHint);
        }
    }

    /**
     * Scans every field on every page in order and returns the first whose converted type equals
     * fieldType, or null if none matches. If two fields share the EMAIL type, the one listed
     * earlier wins. This needs pageViewManager to have been built.
     */
    @Override
    public BaseFieldView getNeededField(FieldType fieldType) {
        for (int i = 0; i < pageViewManager.getAllPagesFields().size(); i++) {
            BaseFieldView pageField = pageViewManager.getAllPagesFields().get(i);
            if (ConvertJsonToData.convertFieldType(pageField.getField().getFieldType()) == fieldType) {
                return pageField;

            }
        }
        return null;
    }

    public void nextPageClicked() {
        if (pageViewManager != null) {
            pageViewManager.nextPageClick();
        }
    }
    /**
     * Unlike the page navigation handlers this one has no null guard, so it may only be called
     * after onResponse has built the page manager.
     */
    public void signInClicked() {
        pageViewManager.signIn();
    }

    public void previousPageClicked() {
        if (pageViewManager != null) {
            pageViewManager.previousPageClick();
        }
    }

    /**
     * Has the same precondition as signInClicked: pageViewManager must already exist.
     */
    public void registrationDone() {
        pageViewManager.registrationDone();
    }
    /**
     * Called back by the page manager. If no external listener has been set yet, the username is
     * dropped and not kept for later.
     */
    @Override
    public void registrationDoneListener(String userName) {
        if (registrationDoneListener != null) {
            registrationDoneListener.registrationDoneListener(userName);
        }
    }

    public void setRegistrationDoneListener(RegistrationDoneListener registrationDoneListener) {
        this.registrationDoneListener = registrationDoneListener;
    }

}
