/*
 * Koin definition that builds the single Retrofit instance from the base URL in baseUrl(), the
 * shared OkHttpClient and Moshi from the scope, and RxJava 2 call adapters, so service interfaces
 * can return Rx types.
 */
package app.di;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.moshi.MoshiConverterFactory;

final class RetrofitDefinition extends Lambda<Retrofit> implements Function2<Scope, DefinitionParameters, Retrofit> {
    public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();

    RetrofitDefinition() {
        super(2);
    }

    /** The backend: the system property webtoonfactory.api.url where it is set, else the production server. */
    static String baseUrl() {
        // Retrofit rejects a base URL whose path does not end in a slash, so an override must keep
        // the trailing slash.
        return System.getProperty("webtoonfactory.api.url", "https://server.example/api/");
    }

    @Override
    public final Retrofit invoke(Scope $receiver, DefinitionParameters it) {
        // RxJava2CallAdapterFactory.create() runs calls on the subscribing thread, so callers
        // choose the scheduler.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client((OkHttpClient) $receiver.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create((Moshi) $receiver.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null)))
                .build();
        return retrofit;
    }
}
