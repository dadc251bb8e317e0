// Stand-in for the Fabric SDK, which no registry here serves: it starts no crash reporting, so the app runs without it.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
