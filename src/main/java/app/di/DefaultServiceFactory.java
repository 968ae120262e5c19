/*
 * Supplies TrackingListener as a new PlaybackController with no dependencies. Because the
 * definition is Single, the first lookup creates it and later lookups get that same instance.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import tracking.PlaybackController;
import tracking.TrackingListener;

final class DefaultServiceFactory extends Lambda<TrackingListener> implements Function2<Scope, DefinitionParameters, TrackingListener> {
    public static final DefaultServiceFactory INSTANCE = new DefaultServiceFactory();

    DefaultServiceFactory() {
        super(2);
    }

    @Override
    public final TrackingListener invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Nothing is taken from the scope, so this bean can be built even when Context, Moshi or
        // Retrofit have no definitions.
        return new PlaybackController();
    }
}
