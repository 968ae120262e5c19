/*
 * Creates the ContentRepository singleton as an EpisodeRepositoryImpl wired with Retrofit and
 * SessionService from the resolving scope. ModuleDefinitions registers INSTANCE first among its
 * definitions. That order does not decide when this runs, since Koin calls invoke lazily on the
 * first ContentRepository lookup.
 */
package app.di;

import app.repository.EpisodeRepositoryImpl;

import domain.ContentRepository;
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

final class ContentRepositoryFactory extends Lambda<ContentRepository> implements Function2<Scope, DefinitionParameters, ContentRepository> {
    /**
     * The definition stores this shared function object rather than a new lambda.
     */
    public static final ContentRepositoryFactory INSTANCE = new ContentRepositoryFactory();

    ContentRepositoryFactory() {
        super(2);
    }

    @Override
    public final ContentRepository invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        // The parameters holder must be non-null even though nothing reads it.
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves Retrofit then SessionService, with no qualifier or parameters; SessionService is
        // created first if no lookup has needed it yet.
        return new EpisodeRepositoryImpl((Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)null, (Function0)null), (SessionService)$this$single.get(Reflection.getOrCreateKotlinClass(SessionService.class), (Qualifier)null, (Function0)null));
    }
}
