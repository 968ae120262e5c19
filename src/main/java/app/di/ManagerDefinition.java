package app.di;

import domain.AuthService;
import domain.ContentRepository;
import domain.FirebaseTopicRepository;
import domain.SessionService;

import app.settings.AccountViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds an AccountViewModel from four scope lookups, resolved left to right. FirebaseTopicRepository is also
 * taken from the scope, so it too must be registered or the lookup throws.
 */
final class ManagerDefinition extends Lambda<AccountViewModel> implements Function2<Scope, DefinitionParameters, AccountViewModel> {
    public static final ManagerDefinition INSTANCE = new ManagerDefinition();

    ManagerDefinition() {
        super(2);
    }

    @Override
    public final AccountViewModel invoke(Scope $receiver, DefinitionParameters it) {
        return new AccountViewModel((AuthService) $receiver.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null), (ContentRepository) $receiver.get(Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null), (SessionService) $receiver.get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null), (FirebaseTopicRepository) $receiver.get(Reflection.getOrCreateKotlinClass(FirebaseTopicRepository.class), null, null));
    }
}
