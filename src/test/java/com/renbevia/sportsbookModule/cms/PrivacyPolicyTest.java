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
 * jobs.md I5: the privacy policy link of the preferences screen (signed in: drawer, account screen, "manage
 * notifications") shows the stand-in's privacy policy page in the user's language (English). The account screen's
 * own privacy policy rows start the same screen the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest extends BackendTest {

    @Test
    public void preferencesLinkShowsThePrivacyPolicy() {
        // Set before signing in, so that the config the app loads includes it; the path through
        // preferences depends on this flag.
        backend.setConfig("main.havePreferences", true);
        Activity account = CmsScreens.openFromDrawer(CmsScreens.signIn(backend), R.id.item_account);
        Activity preferences = CmsScreens.openRow(account, R.id.account_item_manage_notifications);
        // Three screens deep: account, then preferences, then the privacy policy link on the
        // preferences screen.
        Activity policy = CmsScreens.openRow(preferences, R.id.ll_privacy_policy);
        CmsScreens.waitForPage(policy, R.id.cms_page_content, "We keep your personal data only to run your account");
        assertEquals("Privacy policy", ((AppCompatActivity) policy).getSupportActionBar().getTitle().toString());
    }
}
