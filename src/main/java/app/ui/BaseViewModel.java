package app.ui;

import androidx.lifecycle.b0_2;

import gc.i_2;
import gc.k_2;

import kotlin.LazyThreadSafetyMode;

import rc.u_2;

import tracking.TrackingListener;

public class BaseViewModel extends b0_2 implements fe.a_2 {
    // Resolved lazily from the dependency container on first access.
    private final i_2 dependency = k_2.a(LazyThreadSafetyMode.SYNCHRONIZED,
            (qc.a_2) () -> i().c().i().g(u_2.b(TrackingListener.class), (ne.a_2) null, (qc.a_2) null));
    private ob.a_2 disposables = new ob.a_2();

    /**
     * Runs the superclass teardown first, then calls d() on the disposables container.
     */
    @Override
    protected void d() {
        super.d();
        disposables.d();
    }

    public final TrackingListener getDependency() {
        // The value is computed once under the synchronized lazy mode. The cast is unchecked, so a
        // result of another type fails here with ClassCastException.
        return (TrackingListener) dependency.getValue();
    }

    protected final ob.a_2 getDisposables() {
        return disposables;
    }

    @Override
    public ee.a_2 i() {
        return fe.a_2.a_3.a(this);
    }
}
