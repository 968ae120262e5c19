package com.ixvivik.webtoonfactory;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import backend.BackendStandIn;

import org.robolectric.RuntimeEnvironment;

/** The host's part shared by the start command and the tests: the backend stand-in, and the app pointed at it. */
public final class AppHost {
    private static BackendStandIn backend;

    private AppHost() {
    }

    public static synchronized BackendStandIn startBackend() {
        if (backend == null) {
            backend = BackendStandIn.start();
        }
        System.setProperty("webtoonfactory.api.url", backend.baseUrl());
        return backend;
    }

    /** The manifest's launcher activity, as the system finds it. */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(found.activityInfo.packageName, found.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(launcherIntent().getComponent().getClassName());
    }
}
