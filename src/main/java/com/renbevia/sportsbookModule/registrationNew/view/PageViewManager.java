/*
 * Drives a multi-page registration form. buildPages makes one Page per PageDto, and the navigation
 * and submit methods then index that list, so buildPages must run first. Moving forward or
 * submitting first validates the current page; on failure, that page's error text goes to
 * PageInfoListener. On done, the values of every field on every page go into one Gson JsonObject
 * with site, language and flag entries. That object is wrapped under user_info with an m_hash
 * digest, the registration activity's loader is started, and the JSON string is sent through
 * NetworkController.
 */
package com.renbevia.sportsbookModule.registrationNew.view;

import android.content.Context;

import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.registrationNew.listener.PageInfoListener;
import com.renbevia.sportsbookModule.registrationNew.listener.RegistrationDoneListener;
import com.renbevia.sportsbookModule.registrationNew.model.PageDto;
import com.renbevia.sportsbookModule.registrationNew.utils.CmsVersionUtil;
import com.renbevia.sportsbookModule.registrationNew.utils.ConvertJsonToFieldDataType;
import com.renbevia.sportsbookModule.registrationNew.utils.FieldDataType;
import com.renbevia.sportsbookModule.registrationNew.utils.Utils;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.BaseFieldView;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.CheckBoxField;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.Page;
import com.renbevia.sportsbookModule.utils.RegistrationUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PageViewManager {
    private List<PageDto> pageDtoList;
    private List<Page> pageViewList;
    private PageInfoListener pageInfoListener;
    /**
     * Index into both pageDtoList and pageViewList, which buildPages keeps aligned one to one.
     */
    private int currentPageNumber;
    private Context context;
    private RegistrationDoneListener registrationDoneListener;

    public PageViewManager(List<PageDto> pageDtoList, Context context, PageInfoListener pageInfoListener, RegistrationDoneListener registrationDoneListener) {
        this.pageDtoList = pageDtoList;
        this.context = context;
        this.pageInfoListener = pageInfoListener;
        this.registrationDoneListener = registrationDoneListener;
        pageViewList = new ArrayList<>();
        currentPageNumber = 0;
    }

    /**
     * Pages are built in DTO order, then the listener gets the whole list and the state of page 0.
     * With one DTO this is (0, title, last=true, first=false, single=true), so only Done shows.
     * Otherwise it is (0, title, false, true, false), which hides Back. An empty DTO list makes
     * get(0) throw when a listener is set.
     */
    public void buildPages() {
        Page page;
        for (int i = 0; i < pageDtoList.size(); i++) {
            page = new Page();
            pageViewList.add(page.buildPage(context, pageDtoList.get(i)));
        }

        if (pageInfoListener != null) {
            pageInfoListener.onPagesCreated(pageViewList);
            if (pageDtoList.size() == 1) {
                pageInfoListener.onPageChanged(currentPageNumber, pageDtoList.get(currentPageNumber).getPageTitle(), true, false, true);
            } else {
                pageInfoListener.onPageChanged(currentPageNumber, pageDtoList.get(currentPageNumber).getPageTitle(), false, true, false);
            }
        }
    }

    public void nextPageClick() {

        if (pageViewList.get(currentPageNumber).isValidCurrentPage()) {
            if (pageInfoListener != null) {
                // The index advances only when a listener exists. Example with 3 pages: moving
                // from 1 to 2 reports isLastPage true, since 2 == 3 - 1.
                currentPageNumber++;
                if (currentPageNumber <= pageDtoList.size() - 1) {
                    String pageTitle = pageDtoList.get(currentPageNumber).getPageTitle();
                    // isLastPage becomes true on the last page, which makes the activity swap Next
                    // for Done.
                    pageInfoListener.onPageChanged(currentPageNumber, pageTitle, currentPageNumber == pageDtoList.size() - 1, false, false);
                }
            }
        } else {
            if (pageInfoListener != null) {
                pageInfoListener.showError(pageViewList.get(currentPageNumber).getShowError());
            }
        }
    }

    public void previousPageClick() {
        // The index is decremented even when out of range; the guard only stops the listener call.
        // isFirstPage hides Back on page 0.
        currentPageNumber--;
        if (pageInfoListener != null && currentPageNumber >= 0 && currentPageNumber <= pageDtoList.size() - 1) {
            String pageTitle = pageDtoList.get(currentPageNumber).getPageTitle();
            pageInfoListener.onPageChanged(currentPageNumber, pageTitle, false, currentPageNumber == 0, false);
        }
    }

    public void signIn() {
        if (pageViewList.get(currentPageNumber).isValidCurrentPage()) {
            //todo implement sign in
            JsonObject jsonObject = new JsonObject();
            for (int i = 0; i < pageViewList.size(); i++) {
                pageViewList.get(i).buildUserValue();
                for (int j = 0; j < pageViewList.get(i).getBaseFieldViewList().size(); j++) {
                    jsonObject.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldServiceKey(), (String) pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldUserProvidedValue());
                }
            }
        } else {
            if (pageInfoListener != null) {
                pageInfoListener.showError(pageViewList.get(currentPageNumber).getShowError());
            }
        }
    }

    /**
     * Only the current page is validated here; other pages were checked when Next left them.
     */
    public void registrationDone() {
        if (pageViewList.get(currentPageNumber).isValidCurrentPage()) {
            //filled jsonObject  BASE VALUES
            JsonObject jsonObject = new JsonObject();
            // The site id is stored as a string in the config and parsed to an int; a non-numeric
            // value throws NumberFormatException.
            jsonObject.addProperty("site_id", Integer.parseInt(DataController.getInstance().getNetworkConstants().getSiteId()));
            jsonObject.addProperty("language", DataController.getInstance().getNetworkConstants().getLanguage());
            if (DataController.getInstance().getAppConfig().getMain().getRegistrationConfig().isEnableRegisterByPhoneNumber()) {
                jsonObject.addProperty("ignore_username", "1");
            }

            // buildUserValue runs before the fields are read, so getFieldUserProvidedValue
            // reflects what the user entered.
            for (int i = 0; i < pageViewList.size(); i++) {
                pageViewList.get(i).buildUserValue();
                for (int j = 0; j < pageViewList.get(i).getBaseFieldViewList().size(); j++) {
                    //add terms and conditions
                    if (pageViewList.get(i).getBaseFieldViewList().get(j) instanceof CheckBoxField) {
                        // A checkbox adds a value only if it is of terms-and-conditions type. That
                        // value is the CMS version, not the checked state; any other checkbox is
                        // left out.
                        if (ConvertJsonToFieldDataType.convertFieldDataType(pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldDataType()) == FieldDataType.TERMS_AND_CONDITION) {
                            //only if it is a terms and condition
                            jsonObject.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldServiceKey(), CmsVersionUtil.getInstance().getCmsVersion());
                        }
                    } else {

                        //add boolean values
                        if (pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldUserProvidedValue() instanceof Boolean) {
                            // Other fields are added by the runtime type of their value. Boolean
                            // and Double keep their JSON types and String is copied as is. Integer
                            // becomes a decimal string, e.g. 5 becomes "5". Null or any other type
                            // adds nothing.
                            jsonObject.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldServiceKey(), (boolean) pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldUserProvidedValue());
                        }

                        //add double values
                        if (pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldUserProvidedValue() instanceof Double) {
                            jsonObject.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldServiceKey(), (double) pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldUserProvidedValue());
                        }

                        //add string values
                        if (pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldUserProvidedValue() instanceof String) {
                            jsonObject.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldServiceKey(), (String) pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldUserProvidedValue());
                            // With the phone used as the user name, the string field keyed "phone"
                            // is also copied to "username". addProperty replaces earlier entries,
                            // so a later field with the same key wins.
                            if (DataController.getInstance().getAppConfig().getMain().getRegistrationConfig().isPhoneNumberUsedAsUserName()) {
                                if (pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldServiceKey().equals("phone")) {
                                    jsonObject.addProperty("username", (String) pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldUserProvidedValue());
                                }
                            }
                        }

                        //add Integer values
                        if (pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldUserProvidedValue() instanceof Integer) {
                            jsonObject.addProperty(pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldServiceKey(), String.valueOf(pageViewList.get(i).getBaseFieldViewList().get(j).getField().getFieldUserProvidedValue()));
                        }
                    }
                }
            }

            // Sent only after every page's fields have been collected.
            sendJsonForRegistration(jsonObject);
        } else {
            if (pageInfoListener != null) {
                pageInfoListener.showError(pageViewList.get(currentPageNumber).getShowError());
            }
        }
    }

    /**
     * m_hash goes inside the user fields, not at the root, so the body is {"user_info": {...,
     * "m_hash": digest}}. The loader starts before the network call.
     */
    private void sendJsonForRegistration(JsonObject jsonObject) {
        JsonObject rootJsonObject = new JsonObject();
        jsonObject.addProperty("m_hash", Utils.getMd5(getRegistrationKey()));
        rootJsonObject.add("user_info", jsonObject);
        ViewController.getViewController().getDynamicRegistrationActivity().get().startLoad();
        NetworkController.getNetworkController().registrationNew(rootJsonObject.toString());
    }

    /**
     * With operator integration off, the key comes from RegistrationUtils; with it on, the key is
     * "register_user" followed by the partner shared key. Either way it is MD5-hashed by the
     * caller.
     */
    private String getRegistrationKey() {
        if (!DataController.getInstance().getAppConfig().getMain().isOperatorIntegrationEnabled()) {
            return RegistrationUtils.getMhashValue();
        } else {
            return "register_user" + DataController.getInstance().getAppConfig().getMain().getPartnerSharedKey();
        }
    }

    /**
     * Builds a new list on each call, with the fields of all pages flattened in page order.
     */
    public List<BaseFieldView> getAllPagesFields() {
        List<BaseFieldView> baseFieldViewList = new ArrayList<>();
        for (int i = 0; i < pageViewList.size(); i++) {
            baseFieldViewList.addAll(pageViewList.get(i).getBaseFieldViewList());
        }
        return baseFieldViewList;
    }
}
