/*
 * Koin definition that builds the LoginViewModel around the scope's AuthService. It is the first
 * definition ServiceModuleConfig registers as a view model factory.
 */
package app.di;

import domain.AuthService;

import app.auth.login.LoginViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class MapperDefinition extends Lambda<LoginViewModel> implements Function2<Scope, DefinitionParameters, LoginViewModel> {
    public static final MapperDefinition INSTANCE = new MapperDefinition();

    MapperDefinition() {
        super(2);
    }

    @Override
    public final LoginViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // AuthService is resolved on each call, so the view model gets whatever instance that
        // binding yields.
        return new LoginViewModel((AuthService) $receiver.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null));
    }
}
