package io.fabric.sdk.android;

/** Stand-in for the Fabric SDK's kit type. */
public abstract class Kit {
}
