/*
 * Checks address verification once both documents have statuses. The documents row on the steps
 * screen must use the active text color. On the address screen an empty code and a wrong code are
 * refused, each with its own dialog. The postal code held for the user is accepted and marks the
 * user verified in the backend.
 */
package com.renbevia.sportsbookModule.verify;

import android.app.Activity;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.limits.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md C6: once the documents passed, the postal code held for the user verifies the address; empty and wrong codes are refused. */
@RunWith(RobolectricTestRunner.class)
public class AddressVerificationTest extends BackendTest {

    @Test
    public void thePostalCodeVerifiesTheAddress() {
        Accounts.User user = backend.addUser("ada", "Secret123", 10);
        // This is the code the address screen compares the typed value against.
        user.postalCode = "75001";
        // Both documents get statuses before the account opens, so the steps screen reads them on
        // load.
        Verify.check(user, "id_doc", 8);
        Verify.check(user, "bank_doc", 9);
        Activity steps = Account.tap(Verify.openAccount(backend, "ada", "Secret123"), R.id.account_item_verify_account_new);
        // The documents row is expected in the active text color once both documents have these
        // statuses.
        assertEquals(steps.getResources().getColor(R.color.active_text_color),
                ((TextView) steps.findViewById(R.id.txt_verify_document)).getCurrentTextColor());
        Activity address = Account.tap(steps, R.id.lay_address_verification);

        address.findViewById(R.id.btn_send).performClick();
        // An empty code gets a different dialog from a wrong code.
        AppDriver.waitForDialog("Address verification failed. Please check the code and try again.").dismiss();
        Account.type(address, R.id.txt_code_verification, "10115");
        address.findViewById(R.id.btn_send).performClick();
        AppDriver.waitForDialog("Invalid code").dismiss();

        Account.type(address, R.id.txt_code_verification, "75001");
        address.findViewById(R.id.btn_send).performClick();
        AppDriver.waitForDialog("Your address is verified.");
        // Success is checked on the backend's own user record, not only on the screen.
        assertTrue(user.verified);
    }
}
