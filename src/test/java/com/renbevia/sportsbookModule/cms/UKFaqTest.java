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
 * jobs.md I9: with main.haveUKGC the account screen's FAQ row (signed in, from the drawer) opens the UK FAQ, which
 * shows the stand-in CMS page of its slug in the user's language (English).
 */
@RunWith(RobolectricTestRunner.class)
public class UKFaqTest extends BackendTest {

    @Test
    public void showsThePageOfItsSlug() {
        // With main.haveUKGC the same FAQ row opens a single page instead of the FAQ list, and it
        // is still titled FAQ.
        backend.setConfig("main.haveUKGC", true);
        Activity account = CmsScreens.openFromDrawer(CmsScreens.signIn(backend), R.id.item_account);
        Activity screen = CmsScreens.openRow(account, R.id.account_item_faq);
        // The text only comes from the UK page, which shows that the flag took effect.
        CmsScreens.waitForPage(screen, R.id.cms_page_content, "Players in Great Britain are protected");
        assertEquals("FAQ", ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString());
    }
}
