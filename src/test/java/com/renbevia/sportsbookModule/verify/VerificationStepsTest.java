/*
 * Checks the verification steps screen of a new user: the document step is not drawn in the passed
 * colour, tapping the address step starts no screen, and tapping the document step starts the
 * document verification screen.
 */
package com.renbevia.sportsbookModule.verify;

import android.app.Activity;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.DocumentVerificationActivity;
import com.renbevia.sportsbookModule.limits.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** jobs.md C4: before the documents are checked no step shows passed and only the document step opens. */
@RunWith(RobolectricTestRunner.class)
public class VerificationStepsTest extends BackendTest {

    @Test
    public void onlyTheDocumentStepOpensFirst() {
        backend.addUser("noel", "Secret123", 10);
        // Verify.openAccount switches on the France WL and verification configs before signing in,
        // so the steps row is present on the account screen.
        Activity steps = Account.tap(Verify.openAccount(backend, "noel", "Secret123"), R.id.account_item_verify_account_new);
        // The colour a passed step's title takes; the document title must differ from it because
        // no document has been checked yet.
        int passed = steps.getResources().getColor(R.color.active_text_color);
        assertNotEquals(passed, ((TextView) steps.findViewById(R.id.txt_verify_document)).getCurrentTextColor());

        // Drops the activities started while reaching this screen, so the null check below sees
        // only what the address tap starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        steps.findViewById(R.id.lay_address_verification).performClick();
        // Null means the tap started nothing, because the address step stays closed until the
        // documents pass.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        steps.findViewById(R.id.lay_document_verification).performClick();
        assertTrue(AppDriver.followStartedActivity() instanceof DocumentVerificationActivity);
    }
}
