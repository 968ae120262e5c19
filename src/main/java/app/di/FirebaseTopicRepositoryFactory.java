/*
 * Koin definition function for the FirebaseTopicRepository singleton, registered by
 * ModuleDefinitions. invoke runs on the first lookup and uses neither the scope nor the parameters
 * beyond their null checks.
 */
package app.di;

import app.repository.FirebaseTopicRepositoryImpl;

import domain.FirebaseTopicRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Supplies FirebaseTopicRepository as a FirebaseTopicRepositoryImpl.
 */
final class FirebaseTopicRepositoryFactory extends Lambda<FirebaseTopicRepository> implements Function2<Scope, DefinitionParameters, FirebaseTopicRepository> {
    public static final FirebaseTopicRepositoryFactory INSTANCE = new FirebaseTopicRepositoryFactory();

    FirebaseTopicRepositoryFactory() {
        super(2);
    }

    @Override
    public final FirebaseTopicRepository invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The implementation takes no constructor arguments, so this bean does not need Retrofit
        // or SessionService to be registered.
        return new FirebaseTopicRepositoryImpl();
    }
}
