package com.renbevia.sportsbookModule.cms;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * jobs.md I10: the drawer's "Promotions" (entered as a guest) lists the categories the stand-in holds (the config
 * names none), each with its posts.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest extends BackendTest {

    @Test
    public void listsEachCategoryWithItsPosts() {
        Activity promotions = CmsScreens.openFromDrawer(AppDriver.enterAsGuest(), R.id.item_promotion_logout);
        // sport and live are category rows, checked as the backend spells them; the other three
        // are their posts.
        CmsScreens.waitForRow(promotions, "sport");
        CmsScreens.waitForRow(promotions, "Welcome bonus 100%");
        CmsScreens.waitForRow(promotions, "Accumulator boost");
        CmsScreens.waitForRow(promotions, "live");
        CmsScreens.waitForRow(promotions, "Live cash back");
    }
}
