package com.renbevia.sportsbookModule.cms;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * jobs.md I4: the account screen's FAQ (signed in, from the drawer) lists the children of the stand-in's FAQ page;
 * a child with several children opens the next level, a leaf its page.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqAndRulesTest extends BackendTest {

    @Test
    public void browsesLevelsDownToAPage() {
        Activity account = CmsScreens.openFromDrawer(CmsScreens.signIn(backend), R.id.item_account);
        Activity faq = CmsScreens.openRow(account, R.id.account_item_faq);
        assertEquals("FAQ", ((AppCompatActivity) faq).getSupportActionBar().getTitle().toString());
        // Payments is only waited for, not tapped; it shows that the first level lists more than
        // one child.
        CmsScreens.waitForRow(faq, "Payments");
        // Account has several children, so tapping it opens another list level rather than a page.
        CmsScreens.waitForRow(faq, "Account").performClick();

        // Each level is a new activity; this picks up the one the tap started.
        Activity level = AppDriver.followStartedActivity();
        assertEquals("Account", ((AppCompatActivity) level).getSupportActionBar().getTitle().toString());
        CmsScreens.waitForRow(level, "How do I register?");
        // A leaf row: tapping it opens its page, titled with the row's text.
        CmsScreens.waitForRow(level, "How do I sign in?").performClick();

        Activity answer = AppDriver.followStartedActivity();
        assertEquals("How do I sign in?", ((AppCompatActivity) answer).getSupportActionBar().getTitle().toString());
        CmsScreens.waitForPage(answer, R.id.cms_page_content, "Enter your username and password");
    }
}
