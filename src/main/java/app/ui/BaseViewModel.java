/*
 * Base view model that gives subclasses a tracking listener resolved from the Koin container and a
 * disposable container that is torn down when the model is cleared. The listener is looked up only
 * on the first getDependency call, and the synchronized lazy mode means that concurrent first
 * calls resolve it once.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

import tracking.TrackingListener;

public class BaseViewModel extends ViewModel implements KoinComponent {
    // Resolved lazily from the dependency container on first access.
    private final Lazy dependency = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            (Function0) () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TrackingListener.class), (Qualifier) null, (Function0) null));
    /**
     * Every subscription added here through getDisposables is disposed in onCleared; anything
     * added after that point is disposed as soon as it is added.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs the superclass teardown first, then disposes the disposables container.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public final TrackingListener getDependency() {
        return (TrackingListener) dependency.getValue();
    }

    protected final CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
