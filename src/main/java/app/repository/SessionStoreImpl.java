/*
 * Signs users in, up and out and edits the account through the Retrofit AuthApi, writing the
 * results into the SessionService. Email and social sign-ins store the returned token through
 * saveToken, which also sets newUser. The profile calls store the returned profile through
 * saveProfile. These side effects run in doOnSuccess, so they happen only once the caller
 * subscribes and the call succeeds. newUser stays true until markOnboardingChecked or logout
 * clears it.
 */
package app.repository;

import api.AuthApi;

import com.ixvivik.webtoonfactory.data.entity.AuthEditAccountRequest;
import com.ixvivik.webtoonfactory.data.entity.AuthEmailNotifParamRequest;
import com.ixvivik.webtoonfactory.data.entity.AuthRequest;
import com.ixvivik.webtoonfactory.data.entity.AuthSignupRequest;
import com.ixvivik.webtoonfactory.data.entity.FacebookAuthRequest;
import com.ixvivik.webtoonfactory.data.entity.FirebaseTokenRequest;
import com.ixvivik.webtoonfactory.data.entity.ResetPasswordRequest;
import com.ixvivik.webtoonfactory.data.entity.UserToken;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import domain.AuthService;
import domain.SessionService;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import timber.log.Timber;

/**
 * The account over AuthApi: a sign-in keeps its token in the session, a profile call keeps the
 * profile. A user who just signed in or up is new until the onboarding progress was checked.
 */
public final class SessionStoreImpl implements AuthService {
    private final AuthApi authApi;
    private final SessionService sessionService;
    /**
     * Written on the thread that delivers a sign-in result and read by callers on other threads;
     * volatile makes the write visible to them.
     */
    private volatile boolean newUser;

    private final Consumer<UserToken> saveToken = new Consumer<UserToken>() {
        @Override
        public void accept(UserToken token) {
            sessionService.saveUserToken(token);
            newUser = true;
        }
    };

    private final Consumer<UserProfile> saveProfile = new Consumer<UserProfile>() {
        @Override
        public void accept(UserProfile profile) {
            sessionService.saveProfile(profile);
        }
    };

    public SessionStoreImpl(Retrofit retrofit, SessionService sessionService) {
        this.authApi = retrofit.create(AuthApi.class);
        this.sessionService = sessionService;
    }

    @Override
    public Completable login(String email, String password) {
        // ignoreElement hides the token from the caller, who only learns of success, after the
        // token has been saved.
        return authApi.loginWithEmail(new AuthRequest(email, password)).doOnSuccess(saveToken).ignoreElement();
    }

    @Override
    public Completable loginWithFacebook(String token) {
        // Social sign-in sends the provider literal "FACEBOOK" with the token and stores the
        // result the same way as an email sign-in.
        return authApi.loginWithSocial(new FacebookAuthRequest("FACEBOOK", token)).doOnSuccess(saveToken).ignoreElement();
    }

    @Override
    public Completable signup(String email, String password, String nickname) {
        // Registration returns the api's Completable directly and stores no token, so the user is
        // not authenticated until a later sign-in.
        return authApi.registerWithEmail(new AuthSignupRequest(email, password, nickname));
    }

    @Override
    public Completable forgotPassword(String email) {
        // The session language is sent with the reset request.
        return authApi.resetPassword(sessionService.getLanguage(), new ResetPasswordRequest(email));
    }

    @Override
    public Single<UserProfile> getAndUpdateUserInfo() {
        // Fetches account info with its first parameter left at its default value, then stores the
        // returned profile.
        return AuthApi.DefaultImpls.getAccountInfo$default(authApi, null, 1, null).doOnSuccess(saveProfile);
    }

    @Override
    public Single<UserProfile> setEmailNotification(boolean subscribe) {
        return authApi.updateEmailNotif(new AuthEmailNotifParamRequest(subscribe)).doOnSuccess(saveProfile);
    }

    @Override
    public Single<UserProfile> editAccount(String nickname, String email) {
        return authApi.editAccount(new AuthEditAccountRequest(nickname, email)).doOnSuccess(saveProfile);
    }

    @Override
    public void updateToken(String token) {
        UserToken userToken = sessionService.getUserToken();
        // Runs on its own: subscribed here on the io scheduler, success is ignored and a failure
        // is only logged, so the caller gets no result.
        authApi.updateFirebaseToken("Bearer " + (userToken != null ? userToken.getAccessToken() : null), new FirebaseTokenRequest(token))
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        Timber.e(error);
                    }
                });
    }

    @Override
    public boolean isAuthenticated() {
        return sessionService.getUserToken() != null;
    }

    @Override
    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public void markOnboardingChecked() {
        newUser = false;
    }

    @Override
    public void logout() {
        // Clearing the token makes isAuthenticated false at once. With AppConfigImpl, saving null
        // removes both stored entries.
        sessionService.saveUserToken(null);
        sessionService.saveProfile(null);
        newUser = false;
    }
}
