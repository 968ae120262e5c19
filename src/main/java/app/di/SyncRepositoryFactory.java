/*
 * Builds the MagazineRepository singleton as a MagazineRepositoryImpl from the scope's Retrofit
 * and SessionService. ModuleDefinitions registers INSTANCE under MagazineRepository only, as a
 * Single definition. invoke therefore runs once, on the first lookup, and every later lookup gets
 * the stored object.
 */
package app.di;

import app.repository.MagazineRepositoryImpl;

import domain.MagazineRepository;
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

final class SyncRepositoryFactory extends Lambda<MagazineRepository> implements Function2<Scope, DefinitionParameters, MagazineRepository> {
    /**
     * It has no fields, so the same function object can back the definition in any container.
     */
    public static final SyncRepositoryFactory INSTANCE = new SyncRepositoryFactory();

    SyncRepositoryFactory() {
        super(2);
    }

    @Override
    public final MagazineRepository invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        // The parameters are only null-checked, so values passed with the lookup are ignored.
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves Retrofit and the shared SessionService without a qualifier; if Retrofit has no
        // definition, this lookup throws.
        return new MagazineRepositoryImpl((Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)null, (Function0)null), (SessionService)$this$single.get(Reflection.getOrCreateKotlinClass(SessionService.class), (Qualifier)null, (Function0)null));
    }
}
