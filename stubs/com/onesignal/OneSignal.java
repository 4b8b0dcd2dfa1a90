package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK's entry point: it keeps the start-up builder and the ids it
 * is handed at init, and reaches no push service.
 */
public class OneSignal {
    public static Builder initBuilder = new Builder();
    public static String googleProjectNumber;
    public static String appId;

    /** Start-up settings. */
    public static class Builder {
        public Context context;
        public boolean g;
        public boolean displayOptionCarryOver;
        public OSInFocusDisplayOption displayOption;
    }

    /** How a notification shows while the app is in focus. */
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        builder.context = context;
        return builder;
    }

    public static void init(Context context, String googleProjectNumber, String appId) {
        OneSignal.googleProjectNumber = googleProjectNumber;
        // Only stored; the SDK registers the device with its push service.
        OneSignal.appId = appId;
    }
}
