/*
 * Applies an unknown promo code, then waits for the error dialog and dismisses it. It then applies
 * a known code on the same screen and waits until that code's bonus is listed.
 */
package com.renbevia.sportsbookModule.bonus;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** jobs.md G2: an unknown promo code shows the server's error; a known one adds its bonus. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest extends BackendTest {

    @Test
    public void aKnownPromoCodeAddsItsBonus() {
        Activity bonuses = Bonuses.open(backend);
        Bonuses.applyPromoCode(bonuses, "AUTUMN");
        // Dismissed so that the second code is entered on the bonuses screen itself.
        AppDriver.waitForDialog("Invalid promo code").dismiss();

        Bonuses.applyPromoCode(bonuses, "SPRING");
        AppDriver.waitUntil("the promo code's bonus",
                () -> Bonuses.names(bonuses, R.id.recycler_view_bonuses).contains("Spring Boost"));
    }
}
