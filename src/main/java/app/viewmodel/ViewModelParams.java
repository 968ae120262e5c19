/*
 * Carries the inputs for resolving a ViewModel of type T with Koin: its KClass, a Qualifier, a
 * function that produces DefinitionParameters, a Bundle, the ViewModelStore and a
 * SavedStateRegistryOwner. The fields are final and set once in the constructor. The getters
 * return them as stored, so the Bundle is shared rather than copied.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelParams<T> {
    private final KClass<T> clazz;
    private final Qualifier qualifier;
    /**
     * Held as a function, so the parameters are built only when the user of this holder invokes
     * it; it may be null.
     */
    private final Function0<DefinitionParameters> extrasProvider;
    private final Bundle arguments;
    private final ViewModelStore viewModelStore;
    private final SavedStateRegistryOwner savedStateOwner;

    public ViewModelParams(KClass<T> clazz, Qualifier qualifier, Function0<? extends DefinitionParameters> extrasProvider, Bundle arguments, ViewModelStore viewModelStore, SavedStateRegistryOwner savedStateOwner) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Only clazz and viewModelStore are null-checked; the other four are stored as given
        // and may be null.
        Intrinsics.checkNotNullParameter(viewModelStore, "viewModelStore");
        this.clazz = clazz;
        this.qualifier = qualifier;
        // The cast only narrows the wildcard type, is unchecked and leaves the object unchanged.
        this.extrasProvider = (Function0<DefinitionParameters>) extrasProvider;
        this.arguments = arguments;
        this.viewModelStore = viewModelStore;
        this.savedStateOwner = savedStateOwner;
    }

    public final KClass<T> getClazz() {
        return this.clazz;
    }

    public final Bundle getArguments() {
        return this.arguments;
    }

    public final Function0<DefinitionParameters> getExtrasProvider() {
        return this.extrasProvider;
    }

    public final Qualifier getQualifier() {
        return this.qualifier;
    }

    public final SavedStateRegistryOwner getSavedStateOwner() {
        return this.savedStateOwner;
    }

    public final ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }
}
