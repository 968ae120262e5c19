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

import ue.u_2;

/**
 * Produces the FeedRepository singleton as a SerieRepositoryImpl.
 */
final class FeedRepositoryFactory extends Lambda implements Function2<Scope, DefinitionParameters, FeedRepository> {
    public static final FeedRepositoryFactory INSTANCE = new FeedRepositoryFactory();

    FeedRepositoryFactory() {
        super(2);
    }

    @Override
    public final FeedRepository invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Takes the same pair as the other repositories, u_2 then SessionService, so it shares
        // their single SessionService instance.
        return new SerieRepositoryImpl((u_2)$this$single.get(Reflection.getOrCreateKotlinClass(u_2.class), (Qualifier)null, (Function0)null), (SessionService)$this$single.get(Reflection.getOrCreateKotlinClass(SessionService.class), (Qualifier)null, (Function0)null));
    }
}
