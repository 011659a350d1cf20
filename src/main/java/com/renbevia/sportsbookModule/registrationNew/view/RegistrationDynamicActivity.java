/*
 * Hosts the dynamic registration screen. onCreate builds a RegistrationPresenter from the
 * configured registration path and registers this activity with ViewController, so PageViewManager
 * can reach startLoad. When onViewCreated receives the built pages, it wires the pager, the header
 * links and the Next/Back/Done buttons, which all delegate to the presenter. Page-change callbacks
 * set the title, the pager position and which buttons show; errors and results appear as dialogs
 * on the UI thread.
 */
package com.renbevia.sportsbookModule.registrationNew.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.registrationNew.listener.RegistrationDoneListener;
import com.renbevia.sportsbookModule.registrationNew.listener.ViewChangeListener;
import com.renbevia.sportsbookModule.registrationNew.presenter.RegistrationPresenter;
import com.renbevia.sportsbookModule.registrationNew.utils.DialogUtils;
import com.renbevia.sportsbookModule.registrationNew.utils.FieldType;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.BaseFieldView;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.Page;

import java.util.List;

public class RegistrationDynamicActivity extends AppCompatActivity implements ViewChangeListener, RegistrationDoneListener {

    /**
     * Action codes for performAction; SHOW_TOAST currently does nothing.
     */
    public static final int SHOW_TOAST = 1;
    public static final int SHOW_MESSAGE = 2;
    public static final int SHORT_REG_MESSAGE = 3;
    private RegistrationPresenter registrationPresenter;
    private CustomViewPager viewPager;
    private TextView nextButton, previousButton, doneButton, pageTitleView;
    private ProgressBar progressBar;
    private RelativeLayout layLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_new);
        // The presenter is given the dynamic registration path from the app config; the done
        // listener is set on the next line.
        registrationPresenter = new RegistrationPresenter(this, this, DataController.getInstance().getAppConfig().getMain().getRegistrationConfig().getDynamicRegistrationPath());
        registrationPresenter.setRegistrationDoneListener(this);
        // The loader is looked up here, before any pages exist, because startLoad and stopLoad use
        // it.
        layLoader = (RelativeLayout) findViewById(R.id.loader_lay);
        // Through this registration, PageViewManager.sendJsonForRegistration can call startLoad on
        // this activity.
        ViewController.getViewController().setDynamicRegistrationActivity(this);
    }

    @Override
    public void onViewCreated(List<Page> pageViewList) {
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        // Pages change only through setCurrentItem in onPageChangeListener. CustomViewPager never
        // intercepts touches and skips the pager's own touch handling.
        viewPager.disableSwipe(true);
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(pageViewList);

        pageTitleView = (TextView) findViewById(R.id.page_title);

        TextView signUpTextView = (TextView) findViewById(R.id.page_subTitle);
        // The subtitle acts as a sign-in link: it opens login and closes this screen.
        signUpTextView.setText(getResources().getString(R.string.sign_in));
        signUpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewController.getViewController().goToLogin();
                finish();
            }
        });

        ImageView backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewPager.setAdapter(customPagerAdapter);

        nextButton = (TextView) findViewById(R.id.reg_btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrationPresenter.nextPageClicked();
            }
        });

        doneButton = (TextView) findViewById(R.id.reg_btn_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrationPresenter.registrationDone();
            }
        });

        previousButton = (TextView) findViewById(R.id.reg_btn_back);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrationPresenter.previousPageClicked();
            }
        });

        // The soft keyboard is hidden once the pager is built.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
        }
    }

    @Override
    public void onPageChangeListener(int currentPageNumber, String pageTitle, boolean isLastPage, boolean isFirstPage, boolean isSinglePage) {
        // pageTitle is the name of a string resource, resolved at run time. An unknown name gives
        // id 0, and getString then throws Resources.NotFoundException.
        pageTitleView.setText(getResources().getString(getResources().getIdentifier(pageTitle, "string", getPackageName())));
        // The pager moves only after the manager has validated the page, because swiping does
        // nothing.
        viewPager.setCurrentItem(currentPageNumber);
        // A form with a single page shows only Done.
        if (isSinglePage) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            // Back is hidden on the first page.
            if (isFirstPage) {
                previousButton.setVisibility(View.GONE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
            }
            // Done replaces Next on the last page.
            if (isLastPage) {
                nextButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(final String errorMessage) {
        // Posted to the UI thread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showConfirmationDialog(RegistrationDynamicActivity.this, RegistrationDynamicActivity.this.getString(R.string.error), errorMessage, null, null);
            }
        });
    }

    @Override
    public BaseFieldView getNeededField(FieldType fieldType) {
        return registrationPresenter.getNeededField(fieldType);
    }

    @Override
    public void registrationDoneListener(String userName) {
        // The user name is not used; a successful registration just closes the screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Posted to the main looper, because PageViewManager calls this right before its network
     * request.
     */
    public void startLoad() {
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                layLoader.setVisibility(View.VISIBLE);
            }
        });
    }

    public void stopLoad() {
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                layLoader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * SHOW_MESSAGE shows a success dialog, and SHORT_REG_MESSAGE shows a verify dialog titled with
     * the success string. Both then hide the loader on the UI thread. Any other code, SHOW_TOAST
     * included, does nothing and leaves the loader as it is.
     */
    public void performAction(int actionType, final String message) {
        switch (actionType) {
            case SHOW_TOAST:

                break;
            case SHOW_MESSAGE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.renbevia.sportsbookModule.utils.DialogUtils.showSuccessDialog(getSupportFragmentManager(), message, false);
                        stopLoad();
                    }
                });
                break;
            case SHORT_REG_MESSAGE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.renbevia.sportsbookModule.utils.DialogUtils.showVerifyMessage(getSupportFragmentManager(), message, true, getResources().getString(R.string.success));
                        stopLoad();
                    }
                });
                break;
        }
    }
}
