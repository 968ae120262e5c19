/*
 * Builds the NotificationOpenedHandler singleton from three values in the resolving scope: the
 * Context, the shared SessionService and a Boolean flag registered under the name mockEnabled. All
 * three are fetched before the constructor runs, so a missing definition for any of them fails the
 * lookup and no handler is made.
 */
package app.di;

import android.content.Context;

import app.util.NotificationOpenedHandler;

import domain.SessionService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

final class MockAwareClientFactory extends Lambda<NotificationOpenedHandler> implements Function2<Scope, DefinitionParameters, NotificationOpenedHandler> {
    public static final MockAwareClientFactory INSTANCE = new MockAwareClientFactory();

    MockAwareClientFactory() {
        super(2);
    }

    @Override
    public final NotificationOpenedHandler invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), (Qualifier)null, (Function0)null);
        SessionService sessionService = (SessionService)$this$single.get(Reflection.getOrCreateKotlinClass(SessionService.class), (Qualifier)null, (Function0)null);
        // Only a Boolean registered with this string qualifier matches; an unqualified Boolean
        // definition would not.
        StringQualifier mockQualifier = QualifierKt.named("mockEnabled");
        // The flag is unboxed once, when the singleton is created, so the handler keeps the value
        // it saw at that moment.
        boolean mockEnabled = ((Boolean)$this$single.get(Reflection.getOrCreateKotlinClass(Boolean.class), mockQualifier, (Function0)null)).booleanValue();
        return new NotificationOpenedHandler(context, sessionService, mockEnabled);
    }
}
