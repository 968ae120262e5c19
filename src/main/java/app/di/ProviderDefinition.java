/*
 * Koin definition that builds a DownloadViewModel around the scope's DownloadService.
 * ServiceModuleConfig registers it as a view model factory, so each lookup creates a new view
 * model.
 */
package app.di;

import domain.DownloadService;

import download.DownloadViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ProviderDefinition extends Lambda<DownloadViewModel> implements Function2<Scope, DefinitionParameters, DownloadViewModel> {
    public static final ProviderDefinition INSTANCE = new ProviderDefinition();

    ProviderDefinition() {
        super(2);
    }

    @Override
    public final DownloadViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // A missing DownloadService binding makes Koin throw here, when the view model is first
        // requested.
        return new DownloadViewModel((DownloadService) $receiver.get(Reflection.getOrCreateKotlinClass(DownloadService.class), null, null));
    }
}
