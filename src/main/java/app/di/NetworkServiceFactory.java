/*
 * Supplies DownloadService as a DownloadRepository built from the Moshi, Context and Retrofit in
 * the resolving scope. ModuleDefinitions registers INSTANCE as a Single definition, so Koin runs
 * invoke once, on the first DownloadService lookup, and hands every later caller that same object.
 */
package app.di;

import android.content.Context;

import app.repository.DownloadRepository;

import com.squareup.moshi.Moshi;

import domain.DownloadService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

final class NetworkServiceFactory extends Lambda<DownloadService> implements Function2<Scope, DefinitionParameters, DownloadService> {
    /**
     * Has no fields and keeps no reference to the scope after invoke returns.
     */
    public static final NetworkServiceFactory INSTANCE = new NetworkServiceFactory();

    NetworkServiceFactory() {
        super(2);
    }

    @Override
    public final DownloadService invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        // Each lookup below throws if its type has no unqualified definition, and the error
        // surfaces from the DownloadService lookup.
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are resolved in constructor order Moshi, Context, Retrofit, each unqualified;
        // definition parameters are ignored.
        return new DownloadRepository((Moshi)$this$single.get(Reflection.getOrCreateKotlinClass(Moshi.class), (Qualifier)null, (Function0)null), (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), (Qualifier)null, (Function0)null), (Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), (Qualifier)null, (Function0)null));
    }
}
