/*
 * Builds the ProfileRepository singleton as a ShopRepositoryImpl. Koin calls invoke through the
 * Single definition that ModuleDefinitions registers, passing the scope from which Retrofit and
 * SessionService are resolved. The definition binds only ProfileRepository, so ShopRepositoryImpl
 * itself is not a lookup key.
 */
package app.di;

import app.repository.ShopRepositoryImpl;

import domain.ProfileRepository;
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

final class ProfileRepositoryFactory extends Lambda<ProfileRepository> implements Function2<Scope, DefinitionParameters, ProfileRepository> {
    public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    ProfileRepositoryFactory() {
        // Arity 2 covers the scope receiver and the definition parameters.
        super(2);
    }

    @Override
    public final ProfileRepository invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        // This is a non-null check only; the parameters carry nothing this factory reads.
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves Retrofit then SessionService, both unqualified; SessionService is a singleton,
        // so this repository gets the same instance as the others that request it.
        return new ShopRepositoryImpl((Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)null, (Function0)null), (SessionService)$this$single.get(Reflection.getOrCreateKotlinClass(SessionService.class), (Qualifier)null, (Function0)null));
    }
}
