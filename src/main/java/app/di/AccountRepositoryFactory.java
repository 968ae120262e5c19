/*
 * Builds the AccountRepository singleton for the Koin module. ModuleDefinitions registers INSTANCE
 * as the definition function, and Koin calls invoke with the resolving scope on the first lookup.
 * invoke wires an AccountRepositoryImpl from that scope's Retrofit and SessionService.
 */
package app.di;

import app.repository.AccountRepositoryImpl;

import domain.AccountRepository;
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

final class AccountRepositoryFactory extends Lambda<AccountRepository> implements Function2<Scope, DefinitionParameters, AccountRepository> {
    public static final AccountRepositoryFactory INSTANCE = new AccountRepositoryFactory();

    AccountRepositoryFactory() {
        // Arity 2 matches Function2: the scope receiver and the definition parameters.
        super(2);
    }

    @Override
    public final AccountRepository invoke(Scope $this$single, DefinitionParameters it) {
        // Both arguments are Kotlin non-null parameters, so a null passed from Java throws here
        // before any lookup runs.
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Dependencies are looked up unqualified in constructor order Retrofit, SessionService; the
        // definition parameters are only null-checked, never read.
        return new AccountRepositoryImpl((Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)null, (Function0)null), (SessionService)$this$single.get(Reflection.getOrCreateKotlinClass(SessionService.class), (Qualifier)null, (Function0)null));
    }
}
