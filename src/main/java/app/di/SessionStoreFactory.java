/*
 * Provides AuthService as a SessionStoreImpl, registered by ModuleDefinitions as a Single
 * definition. On the first AuthService lookup Koin calls invoke, which takes Retrofit and
 * SessionService from the scope.
 */
package app.di;

import app.repository.SessionStoreImpl;

import domain.AuthService;
import domain.SessionService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

final class SessionStoreFactory extends Lambda<AuthService> implements Function2<Scope, DefinitionParameters, AuthService> {
    public static final SessionStoreFactory INSTANCE = new SessionStoreFactory();

    SessionStoreFactory() {
        super(2);
    }

    @Override
    public final AuthService invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Retrofit is resolved before SessionService, so when both are missing the error concerns
        // Retrofit. If SessionService has not been built yet, AppConfigFactory creates it during
        // this call.
        return new SessionStoreImpl((Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)null, (Function0)null), (SessionService)$this$single.get(Reflection.getOrCreateKotlinClass(SessionService.class), (Qualifier)null, (Function0)null));
    }
}
