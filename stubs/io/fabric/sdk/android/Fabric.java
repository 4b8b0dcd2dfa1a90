package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for the Fabric crash-report SDK's start-up: nothing is sent from here. */
public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
