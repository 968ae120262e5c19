/*
 * Builds the CacheRepository singleton as a HomeRepositoryImpl. ModuleDefinitions hands INSTANCE
 * to a Single definition, so Koin calls invoke once per container, on the first lookup of
 * CacheRepository. The scope it passes supplies the Retrofit and SessionService for the
 * constructor.
 */
package app.di;

import app.repository.HomeRepositoryImpl;

import domain.CacheRepository;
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

final class CacheRepositoryFactory extends Lambda<CacheRepository> implements Function2<Scope, DefinitionParameters, CacheRepository> {
    /**
     * One instance is enough because invoke reads nothing but its arguments.
     */
    public static final CacheRepositoryFactory INSTANCE = new CacheRepositoryFactory();

    CacheRepositoryFactory() {
        super(2);
    }

    @Override
    public final CacheRepository invoke(Scope $this$single, DefinitionParameters it) {
        // Throws on a null scope before anything is resolved.
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves Retrofit then SessionService, both unqualified; any parameters passed at lookup
        // are ignored, so every caller gets the same instance.
        return new HomeRepositoryImpl((Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)null, (Function0)null), (SessionService)$this$single.get(Reflection.getOrCreateKotlinClass(SessionService.class), (Qualifier)null, (Function0)null));
    }
}
