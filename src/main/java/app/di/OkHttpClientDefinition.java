/*
 * Koin definition that builds the single shared OkHttpClient. It sets fixed timeouts, adds a
 * connectivity interceptor and an auth interceptor given the session, base URL and Context, and
 * adds the mock interceptor only when the named flag is true.
 */
package app.di;

import android.content.Context;

import domain.SessionService;

import app.network.interceptor.AuthInterceptor;
import app.network.interceptor.ConnectivityInterceptor;
import app.network.interceptor.MockInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

final class OkHttpClientDefinition extends Lambda<OkHttpClient> implements Function2<Scope, DefinitionParameters, OkHttpClient> {
    public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

    OkHttpClientDefinition() {
        super(2);
    }

    @Override
    public final OkHttpClient invoke(Scope $receiver, DefinitionParameters it) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each of the four limits is 5 minutes. callTimeout bounds a whole call, including
        // redirects and retries, on top of the per-phase limits.
        TimeUnit timeUnit = TimeUnit.MINUTES;
        builder.connectTimeout(5L, timeUnit);
        builder.readTimeout(5L, timeUnit);
        builder.writeTimeout(5L, timeUnit);
        builder.callTimeout(5L, timeUnit);
        // Application interceptors run in the order they were added, so a request passes the
        // connectivity check, then the auth interceptor, then the mock one if present.
        builder.addInterceptor(new ConnectivityInterceptor((Context) $receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)));
        // Passes the same baseUrl() that Retrofit uses, so both see the same backend setting.
        builder.addInterceptor(new AuthInterceptor(
                (SessionService) $receiver.get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null),
                RetrofitDefinition.baseUrl(),
                (Context) $receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        ));
        // The mock interceptor is only added when the "mockEnabled" flag is set
        StringQualifier mockEnabled = QualifierKt.named("mockEnabled");
        // Unboxes the flag single while this client is built. Since both are singles, the choice
        // holds for the client's whole life.
        if (((Boolean) $receiver.get(Reflection.getOrCreateKotlinClass(Boolean.class), mockEnabled, null)).booleanValue()) {
            builder.addInterceptor((Interceptor) $receiver.get(Reflection.getOrCreateKotlinClass(MockInterceptor.class), null, null));
        }
        return builder.build();
    }
}
