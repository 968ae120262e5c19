/*
 * Applies only to work specs whose network type, read through j.b(), is UNMETERED, and counts the
 * constraint as met when the state's a() is true and its b() is false.
 */
package app.work.constraint;

import android.content.Context;

import androidx.work.NetworkType;

import k1.b_2;

import o1.p_2;

import q1.a_2;

public class UnmeteredConstraintController extends ConstraintController<b_2> {

    public UnmeteredConstraintController(Context context, a_2 taskExecutor) {
        super(m1.g_2.c(context, taskExecutor).d());
    }

    @Override
    boolean matchesNetworkType(p_2 workSpec) {
        return workSpec.j.b() == NetworkType.UNMETERED;
    }

    @Override
    boolean isConstraintMet(b_2 state) {
        return state.a() && !state.b();
    }
}
