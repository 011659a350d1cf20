package com.renbevia.sportsbookModule.cms;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Error paths of the CMS screens of the account screen: a page the CMS does not hold (the stand-in has no Russian
 * "contact us") and a CMS that cannot be reached each show the "service fault" dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsErrorsTest extends BackendTest {

    @Test
    public void missingPageAndUnreachableCmsShowTheServiceFault() throws Exception {
        Activity main = CmsScreens.signIn(backend);
        String serviceFault = main.getString(R.string.service_fault);
        // Russian is chosen first, so contact us asks for a page the CMS does not hold.
        CmsScreens.chooseLanguage(main, "Русский");
        Activity account = CmsScreens.openFromDrawer(main, R.id.item_account);

        Activity contactUs = CmsScreens.openRow(account, R.id.account_item_contact_us);
        AppDriver.waitForDialog(serviceFault);
        // The contact screen is closed so the account screen is on top for the next row.
        contactUs.finish();

        // With the backend shut down, the next page request cannot reach the CMS.
        backend.shutdown();
        CmsScreens.openRow(account, R.id.account_item_terms_conditions);
        AppDriver.waitForDialog(serviceFault);
    }
}
