/*
 * Koin definition that builds an OnboardingViewModel from AuthService, SessionService and
 * OnboardingRepository resolved in the scope; ServiceModuleConfig registers it as a view model
 * factory.
 */
package app.di;

import domain.OnboardingRepository;
import domain.AuthService;
import domain.SessionService;

import app.onboarding.OnboardingViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class RepositoryDefinition extends Lambda<OnboardingViewModel> implements Function2<Scope, DefinitionParameters, OnboardingViewModel> {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    RepositoryDefinition() {
        super(2);
    }

    @Override
    public final OnboardingViewModel invoke(Scope $receiver, DefinitionParameters it) {
        // Arguments are evaluated left to right, so the lookups go AuthService, SessionService,
        // OnboardingRepository, matching the constructor's parameter order. Changing that order
        // means changing these casts in step.
        return new OnboardingViewModel((AuthService) $receiver.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null), (SessionService) $receiver.get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null), (OnboardingRepository) $receiver.get(Reflection.getOrCreateKotlinClass(OnboardingRepository.class), null, null));
    }
}
