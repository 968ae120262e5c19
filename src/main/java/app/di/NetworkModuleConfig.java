/*
 * Koin module body that registers the network stack: the mockEnabled flag, Retrofit, OkHttpClient
 * and Moshi as singles, and MockInterceptor as a factory. Each entry pairs a type, plus an
 * optional qualifier, with one of the definition lambdas and adds it to the module's definition
 * set. Nothing is built here, because Koin runs a definition on first lookup. That is why Retrofit
 * can be listed before the OkHttpClient and Moshi it pulls in, and why OkHttpClient can read the
 * flag and, when it is true, the interceptor.
 */
package app.di;

import app.network.interceptor.MockInterceptor;

import com.squareup.moshi.Moshi;

import kotlin.Unit;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Properties;

import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

import org.koin.core.definition.Kind;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

final class NetworkModuleConfig extends Lambda implements Function1 {
    public static final NetworkModuleConfig INSTANCE = new NetworkModuleConfig();

    NetworkModuleConfig() {
        super(1);
    }

    /**
     * Kotlin calls this through Function1 when module() applies the body. Returning Unit matches a
     * Kotlin lambda with no result.
     */
    @Override
    public Object invoke(Object value) {
        configure((Module) value);
        return Unit.INSTANCE;
    }

    public final void configure(Module receiver) {
        // Flag that decides whether the mock interceptor is added to the HTTP client
        StringQualifier mockEnabled = QualifierKt.named("mockEnabled");
        MockEnabledDefinition definition = MockEnabledDefinition.INSTANCE;
        // The named qualifier keeps this Boolean apart from any unnamed Boolean binding, so a
        // lookup must pass the same name.
        BeanDefinition beanDefinition = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(Boolean.class), mockEnabled, definition, Kind.Single, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition);

        RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
        // makeOptions(false, false) leaves the definition lazy and turns override off, so adding
        // the same type and qualifier twice fails.
        BeanDefinition beanDefinition1 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(Retrofit.class), null, retrofitDefinition, Kind.Single, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition1);

        OkHttpClientDefinition okHttpClientDefinition = OkHttpClientDefinition.INSTANCE;
        BeanDefinition beanDefinition2 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, okHttpClientDefinition, Kind.Single, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition2);

        ContextFactoryDefinition contextFactoryDefinition = ContextFactoryDefinition.INSTANCE;
        // Factory, unlike the singles, builds a new interceptor on every lookup.
        BeanDefinition beanDefinition3 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(MockInterceptor.class), null, contextFactoryDefinition, Kind.Factory, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition3);

        MoshiDefinition moshiDefinition = MoshiDefinition.INSTANCE;
        BeanDefinition beanDefinition4 = new BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(Moshi.class), null, moshiDefinition, Kind.Single, CollectionsKt.emptyList(), receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition4);
    }
}
