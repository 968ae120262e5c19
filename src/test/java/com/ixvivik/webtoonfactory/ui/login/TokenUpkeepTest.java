/*
 * Robolectric tests of the token refresh in AuthInterceptor. Each test signs in through Screens
 * and overwrites the saved UserToken with a revoked or expired one. It then makes one
 * authenticated call through AuthService and checks both the outcome and what the session holds
 * afterwards. Expiries are seconds since the epoch, so 90 is long past.
 */
package com.ixvivik.webtoonfactory.ui.login;

import com.ixvivik.webtoonfactory.AppHost;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.data.entity.UserToken;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import domain.AuthService;
import domain.SessionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

/** Token upkeep: AuthInterceptor sends the bearer token and refreshes it on 401 or expiry. */
@RunWith(RobolectricTestRunner.class)
public class TokenUpkeepTest {
    private SessionService session;
    private AuthService auth;
    private String email;

    @Before
    public void signIn() {
        AppHost.startBackend();
        session = Screens.koin(SessionService.class);
        auth = Screens.koin(AuthService.class);
        email = Screens.signIn();
    }

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void refusedTokenIsRefreshedAndTheCallRetried() {
        UserToken token = session.getUserToken();
        // An expiry one hour ahead, in seconds, so only the server's refusal can start the
        // refresh.
        long inAnHour = System.currentTimeMillis() / 1000 + 3600;
        // The access token is swapped for one the server rejects, while the refresh token stays
        // valid.
        session.saveUserToken(new UserToken("revoked", token.getRefreshToken(), inAnHour, token.getRefreshTokenExpiration()));

        UserProfile profile = auth.getAndUpdateUserInfo().blockingGet();

        assertEquals(email, profile.getEmail());
        assertNotEquals("revoked", session.getUserToken().getAccessToken());
        // The refresh also replaces the refresh token.
        assertNotEquals(token.getRefreshToken(), session.getUserToken().getRefreshToken());
    }

    @Test
    public void expiredTokenIsRefreshedBeforeTheCall() {
        UserToken token = session.getUserToken();
        // An access expiry of 90 is long past, so the token must be refreshed before the call is
        // sent.
        session.saveUserToken(new UserToken(token.getAccessToken(), token.getRefreshToken(), 90, token.getRefreshTokenExpiration()));

        assertEquals(email, auth.getAndUpdateUserInfo().blockingGet().getEmail());
        assertNotEquals(token.getAccessToken(), session.getUserToken().getAccessToken());
    }

    @Test
    public void expiredRefreshTokenLeavesTheSessionAndTheCallFails() {
        UserToken token = session.getUserToken();
        // Both expiries are past, so nothing can be refreshed.
        UserToken dead = new UserToken("revoked", token.getRefreshToken(), 90, 90);
        session.saveUserToken(dead);
        try {
            auth.getAndUpdateUserInfo().blockingGet();
            fail("a call with no valid token went through");
        } catch (HttpException e) {
            // The 401 reaches the caller as Retrofit's HttpException.
            assertEquals(401, e.code());
        }
        // The session keeps the dead token instead of clearing it.
        assertEquals(dead, session.getUserToken());
    }
}
