/*
 * Koin definition that supplies the mockEnabled flag from AppConfig.MOCK_ENABLED;
 * NetworkModuleConfig registers it as a named single Boolean.
 */
package app.di;

import app.config.AppConfig;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class MockEnabledDefinition extends Lambda<Boolean> implements Function2<Scope, DefinitionParameters, Boolean> {
    public static final MockEnabledDefinition INSTANCE = new MockEnabledDefinition();

    MockEnabledDefinition() {
        super(2);
    }

    @Override
    public final Boolean invoke(Scope $receiver, DefinitionParameters it) {
        // As a single, this is read once on first lookup, and the cached value is reused after
        // that.
        return AppConfig.MOCK_ENABLED;
    }
}
