/*
 * Starts from the welcome screen in its default English labels. The language setting opens a list
 * dialog and the entry labelled Русский is clicked, after which the app replaces the welcome
 * activity with a new instance. The test reads that instance from the view controller and checks
 * its labels in Russian. It then waits until the app reports a connection and the backend has the
 * session's language as rus.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** jobs.md A8: picking the config's second language on the welcome screen turns the screen and the session to it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends BackendTest {

    @Test
    public void switchToRussian() {
        Activity welcome = AppDriver.launchToWelcome();
        assertEquals("Enter as guest", Auth.text(welcome, R.id.b_enter_as_guest));

        Auth.tap(welcome, R.id.change_language_setting_tv);
        // The list dialog is opened asynchronously, so the test polls for the newest dialog to be
        // an AlertDialog before reading its list.
        AppDriver.waitUntil("the languages", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Matches the entry by label rather than by position, so the order of languages in the
        // config does not matter; if no label matches, nothing is clicked and the wait below
        // fails.
        for (int i = 0; i < languages.getCount(); i++) {
            if (languages.getItemAtPosition(i).toString().equals("Русский")) {
                languages.performItemClick(languages.getChildAt(i), i, languages.getItemIdAtPosition(i));
            }
        }

        // Compares by identity: the switch recreates the welcome screen, so the view controller
        // then points at a different activity.
        AppDriver.waitUntil("the welcome screen in Russian", () -> ViewController.getViewController().getWelcomeActivity() != welcome);
        Activity russian = ViewController.getViewController().getWelcomeActivity();
        assertEquals("Русский", Auth.text(russian, R.id.change_language_setting_tv));
        assertEquals("Войти как гость", Auth.text(russian, R.id.b_enter_as_guest));
        assertEquals("Войти", Auth.text(russian, R.id.login));
        // Both must hold at the same moment: the app's connected flag, and the backend's language
        // for the app's current session id.
        AppDriver.waitUntil("a session in Russian", () -> NetworkController.isConnected
                && "rus".equals(backend.getSessionLanguage(AppData.getSessionId())));
    }
}
