/*
 * Drives mail login, Facebook login, signup, password reset, profile loading and reading sync for
 * the login screens. It runs AuthService and ContentRepository calls through RxSchedulers and
 * publishes each outcome as a Resource on LiveData. Both login paths share one LiveData whose
 * Success value tells which method worked, and two profile paths share another, while
 * loginWithFacebookToken returns a new LiveData for each call. Every subscription is added to the
 * disposables from BaseViewModel. Error handlers read HTTP error bodies for server codes and
 * replace the error with FacebookMissingMailException or AccountAlreadyCreatedException.
 */
package com.ixvivik.webtoonfactory.ui.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.ixvivik.webtoonfactory.domain.entity.UserProfile;
import com.ixvivik.webtoonfactory.domain.entity.AccountAlreadyCreatedException;
import com.ixvivik.webtoonfactory.domain.entity.FacebookMissingMailException;
import com.ixvivik.webtoonfactory.domain.entity.SignupException;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import logging.Logger;

import retrofit2.HttpException;
import retrofit2.Response;

import okhttp3.ResponseBody;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.WrappedErrorException;
import app.ui.Resource;
import app.ui.Success;

import app.util.RxSchedulers;

import domain.AuthService;
import domain.ContentRepository;
import domain.SessionService;

import kotlin.Unit;

import auth.AuthState;

public final class AuthViewModel extends BaseViewModel {

    private final AuthService authService;
    private final ContentRepository episodeService;
    private final SessionService sessionService;
    /**
     * Written by both login and loginWithFacebook: Success(MAIL) or Success(FACEBOOK) on success,
     * a wrapped error otherwise.
     */
    private final MutableLiveData<Resource<AuthMethod>> authMethodResult =
            new MutableLiveData<>();
    public enum AuthMethod { MAIL, FACEBOOK }
    private final MutableLiveData<Resource<Unit>> signupResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> forgotPasswordResult = new MutableLiveData<>();
    /**
     * Starts as Idle and changes only through updateState; none of the Rx flows in this class
     * touch it.
     */
    private AuthState state = AuthState.Idle.INSTANCE;
    /**
     * Fed by both loadUserInfo and sendStoreAndRefresh, so an observer sees the latest result of
     * either call without knowing which one produced it.
     */
    private final MutableLiveData<Resource<UserProfile>> profileResult = new MutableLiveData<>();

    public AuthViewModel(AuthService authService, ContentRepository episodeService, SessionService sessionService) {
        Intrinsics.checkNotNullParameter(authService, "authService");
        Intrinsics.checkNotNullParameter(episodeService, "episodeService");
        this.authService = authService;
        this.episodeService = episodeService;
        // sessionService is used only by onSendStoreSuccess, to persist the profile returned after
        // a sync.
        this.sessionService = sessionService;
    }

    public final LiveData<Resource<AuthMethod>> getLoginResult() {
        return authMethodResult;
    }

    public final LiveData<Resource<String>> getForgotPasswordResult() {
        return forgotPasswordResult;
    }

    public final LiveData<Resource<Unit>> getSignupResult() {
        return signupResult;
    }

    public final AuthState getState() {
        return state;
    }

    public final LiveData<Resource<UserProfile>> getProfileResult() {
        return profileResult;
    }

    public final void login(final String email, final String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        // The handlers are static and take the view model as an explicit argument, so the lambdas
        // pass this reference along.
        final AuthViewModel self = AuthViewModel.this;

        final Disposable disposable = RxSchedulers
                .applySchedulers(
                        authService.login(email, password)
                ).subscribe(
                      () -> onLoginSuccess(self),                      
                        error -> onLoginError(self, error)
                );
        // Adding the subscription to the CompositeDisposable from getDisposables lets it be
        // disposed together with the view model's other work.
        DisposableKt.addTo(disposable, getDisposables());
    }

    public final void loginWithFacebook(final String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        final AuthViewModel self = AuthViewModel.this;

        // Success and failure both land in authMethodResult, the same LiveData that mail login
        // uses.
        final Disposable disposable = RxSchedulers
                .applySchedulers(
                        authService.loginWithFacebook(token)
                ).subscribe(
                        () -> { onFacebookLoginSuccess(self); },
                        (Throwable error) -> { onFacebookLoginError(self, error); }
                );
        DisposableKt.addTo(disposable, getDisposables());
    }

    /**
     * Each call returns its own LiveData: Loading, then Success(Unit) once the session holds the
     * user's token, or the error, a missing-mail answer replaced by FacebookMissingMailException.
     */
    public final LiveData<Resource<Unit>> loginWithFacebookToken(final String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // A fresh LiveData each call, so results of concurrent token logins do not overwrite each
        // other.
        final MutableLiveData result = new MutableLiveData();
        final Disposable disposable = RxSchedulers
                .applySchedulers(
                        authService.loginWithFacebook(token)
                ).doOnSubscribe(
                        subscription -> result.setValue(new Loading())
                ).subscribe(
                        () -> result.setValue(new Success<>(Unit.INSTANCE, false)),
                        error -> result.setValue(new WrappedErrorException(isMissingMail(error) ? new FacebookMissingMailException() : error))
                );
        DisposableKt.addTo(disposable, getDisposables());
        return result;
    }


    /**
     * Publishes to profileResult but, unlike sendStoreAndRefresh, does not call saveProfile
     * itself.
     */
    public final void loadUserInfo() {
        final AuthViewModel self = AuthViewModel.this;

        final Disposable disposable = RxSchedulers
                .applySchedulers(
                        authService.getAndUpdateUserInfo()
                ).subscribe(
                        (UserProfile it) -> { onProfileLoaded(self, it); },
                        (Throwable error) -> { onProfileError(self, error); }
                );
        DisposableKt.addTo(disposable, getDisposables());
    }


    // Sends the store information, then reloads and saves the user profile.
    public final void sendStoreAndRefresh() {
        final AuthViewModel self = AuthViewModel.this;
        // syncReadings completes without a value, so toSingleDefault turns completion into a TRUE
        // emission that flatMap can chain to the profile fetch. If the sync fails, the fetch is
        // never started and the sync error reaches onSendStoreError.
        final Single<UserProfile> obs = episodeService.syncReadings()
                .toSingleDefault(Boolean.TRUE)
                .flatMap(
                        it -> fetchUserInfoAfterSend(self, it)
                );

        // The whole chain, sync then fetch, runs under one subscription, so disposing it stops
        // whichever step is in progress.
        final Disposable disposable = RxSchedulers
                .applySchedulers(obs)
                .subscribe(
                        profile -> onSendStoreSuccess(self, profile),
                        err -> onSendStoreError(self, err)
                );
        DisposableKt.addTo(disposable, getDisposables());
    }

    /**
     * Sending wins over Countdown: (true, true, 30) gives Sending, (false, true, 30) gives
     * Countdown(30), and (false, false, any) gives Idle, with timeLeft ignored except in the
     * countdown case.
     */
    public final void updateState(boolean isSending, boolean isCountdown, int timeLeft) {
        state = isSending ? AuthState.Sending.INSTANCE
                : isCountdown ? new AuthState.Countdown(timeLeft)
                : AuthState.Idle.INSTANCE;
    }

    public final void signup(final String email, final String password, final String nickname) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        // andThen subscribes to login only after signup completes, so a failed signup never
        // attempts login. A failure in either step goes to the same error handler.
        Completable sequence = authService.signup(email, password, nickname)
                .andThen(authService.login(email, password));
        final AuthViewModel self = AuthViewModel.this;
        final Disposable disposable = RxSchedulers
                .applySchedulers(
                        sequence
                ).subscribe(
                        () -> { onSignupSuccess(self); },
                        error -> { onSignupError(self, email, nickname, error); }
                );
        DisposableKt.addTo(disposable, getDisposables());
    }

    public final void forgotPassword(final String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        final AuthViewModel self = AuthViewModel.this;

        // On success the email is sent back in the Success value, so the screen can show which
        // address was used.
        final Disposable disposable = RxSchedulers
                .applySchedulers(
                        authService.forgotPassword(email)
                ).subscribe(
                        () -> { onForgotPasswordSuccess(self, email); },
                        error -> { onForgotPasswordError(self, error); }
                );
        DisposableKt.addTo(disposable, getDisposables());
    }

    private static final void onLoginSuccess(AuthViewModel this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.authMethodResult.setValue(new Success<>(AuthMethod.MAIL, false));
    }

    private static final void onLoginError(AuthViewModel this$0, Throwable e) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The raw error is wrapped as is; only the Facebook and signup paths translate server
        // error codes.
        this$0.authMethodResult.setValue(new WrappedErrorException(e));
    }

    private static final void onFacebookLoginSuccess(AuthViewModel this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.authMethodResult.setValue(new Success<>(AuthMethod.FACEBOOK, false));
    }

    private static final void onSendStoreError(AuthViewModel this$0, Throwable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Logged before publishing, the only error path in this class that logs.
        Logger.Companion.error(it);
        this$0.profileResult.setValue(new WrappedErrorException(it));
    }

    /**
     * Reads the HTTP error body through isMissingMail, which can throw IOException. A match
     * replaces the server error with FacebookMissingMailException, and any other error is passed
     * through.
     */
    private static final void onFacebookLoginError(AuthViewModel this$0, Throwable e) throws IOException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.isMissingMail(e)) {
            this$0.authMethodResult.setValue(new WrappedErrorException(new FacebookMissingMailException()));
        } else {
            this$0.authMethodResult.setValue(new WrappedErrorException(e));
        }
    }

    private static final void onProfileLoaded(AuthViewModel this$0, UserProfile profile) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.profileResult.setValue(new Success<>(profile, false));
    }

    private static final void onProfileError(AuthViewModel this$0, Throwable e) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.profileResult.setValue(new WrappedErrorException(e));
    }

    private static final void onSendStoreSuccess(AuthViewModel this$0, UserProfile it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Saves before publishing so that anything observing profileResult and then reading the
        // session finds the new profile.
        this$0.sessionService.saveProfile(it);
        this$0.profileResult.setValue(new Success<>(it, false));
    }

    /**
     * The Boolean is only the completion signal from toSingleDefault; its value is not used.
     */
    private static final SingleSource<UserProfile> fetchUserInfoAfterSend(AuthViewModel this$0, Boolean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.authService.getAndUpdateUserInfo();
    }

    private static final void onSignupSuccess(AuthViewModel this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.signupResult.setValue(new Success<>(Unit.INSTANCE, false));
    }

    private static final void onSignupError(AuthViewModel this$0, String email, String nickname, Throwable e) throws IOException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(email, "$email");
        Intrinsics.checkNotNullParameter(nickname, "$nickname");
        // A matching server code becomes AccountAlreadyCreatedException, and any other failure,
        // including one from the follow-up login, becomes SignupException. Both carry the email
        // and nickname so the screen can refill its form.
        if (this$0.isAccountAlreadyCreated(e)) {
            this$0.signupResult.setValue(new WrappedErrorException(new AccountAlreadyCreatedException(email, nickname)));
        } else {
            this$0.signupResult.setValue(new WrappedErrorException(new SignupException(e, email, nickname)));
        }
    }

    private static final void onForgotPasswordSuccess(AuthViewModel this$0, String email) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(email, "$email");
        this$0.forgotPasswordResult.setValue(new Success<>(email, false));
    }

    private static final void onForgotPasswordError(AuthViewModel this$0, Throwable e) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.forgotPasswordResult.setValue(new WrappedErrorException(e));
    }

    private final boolean isMissingMail(Throwable throwable) throws IOException {
        // Matching is a substring search in the error body, not a parsed field.
        return matchesErrorCode("FB_MISSING_MAIL", throwable);
    }

    private final boolean isAccountAlreadyCreated(Throwable throwable) throws IOException {
        return matchesErrorCode("ACCOUNT_ALREADY_CREATED", throwable);
    }

    // True when the throwable is an HTTP error whose error body contains the given code.
    private final boolean matchesErrorCode(String code, Throwable throwable) throws IOException {
        // Errors that are not HttpException, such as an IOException from a lost connection, never
        // match. A missing response, error body or body text also gives false.
        if (!(throwable instanceof HttpException)) return false;
        final Response<?> resp = ((HttpException) throwable).response();
        boolean contains;
        if (resp != null) {
            final ResponseBody errBody = resp.errorBody();
            String string;
            if (errBody != null) {
                // OkHttp's ResponseBody.string() reads the whole body and closes it, so each error
                // body can be inspected only once. A read failure throws IOException to the
                // calling handler.
                string = errBody.string();
            } else {
                string = null;
            }
            if (string != null) {
                // Case-sensitive: a body of {"error":"FB_MISSING_MAIL"} matches the code
                // FB_MISSING_MAIL, but "fb_missing_mail" does not.
                contains = StringsKt.contains(string, code, false);
            } else {
                contains = false;
            }
        } else {
            contains = false;
        }
        return contains;
    }
}
