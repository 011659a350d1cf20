/*
 * Checks, under Robolectric with native graphics, that a guest who opens Promotions from the
 * drawer and taps a listed post reaches a details screen filled from the backend's data. The
 * post's row, its HTML body and its image all arrive asynchronously, so each is awaited instead of
 * read at once.
 */
package com.renbevia.sportsbookModule.cms;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * jobs.md I11: a promotion tapped in the list (drawer, "Promotions", entered as a guest) opens its details: the
 * stand-in's image, the date, the title and the HTML body.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionDetailsTest extends BackendTest {

    @Test
    public void tappedPromotionShowsItsDetails() throws Exception {
        Activity promotions = CmsScreens.openFromDrawer(AppDriver.enterAsGuest(), R.id.item_promotion_logout);
        // The tap needs the row on screen, so the test waits for the loaded list first.
        CmsScreens.waitForRow(promotions, "Accumulator boost");
        AppDriver.tapText(promotions, "Accumulator boost");

        Activity details = AppDriver.followStartedActivity();
        assertEquals("Accumulator boost", ((TextView) details.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("2024-05-10", ((TextView) details.findViewById(R.id.txt_date)).getText().toString());
        CmsScreens.waitForPage(details, R.id.txt_more_info, "Up to 50% more on accumulators");
        ImageView image = details.findViewById(R.id.img_icon);
        // The screenshot is taken only after the ImageView holds a drawable, so the picture
        // includes the loaded image.
        AppDriver.waitUntil("the promotion's image", () -> image.getDrawable() != null);
        AppDriver.screenshot(details, "promotion-details");
    }
}
