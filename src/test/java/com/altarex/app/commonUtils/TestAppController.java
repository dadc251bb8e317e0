package com.altarex.app.commonUtils;

import android.content.pm.Signature;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's stand-in for the manifest's application: it plays the device's part, which installs
 * every app signed (Robolectric installs it unsigned), then runs AppController's own start.
 */
public class TestAppController extends AppController {
    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
        super.onCreate();
    }
}
