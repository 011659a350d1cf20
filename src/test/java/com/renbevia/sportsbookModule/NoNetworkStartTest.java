/*
 * Launches with Robolectric's connectivity manager reporting no active network and checks the
 * no-connection dialog's message. It then restores the network and taps OK, expecting the welcome
 * screen and a loaded config.
 */
package com.renbevia.sportsbookModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.renbevia.sportsbookModule.controllers.DataController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** jobs.md A1: with no network the welcome screen's retry dialog shows, and its OK fetches the config. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkStartTest extends BackendTest {

    @Test
    public void withoutNetworkTheRetryDialogShowsAndItsOkFetchesTheConfig() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadowConnectivity = Shadows.shadowOf(connectivity);
        // The current network info is kept so it can be put back before the retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowConnectivity.setActiveNetworkInfo(null);

        // No wait is used here, so the dialog must already be showing once launch's setup returns.
        Activity welcome = AppDriver.launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(welcome.getString(R.string.splash_no_conn_dialog_msg),
                Shadows.shadowOf(dialog).getMessage().toString());

        // The network is restored before the tap; otherwise the retry would find no network again.
        shadowConnectivity.setActiveNetworkInfo(network);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // allowRequestedPermissions waits until a request appears, then grants it and reports the
        // result back to the activity.
        AppDriver.allowRequestedPermissions(welcome);
        AppDriver.waitUntil("the welcome screen", () -> AppDriver.isShown(welcome, R.id.b_enter_as_guest));
        assertNotNull(DataController.getInstance().getAppConfig());
    }
}
