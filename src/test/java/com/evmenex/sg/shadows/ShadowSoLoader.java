package com.evmenex.sg.shadows;

import android.content.Context;
import com.facebook.soloader.SoLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco.initialize() calls SoLoader.init(context, 0), which does
 * new File(context.getApplicationInfo().nativeLibraryDir); Robolectric leaves nativeLibraryDir null,
 * so the app's onCreate dies with a NullPointerException. Under test, SoLoader goes to its own
 * test mode instead (a no-op SoSource). Needs instrumentedPackages=com.facebook.soloader.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
