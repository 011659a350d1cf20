/*
 * Checks that, with live chat and WhatsApp switched on, the guest drawer's two chat items each
 * start a browser VIEW intent at their configured address.
 */
package com.renbevia.sportsbookModule.drawer;

import android.content.Intent;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md J4: live chat and WhatsApp open the configured chat addresses in the browser. */
@RunWith(RobolectricTestRunner.class)
public class DrawerChatTest extends BackendTest {

    @Test
    public void chatItemsOpenTheChatAddresses() {
        Drawer.enable(backend, "haveLiveChat", "haveWhatsAppChat");
        // The WhatsApp base is given without a scheme, and the assertion further down expects the
        // started URI to begin with http.
        backend.setConfig("main.whatsAppChatBaseUrl", "127.0.0.1:18080/whatsapp");
        MainActivity main = AppDriver.enterAsGuest();
        Drawer.open(main);

        // Drawer.tap clears previously started activities first, so each intent read here comes
        // from its own tap.
        Intent liveChat = Drawer.tap(main, R.id.item_live_chat_sign_out);
        assertEquals(Intent.ACTION_VIEW, liveChat.getAction());
        assertEquals("http://127.0.0.1:18080/live-chat", liveChat.getDataString());
        Intent whatsApp = Drawer.tap(main, R.id.item_whats_app__sign_out);
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("http://127.0.0.1:18080/whatsapp", whatsApp.getDataString());
    }
}
