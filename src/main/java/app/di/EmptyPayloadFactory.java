package app.di;

import app.repository.FirebaseTopicRepositoryImpl;

import domain.EmptyPayload;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Supplies EmptyPayload as a FirebaseTopicRepositoryImpl.
 */
final class EmptyPayloadFactory extends Lambda<EmptyPayload> implements Function2<Scope, DefinitionParameters, EmptyPayload> {
    public static final EmptyPayloadFactory INSTANCE = new EmptyPayloadFactory();

    EmptyPayloadFactory() {
        super(2);
    }

    @Override
    public final EmptyPayload invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Takes no constructor arguments and reads nothing from the scope; being Single, it is
        // built once.
        return new FirebaseTopicRepositoryImpl();
    }
}
