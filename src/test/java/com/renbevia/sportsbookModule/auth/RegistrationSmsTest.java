/*
 * With SMS validation required, the wizard's account and personal pages are filled, and the phone
 * field gets a country code and a number. The field's code button then asks the backend to send a
 * code, and success shows as a toast. The code the stubbed backend stored for the joined number is
 * typed in, and Done registers the user with the full phone number. parent walks up the view tree
 * to the wrapping field view, so its inner widgets can be reached by position.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.PhoneNumberField;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.SmsVerificationField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** jobs.md A11: the registration form asks for an SMS code for the phone typed, and the code sent confirms it. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationSmsTest extends BackendTest {

    @Test
    public void phoneConfirmedWithTheSmsCode() {
        backend.setConfig("main.registration.requireSmsValidation", true);
        Activity welcome = AppDriver.launchToWelcome();
        Activity registration = Auth.openWizard(welcome);
        Auth.fillAccountPage(registration, "phoebe", "phoebe@mail.test", "Phoebe123");
        Auth.fillPersonalPage(registration);

        EditText number = Auth.field(registration, "phone");
        ((EditText) ((ViewGroup) parent(number, PhoneNumberField.class).getChildAt(0)).getChildAt(0)).setText("+44");
        // The prefix +44 and this number are joined as +447700900123, the string the stub uses
        // both for the code and for the stored phone.
        number.setText("7700900123");
        // The send-code button is the second child inside the SMS field's first child.
        Button getCode = (Button) ((ViewGroup) ((ViewGroup) parent(Auth.field(registration, "sms_code"), SmsVerificationField.class)
                .getChildAt(0))).getChildAt(1);
        getCode.performClick();
        // Success of the send shows only as a toast, so the test polls the latest toast text.
        AppDriver.waitUntil("the code sent", () -> "We sent a code to your phone.".equals(ShadowToast.getTextOfLatestToast()));

        Auth.field(registration, "sms_code").setText(backend.getAccounts().getSmsCode("+447700900123"));
        Auth.tap(registration, R.id.reg_btn_done);
        AppDriver.waitUntil("the main screen", welcome::isFinishing);
        assertEquals("+447700900123", backend.getAccounts().getUser("phoebe").phone);
    }

    /**
     * Climbs getParent until the view is an instance of type, counting the starting view itself;
     * the caller must pass a view that has such an ancestor.
     */
    private static ViewGroup parent(View view, Class<? extends ViewGroup> type) {
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return (ViewGroup) view;
    }
}
