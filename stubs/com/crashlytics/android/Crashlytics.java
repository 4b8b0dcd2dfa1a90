package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** Stand-in for the Crashlytics crash-report kit. */
public class Crashlytics extends Kit {
}
