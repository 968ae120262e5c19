// Stand-in for the Facebook SDK's CrashShieldHandler (no Facebook artifact in the build): no object is ever marked crashing, handed errors are dropped.
package com.facebook.internal.instrument.crashshield;

public final class CrashShieldHandler {
    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Object o) {
        return false;
    }

    public static void handleThrowable(Throwable e, Object o) {
    }
}
