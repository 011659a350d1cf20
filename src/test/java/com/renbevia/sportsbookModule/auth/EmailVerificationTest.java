package com.renbevia.sportsbookModule.auth;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md C7: a registration the backend leaves to be activated from the e-mail (status 1023) opens the e-mail notice. */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationTest extends BackendTest {

    @Test
    public void aNewProfileIsToldToActivateFromTheEmail() {
        backend.getAccounts().emailActivation = true;
        Activity registration = Auth.openWizard(AppDriver.launchToWelcome());
        Auth.fillAccountPage(registration, "newbie", "newbie@mail.test", "Newbie123");
        Auth.fillPersonalPage(registration);
        Auth.tap(registration, R.id.reg_btn_done);

        AppDriver.waitForDialog("Please activate your profile with the code sent to your e-mail.");
        Activity notice = AppDriver.followStartedActivity();
        assertEquals("We sent a verification link to your e-mail. Follow it to activate your Sportsbook account.",
                Auth.text(notice, R.id.txt_email_verification_info));
    }
}
