// Stand-in for the Pushy push-notification SDK (me.pushy.sdk). Maven Central serves me.pushy:sdk, but its calls go to
// Pushy's own servers, a push service that no run here can reach.
// No push service is rebuilt here: register gives this device a random token made on the device and kept in the
// app's default SharedPreferences (so getDeviceCredentials and isRegistered report it), subscribe accepts any
// topic and fails only on an empty or null one, listen and the job interval are only recorded.
package me.pushy.sdk;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.UUID;

import me.pushy.sdk.model.PushyDeviceCredentials;

public class Pushy {

    private static final String TOKEN = "pushyToken";

    private static boolean listening;
    private static int jobServiceInterval;

    public static boolean isRegistered(Context context) {
        return getDeviceCredentials(context) != null;
    }

    /**
     * The token register stored on this device, or null before the first registration.
     */
    public static PushyDeviceCredentials getDeviceCredentials(Context context) {
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString(TOKEN, null);
        if (token == null) {
            return null;
        }
        PushyDeviceCredentials credentials = new PushyDeviceCredentials();
        credentials.token = token;
        return credentials;
    }

    public static String register(Context context) throws IOException {
        String token = UUID.randomUUID().toString().replace("-", "");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(TOKEN, token).apply();
        return token;
    }

    public static void subscribe(String topic, Context context) throws IOException {
        if (topic == null || topic.isEmpty()) {
            throw new IOException("Pushy: no topic to subscribe to");
        }
    }

    public static void listen(Context context) {
        listening = true;
    }

    public static void setJobServiceInterval(int interval, Context context) {
        jobServiceInterval = interval;
    }
}
