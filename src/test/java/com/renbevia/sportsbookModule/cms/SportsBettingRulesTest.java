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
 * jobs.md I2: "Sports betting rules" of the account screen (signed in, from the drawer) shows the stand-in CMS page of its slug
 * in the user's language (English).
 */
@RunWith(RobolectricTestRunner.class)
public class SportsBettingRulesTest extends BackendTest {

    @Test
    public void showsThePageOfItsSlug() {
        Activity account = CmsScreens.openFromDrawer(CmsScreens.signIn(backend), R.id.item_account);
        // The rules row starts its own activity, which loads the page by its slug.
        Activity screen = CmsScreens.openRow(account, R.id.account_item_sports_betting_rules);
        // This screen has its own text view instead of cms_page_content, so the wait must name
        // activity_sport_betting_rules_content_tv.
        CmsScreens.waitForPage(screen, R.id.activity_sport_betting_rules_content_tv, "A bet stands on the result at the end of regular time");
        assertEquals("Sports betting rules", ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString());
    }
}
