package domain;

import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import io.reactivex.Completable;
import io.reactivex.Single;

/** The account: sign-up, sign-in, the profile and its settings on the backend. */
public interface AuthService {
    Completable login(String email, String password);

    Completable loginWithFacebook(String token);

    Completable signup(String email, String password, String nickname);

    Completable forgotPassword(String email);

    /** Fetches the profile and keeps it in the session. */
    Single<UserProfile> getAndUpdateUserInfo();

    Single<UserProfile> setEmailNotification(boolean subscribe);

    Single<UserProfile> editAccount(String nickname, String email);

    /** Sends the push token to the backend. */
    void updateToken(String token);

    boolean isAuthenticated();

    boolean isNewUser();

    void markOnboardingChecked();

    void logout();
}
