// Stand-in for the Pushy push-notification SDK (me.pushy.sdk), which is not served by any reachable registry.
// No push service is rebuilt here: the device is never registered, and register/subscribe fail the way the
// SDK fails when its service cannot be reached.
package me.pushy.sdk;

import android.content.Context;

import java.io.IOException;

import me.pushy.sdk.model.PushyDeviceCredentials;

public class Pushy {

    private static boolean listening;
    private static int jobServiceInterval;

    public static boolean isRegistered(Context context) {
        return getDeviceCredentials(context) != null;
    }

    /**
     * No device has credentials: registration never succeeds here.
     */
    public static PushyDeviceCredentials getDeviceCredentials(Context context) {
        return null;
    }

    public static String register(Context context) throws IOException {
        throw new IOException("Pushy: the push service is not reachable");
    }

    public static void subscribe(String topic, Context context) throws IOException {
        throw new IOException("Pushy: the push service is not reachable");
    }

    public static void listen(Context context) {
        listening = true;
    }

    public static void setJobServiceInterval(int interval, Context context) {
        jobServiceInterval = interval;
    }
}
