/*
 * Supplies the SessionService singleton as an AppConfigImpl built from the Context and Moshi found
 * in the calling scope. ModuleDefinitions registers INSTANCE, and Koin invokes it once, on the
 * first request.
 */
package app.di;

import android.content.Context;

import app.repository.AppConfigImpl;

import com.squareup.moshi.Moshi;

import domain.SessionService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

final class AppConfigFactory extends Lambda<SessionService> implements Function2<Scope, DefinitionParameters, SessionService> {
    public static final AppConfigFactory INSTANCE = new AppConfigFactory();

    AppConfigFactory() {
        super(2);
    }

    @Override
    public final SessionService invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves Context then Moshi, both unqualified. This is the SessionService that the other
        // factories here look up, so changing the implementation changes what all of them share.
        return new AppConfigImpl((Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), (Qualifier)null, (Function0)null), (Moshi)$this$single.get(Reflection.getOrCreateKotlinClass(Moshi.class), (Qualifier)null, (Function0)null));
    }
}
