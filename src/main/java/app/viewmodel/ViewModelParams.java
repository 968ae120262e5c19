package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.lifecycle.e0_2;

/**
 * Holds the values given to its constructor in final fields; only getters are exposed.
 */
public final class ViewModelParams<T> {
    private final vc.b_2<T> clazz;
    private final ne.a_2 qualifier;
    private final qc.a_2<me.a_2> extrasProvider;
    private final Bundle arguments;
    private final e0_2 viewModelStore;
    private final androidx.savedstate.c_2 savedStateOwner;

    public ViewModelParams(vc.b_2<T> clazz, ne.a_2 qualifier, qc.a_2<? extends me.a_2> extrasProvider, Bundle arguments, e0_2 viewModelStore, androidx.savedstate.c_2 savedStateOwner) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Only clazz and viewModelStore go through rc.k_2.e; the other four are stored as given
        // and may be null.
        Intrinsics.checkNotNullParameter(viewModelStore, "viewModelStore");
        this.clazz = clazz;
        this.qualifier = qualifier;
        // Unchecked cast from the wildcard type; generics are erased, so nothing is checked at
        // runtime.
        this.extrasProvider = (qc.a_2<me.a_2>) extrasProvider;
        this.arguments = arguments;
        this.viewModelStore = viewModelStore;
        this.savedStateOwner = savedStateOwner;
    }

    public final vc.b_2<T> getClazz() {
        return this.clazz;
    }

    public final Bundle getArguments() {
        return this.arguments;
    }

    public final qc.a_2<me.a_2> getExtrasProvider() {
        return this.extrasProvider;
    }

    public final ne.a_2 getQualifier() {
        return this.qualifier;
    }

    public final androidx.savedstate.c_2 getSavedStateOwner() {
        return this.savedStateOwner;
    }

    public final e0_2 getViewModelStore() {
        return this.viewModelStore;
    }
}
