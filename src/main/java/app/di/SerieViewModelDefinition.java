/*
 * Koin definition that builds the SerieViewModel from the ui.serie package out of four scope
 * lookups. ServiceModuleConfig registers it as a view model factory keyed by its class, so it does
 * not clash with SerieViewModel2.
 */
package app.di;

import com.ixvivik.webtoonfactory.ui.serie.SerieViewModel;

import domain.AuthService;
import domain.DownloadService;
import domain.FeedRepository;
import domain.SessionService;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SerieViewModelDefinition extends Lambda<SerieViewModel> implements Function2<Scope, DefinitionParameters, SerieViewModel> {
    public static final SerieViewModelDefinition INSTANCE = new SerieViewModelDefinition();

    SerieViewModelDefinition() {
        super(2);
    }

    @Override
    public final SerieViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // Lookups run left to right in the constructor's order: FeedRepository, DownloadService,
        // SessionService, AuthService.
        return new SerieViewModel((FeedRepository) $receiver.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (DownloadService) $receiver.get(Reflection.getOrCreateKotlinClass(DownloadService.class), null, null), (SessionService) $receiver.get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null), (AuthService) $receiver.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null));
    }
}
