/*
 * Covers two ways of reaching the e-mail verification notice. In the first, the stubbed accounts
 * backend is set to require e-mail activation and a new profile is registered through the wizard.
 * The backend's answer then shows a dialog and starts the notice screen with its explanatory text.
 * In the second, the notice is started directly with the shared app config cleared, and it
 * finishes at once and starts the welcome screen.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.content.Intent;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.EmailVerificationActivity;
import com.renbevia.sportsbookModule.activities.WelcomeViewActivity;
import com.renbevia.sportsbookModule.controllers.DataController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * jobs.md C7: a registration the backend leaves to be activated from the e-mail (status 1023) opens the e-mail notice; the
 * notice brought back without a config (a restored process) goes to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationTest extends BackendTest {

    @Test
    public void aNewProfileIsToldToActivateFromTheEmail() {
        backend.getAccounts().emailActivation = true;
        Activity registration = Auth.openWizard(AppDriver.launchToWelcome());
        Auth.fillAccountPage(registration, "newbie", "newbie@mail.test", "Newbie123");
        Auth.fillPersonalPage(registration);
        Auth.tap(registration, R.id.reg_btn_done);

        // The dialog is only waited for and left open; the notice activity started with it is
        // followed next.
        AppDriver.waitForDialog("Please activate your profile with the code sent to your e-mail.");
        Activity notice = AppDriver.followStartedActivity();
        assertEquals("We sent a verification link to your e-mail. Follow it to activate your Sportsbook account.",
                Auth.text(notice, R.id.txt_email_verification_info));
    }

    @Test
    public void theNoticeWithoutAConfigGoesToTheWelcomeScreen() {
        // The config is held on the DataController singleton; setting it to null is how this test
        // puts the notice in a process that has no config.
        DataController.getInstance().appConfig = null;
        Activity notice = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), EmailVerificationActivity.class));
        assertTrue(notice.isFinishing());
        // Reads the redirect from Robolectric's record of started intents instead of starting it,
        // since only the target class name is checked.
        assertEquals(WelcomeViewActivity.class.getName(), Shadows.shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
    }
}
