/*
 * Koin definition that ServiceModuleConfig registers as the view model factory for
 * CommentViewModel, so each request through that binding produces a new instance.
 */
package app.di;

import domain.CommentRepository;

import app.comment.CommentViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a CommentViewModel from the scope's CommentRepository. The lookup throws if CommentRepository is not
 * registered.
 */
final class SourceDefinition extends Lambda<CommentViewModel> implements Function2<Scope, DefinitionParameters, CommentViewModel> {
    public static final SourceDefinition INSTANCE = new SourceDefinition();

    SourceDefinition() {
        super(2);
    }

    @Override
    public final CommentViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // Resolves the repository with no qualifier or parameters, so only the unnamed
        // CommentRepository binding is used.
        return new CommentViewModel((CommentRepository) $receiver.get(Reflection.getOrCreateKotlinClass(CommentRepository.class), null, null));
    }
}
