/*
 * Koin definition that supplies the MockInterceptor binding as a MockResponseInterceptor built on
 * the Android Context from the scope. NetworkModuleConfig registers it as a factory, so each
 * lookup makes a new interceptor.
 */
package app.di;

import android.content.Context;

import app.network.interceptor.MockInterceptor;
import app.network.interceptor.MockResponseInterceptor;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ContextFactoryDefinition extends Lambda<MockInterceptor> implements Function2<Scope, DefinitionParameters, MockInterceptor> {
    public static final ContextFactoryDefinition INSTANCE = new ContextFactoryDefinition();

    ContextFactoryDefinition() {
        super(2);
    }

    @Override
    public final MockInterceptor invoke(Scope $receiver, DefinitionParameters it) {
        // OkHttpClientDefinition resolves this only when the mockEnabled flag is true, so a false
        // flag never builds one.
        return new MockResponseInterceptor((Context) $receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
