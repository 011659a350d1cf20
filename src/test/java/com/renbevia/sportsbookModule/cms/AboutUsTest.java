package com.renbevia.sportsbookModule.cms;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * jobs.md I7: "About us" of the account screen (signed in, from the drawer) shows the stand-in CMS page of its
 * slug in the user's language (English), then the company lines of main.about_company_text.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends BackendTest {

    @Test
    public void showsThePageOfItsSlug() {
        // About us is on the account screen, which is reached from the drawer of a signed-in user.
        Activity account = CmsScreens.openFromDrawer(CmsScreens.signIn(backend), R.id.item_account);
        Activity screen = CmsScreens.openRow(account, R.id.account_item_about_us);
        TextView page = CmsScreens.waitForPage(screen, R.id.cms_page_content,
                "Sportsbook has offered sports betting since 2010");
        // The company lines follow the page text in the same view.
        assertTrue(page.getText().toString().contains("Company: Sportsbook Stand-in Ltd"));
        // The toolbar title must name the page.
        assertEquals("About us", ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString());
    }
}
