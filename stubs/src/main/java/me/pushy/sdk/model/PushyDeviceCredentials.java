// Stand-in for the Pushy push-notification SDK (me.pushy.sdk), which is not served by any reachable registry:
// the device credentials a registration would hold.
package me.pushy.sdk.model;

public class PushyDeviceCredentials {
    /**
     * Holds only the token, while the SDK's PushyDeviceCredentials also carries an authKey.
     */
    public String token;
}
