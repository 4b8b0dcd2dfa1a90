package com.google.android.gms.ads.initialization;

/** Stand-in for the ads SDK's start-up status. */
public interface InitializationStatus {
}
