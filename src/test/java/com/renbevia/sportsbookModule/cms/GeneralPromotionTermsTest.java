package com.renbevia.sportsbookModule.cms;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * jobs.md I3: "General promotion terms" of the account screen (signed in, from the drawer) shows the stand-in CMS page of its slug
 * in the user's language (English).
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralPromotionTermsTest extends BackendTest {

    @Test
    public void showsThePageOfItsSlug() {
        Activity account = CmsScreens.openFromDrawer(CmsScreens.signIn(backend), R.id.item_account);
        // The row opens the screen, and the page is then fetched by its slug in English.
        Activity screen = CmsScreens.openRow(account, R.id.account_item_general_promotion);
        // This screen shows its text in general_promotion_tv rather than the shared
        // cms_page_content view, so the wait names that view.
        CmsScreens.waitForPage(screen, R.id.general_promotion_tv, "One bonus per person and household");
        assertEquals("General promotion terms", ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString());
    }
}
