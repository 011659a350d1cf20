package com.renbevia.sportsbookModule.host;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host: RxJava 1 reads Build.VERSION through the system class loader, where the android-all classes
 * cannot initialise; it gets the SDK level of the sandbox instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        // Read inside the sandbox, so this is the SDK level the test runs with.
        return Build.VERSION.SDK_INT;
    }
}
