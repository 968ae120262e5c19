/*
 * Acts as a Koin definition lambda for the comment repository. invoke checks its two arguments for
 * null, then resolves Retrofit from the scope without a qualifier or parameters and hands it to
 * CommentRepositoryImpl. One stateless INSTANCE serves every call, and the Lambda arity of 2
 * matches invoke's scope and parameters.
 */
package app.di;

import app.repository.CommentRepositoryImpl;

import domain.CommentRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

/**
 * Supplies CommentRepository as a CommentRepositoryImpl.
 */
final class CommentRepositoryFactory extends Lambda<CommentRepository> implements Function2<Scope, DefinitionParameters, CommentRepository> {
    public static final CommentRepositoryFactory INSTANCE = new CommentRepositoryFactory();

    CommentRepositoryFactory() {
        super(2);
    }

    @Override
    public final CommentRepository invoke(Scope $this$single, DefinitionParameters it) {
        // These checks throw with the parameter name before any lookup happens.
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only Retrofit is needed; this factory does not touch SessionService, Context or Moshi
        // directly.
        return new CommentRepositoryImpl((Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)null, (Function0)null));
    }
}
