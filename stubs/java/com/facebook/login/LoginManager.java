// Stand-in for the Facebook login SDK's LoginManager (no Facebook artifact in the build): a login is cancelled unless a test's own call hands it a token.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /** The last registered callback hears the next login. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Reports onCancel(), unless a test called {@link StandIn#nextToken} before: then the token
     * becomes the current access token and onSuccess() gets it.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        String token = StandIn.token;
        StandIn.token = null;
        if (callback == null) {
            return;
        }
        if (token == null) {
            callback.onCancel();
            return;
        }
        AccessToken accessToken = new AccessToken(token);
        AccessToken.Companion.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }

    public void logOut() {
        AccessToken.Companion.setCurrentAccessToken(null);
    }

    /** Test hook only: nothing in the app calls it. */
    public static final class StandIn {
        private static String token;

        private StandIn() {
        }

        /** The next login succeeds with this access token, once; after it logins are cancelled again. */
        public static void nextToken(String token) {
            StandIn.token = token;
        }
    }
}
