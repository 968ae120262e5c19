package com.ixvivik.webtoonfactory;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The host starts the activities of Context.startActivities (a TaskStackBuilder's stack) as it starts those of
 * startActivity; Robolectric's Instrumentation lets that call pass unrecorded.
 */
@Implements(Instrumentation.class)
public class StartActivitiesShadow extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
            Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0;
    }
}
