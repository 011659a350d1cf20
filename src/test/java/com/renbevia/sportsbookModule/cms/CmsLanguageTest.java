package com.renbevia.sportsbookModule.cms;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * jobs.md I1-I9: after the language is switched to Russian in the settings, the account screen's terms and
 * conditions show the stand-in's Russian page of their slug; the new session the switch opens is signed in again.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsLanguageTest extends BackendTest {

    @Test
    public void showsThePageInTheChosenLanguage() {
        Activity main = CmsScreens.signIn(backend);
        CmsScreens.chooseLanguage(main, "Русский");
        // The switch opens a new session. Wait until the backend has a user for it, or the account
        // screen would be reached signed out.
        AppDriver.waitUntil("the new session signed in again", () -> backend.getAccounts().getSessionUser(AppData.getSessionId()) != null);

        Activity account = CmsScreens.openFromDrawer(main, R.id.item_account);
        Activity terms = CmsScreens.openRow(account, R.id.account_item_terms_conditions);
        // The terms page must come in the chosen language.
        CmsScreens.waitForPage(terms, R.id.activity_terms_and_conditions_content_tv,
                "Ставки принимаются от лиц старше 18 лет");
    }
}
