/*
 * Zero-argument factory held by a lazy delegate; on invoke it passes its five stored values with
 * the SerieViewModel2 class to Koin's fragment getViewModel and returns the view model it gets
 * back.
 */
package app.ui.follow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import app.episode.SerieViewModel2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazy factory for SerieViewModel2; SerieFragment passes null qualifier, parameters and extras,
 * so only the owner producer matters.
 */
public final class LikableViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 parameters;
    final Function0 ownerProducer;
    final Function0 extrasProducer;

    public LikableViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 ownerProducer, Function0 extrasProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
    }

    @Override
    public final ViewModel invoke() {
        Fragment owner = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        Function0 ownerProducer = this.ownerProducer;
        Function0 extrasProducer = this.extrasProducer;
        // With a LikableViewModelOwnerProvider as owner producer, the store is the host
        // activity's, so fragments of one activity share a single SerieViewModel2 and its saved
        // episode likes.
        return FragmentExtKt.getViewModel(owner, qualifier, parameters, ownerProducer, Reflection.getOrCreateKotlinClass(SerieViewModel2.class), extrasProducer);
    }
}
