package com.renbevia.sportsbookModule.cms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * jobs.md I12: the drawer of the main screen (entered as a guest) shows the regulator's text from the stand-in's
 * copyright page and the regulator's logo, which opens its page in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegulationInfoTest extends BackendTest {

    @Test
    public void drawerShowsTheRegulatorTextAndLogo() throws Exception {
        // A guest is enough, since the regulation block sits in the main screen's drawer.
        Activity main = AppDriver.enterAsGuest();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);

        CmsScreens.waitForPage(main, R.id.licence_info_text_view, "licensed and regulated by the Gaming Authority");
        ImageView logo = main.findViewById(R.id.regulation_image_view);
        // The drawable stays null until the logo image loads; isShown then checks that the logo is
        // visible inside the open drawer.
        AppDriver.waitUntil("the regulator's logo", () -> logo.getDrawable() != null);
        assertTrue(logo.isShown());
        logo.performClick();
        // The click starts a browser intent; the shadow records it instead of launching anything.
        Intent browser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:18080/cms/page?lang=eng&slug=copyright"), browser.getData());
        AppDriver.screenshot(main, "drawer-regulation");
    }
}
