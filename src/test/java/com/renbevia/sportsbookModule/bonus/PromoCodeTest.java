package com.renbevia.sportsbookModule.bonus;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;

/** jobs.md G2: an unknown promo code shows the server's error; a known one adds its bonus. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void aKnownPromoCodeAddsItsBonus() {
        Activity bonuses = Bonuses.open(backend);
        Bonuses.applyPromoCode(bonuses, "AUTUMN");
        AppDriver.waitForDialog("Invalid promo code").dismiss();

        Bonuses.applyPromoCode(bonuses, "SPRING");
        AppDriver.waitUntil("the promo code's bonus",
                () -> Bonuses.names(bonuses, R.id.recycler_view_bonuses).contains("Spring Boost"));
    }
}
