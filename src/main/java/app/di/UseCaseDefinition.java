/*
 * Koin definition that builds a ShopViewModel from ProfileRepository, SessionService and
 * FeedRepository in the scope; ServiceModuleConfig registers it as a view model factory.
 */
package app.di;

import domain.FeedRepository;
import domain.ProfileRepository;
import domain.SessionService;

import app.shop.ShopViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class UseCaseDefinition extends Lambda<ShopViewModel> implements Function2<Scope, DefinitionParameters, ShopViewModel> {
    public static final UseCaseDefinition INSTANCE = new UseCaseDefinition();

    UseCaseDefinition() {
        super(2);
    }

    @Override
    public final ShopViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // Lookups run left to right in constructor order. FeedRepository and SessionService are
        // the same bindings that SerieViewModel and other view models receive.
        return new ShopViewModel((ProfileRepository) $receiver.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), (SessionService) $receiver.get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null), (FeedRepository) $receiver.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null));
    }
}
