/*
 * Builds the FeedRepository singleton as a SerieRepositoryImpl from the scope's Retrofit and
 * SessionService. ModuleDefinitions registers INSTANCE as a Single definition keyed by
 * FeedRepository alone, so asking the container for SerieRepositoryImpl directly finds no bean.
 */
package app.di;

import app.repository.SerieRepositoryImpl;

import domain.FeedRepository;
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

final class FeedRepositoryFactory extends Lambda<FeedRepository> implements Function2<Scope, DefinitionParameters, FeedRepository> {
    /**
     * Has no fields, so one instance serves every container.
     */
    public static final FeedRepositoryFactory INSTANCE = new FeedRepositoryFactory();

    FeedRepositoryFactory() {
        super(2);
    }

    @Override
    public final FeedRepository invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        // Checked like the scope, although the parameters are never read afterwards.
        Intrinsics.checkNotNullParameter(it, "it");
        // Takes the same pair as the other repositories, Retrofit then SessionService, so it shares
        // their single SessionService instance.
        return new SerieRepositoryImpl((Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)null, (Function0)null), (SessionService)$this$single.get(Reflection.getOrCreateKotlinClass(SessionService.class), (Qualifier)null, (Function0)null));
    }
}
