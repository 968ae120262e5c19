// Stand-in for the Facebook SDK's FacebookSdk (no Facebook artifact in the build): initialising only sets a flag.
package com.facebook;

public final class FacebookSdk {
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void fullyInitialize() {
        initialized = true;
    }
}
