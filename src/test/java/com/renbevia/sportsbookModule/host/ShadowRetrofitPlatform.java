package com.renbevia.sportsbookModule.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric host: Retrofit 2.9 takes the Android platform (callbacks on the main looper) only when java.vm.name is
 * "Dalvik"; on the host JVM it gets the Android one the app runs with on a device.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected static Object findPlatform() throws ClassNotFoundException {
        // Reflection reaches the nested Android class and its constructor from outside the
        // retrofit2 package.
        return ReflectionHelpers.callConstructor(Class.forName("retrofit2.Platform$Android"));
    }
}
