package app.auth.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;
import app.util.RxSchedulers;
import domain.AuthService;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

/**
 * Email sign-in. The profile is fetched afterwards by the account view model.
 */
public final class LoginViewModel extends BaseViewModel {
    private final AuthService authService;

    public LoginViewModel(AuthService authService) {
        super();
        Intrinsics.checkNotNullParameter(authService, "authService");
        this.authService = authService;
    }

    /**
     * Each call returns its own LiveData: Loading, then Success(Unit) once the session holds the
     * user's token, or the wrapped error.
     */
    public final LiveData<Resource<Unit>> login(String email, String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        MutableLiveData result = new MutableLiveData();
        Disposable disposable = RxSchedulers.applySchedulers(this.authService.login(email, password))
                .doOnSubscribe(subscription -> result.setValue(new Loading()))
                .subscribe(() -> result.setValue(new Success<>(Unit.INSTANCE, false)), error -> {
                    Logger.error(error);
                    result.setValue(new WrappedErrorException(error));
                });
        DisposableKt.addTo(disposable, getDisposables());
        return result;
    }
}
