/*
 * Builds the OnboardingRepository singleton as an OnboardingRepositoryImpl that takes only
 * Retrofit from the resolving scope. ModuleDefinitions registers INSTANCE as a Single definition,
 * so invoke runs on the first OnboardingRepository lookup and the result is reused afterwards.
 */
package app.di;

import app.repository.OnboardingRepositoryImpl;

import domain.OnboardingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

final class SettingsStoreFactory extends Lambda<OnboardingRepository> implements Function2<Scope, DefinitionParameters, OnboardingRepository> {
    /**
     * A single instance with no fields serves as the definition function.
     */
    public static final SettingsStoreFactory INSTANCE = new SettingsStoreFactory();

    SettingsStoreFactory() {
        super(2);
    }

    @Override
    public final OnboardingRepository invoke(Scope $this$single, DefinitionParameters it) {
        // Throws before any lookup if the scope passed in is null.
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only Retrofit is resolved, unqualified; the definition parameters are null-checked but
        // unused, so values passed at lookup have no effect.
        return new OnboardingRepositoryImpl((Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)null, (Function0)null));
    }
}
