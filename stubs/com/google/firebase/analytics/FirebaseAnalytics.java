package com.google.firebase.analytics;

import android.content.Context;

/** Stand-in for the analytics SDK: nothing is sent from here. */
public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        // A new instance each call; the SDK returns one shared instance.
        return new FirebaseAnalytics();
    }
}
