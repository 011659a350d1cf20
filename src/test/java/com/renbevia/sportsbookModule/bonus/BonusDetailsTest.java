/*
 * Opens the bonuses screen, taps the info icon on the Deposit Match row and waits for the details
 * title inside the same activity. Each details field is compared with its expected text. The claim
 * button must be visible and the cancel button gone.
 */
package com.renbevia.sportsbookModule.bonus;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md G4: a bonus's info opens its details, with the deposit limits of the user's currency. */
@RunWith(RobolectricTestRunner.class)
public class BonusDetailsTest extends BackendTest {

    @Test
    public void theDetailsShowTheBonusForTheUsersCurrency() {
        Activity bonuses = Bonuses.open(backend);
        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Deposit Match", R.id.img_info);
        // The details appear in the bonuses activity itself rather than in a started screen, so
        // all later lookups use that activity.
        AppDriver.waitUntil("the details", () -> AppDriver.isShown(bonuses, R.id.tv_bonus_details_title));

        assertEquals("Deposit Match", text(bonuses, R.id.tv_bonus_details_title));
        // The amount is joined with the currency code of the user that Bonuses.open created.
        assertEquals("50 USD", text(bonuses, R.id.tv_bonus_details_amount_value));
        assertEquals("x8", text(bonuses, R.id.tv_bonus_details_wagering_req_value));
        // The deposit limits show as decimal numbers with one fractional digit, unlike the amount
        // above.
        assertEquals("20.0", text(bonuses, R.id.tv_bonus_details_min_deposit_value));
        assertEquals("200.0", text(bonuses, R.id.tv_bonus_details_max_deposit));
        assertEquals("01.01.26", text(bonuses, R.id.tv_bonus_details_starting_date_value));
        assertEquals(View.VISIBLE, bonuses.findViewById(R.id.bonus_details_claim).getVisibility());
        assertEquals(View.GONE, bonuses.findViewById(R.id.bonus_details_cancel_btn).getVisibility());
    }

    /**
     * This throws if the view is missing or is not a TextView, which fails the test.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
