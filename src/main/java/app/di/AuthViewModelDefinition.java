/*
 * Serves as a Koin definition lambda. invoke resolves three dependencies from the given scope,
 * with no qualifier and no parameters, and passes them to a new AuthViewModel. The one INSTANCE
 * holds no state, and the arity 2 given to Lambda matches invoke's scope and parameters, which go
 * unused.
 */
package app.di;

import domain.AuthService;
import domain.ContentRepository;
import domain.SessionService;

import com.ixvivik.webtoonfactory.ui.login.AuthViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds an AuthViewModel from the scope's AuthService, ContentRepository and SessionService.
 */
final class AuthViewModelDefinition extends Lambda<AuthViewModel> implements Function2<Scope, DefinitionParameters, AuthViewModel> {
    public static final AuthViewModelDefinition INSTANCE = new AuthViewModelDefinition();

    AuthViewModelDefinition() {
        super(2);
    }

    @Override
    public final AuthViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // Each lookup fails if the scope has no definition for that type; a new AuthViewModel is
        // built on every call.
        return new AuthViewModel((AuthService) $receiver.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null), (ContentRepository) $receiver.get(Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null), (SessionService) $receiver.get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null));
    }
}
