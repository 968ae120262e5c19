package app.network.interceptor;

import ad.a0_2;
import ad.b0_2;
import ad.d0_2;
import ad.q_2;
import ad.x_2;

import android.content.Context;

import api.AuthApi;

import com.ixvivik.webtoonfactory.AndroidApplication;
import com.ixvivik.webtoonfactory.data.entity.AuthRefreshRequest;
import com.ixvivik.webtoonfactory.data.entity.UserToken;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lb.m_2;

import session.SessionService;

import ue.u_2;

import ve.h_2;

import we.a_2;

public final class AuthInterceptor implements x_2 {

    private final SessionService sessionService;

    private AuthApi authApi;

    private final String apiBaseURL;

    public AuthInterceptor(SessionService sessionService, String apiBaseURL, Context context) {
        this.sessionService = sessionService;
        this.apiBaseURL = apiBaseURL;
    }

    /**
     * Builds a client used only for refresh calls. It carries its own header interceptor rather
     * than this one, so a refresh request never re-enters this class.
     */
    private final AuthApi createAuthApi() {
        // The executor keeps no idle core threads and hands each call straight to a thread,
        // creating one when none is free; idle threads end after 60 seconds.
        a0_2 okHttpClient =
                new a0_2.a_2()
                        .f(
                                new q_2(
                                        new ThreadPoolExecutor(
                                                0,
                                                Integer.MAX_VALUE,
                                                60L,
                                                TimeUnit.SECONDS,
                                                new SynchronousQueue<>())))
                        .a(
                                new x_2() {

                                    @Override
                                    public final d0_2 a(x_2.a_2 chain) {
                                        UserToken token = sessionService.getUserToken();

                                        b0_2.a_2 builder = chain.e().i();
                                        builder.c("Authorization", "Bearer " + (token != null ? token.getAccessToken() : null));
                                        builder.c("Content-Type", "application/json");

                                        return chain.a(builder.a());
                                    }
                                })
                        .b();

        return new u_2.b_2()
                .d(apiBaseURL)
                .g(okHttpClient)
                .b(a_2.f())
                .a(h_2.d())
                .e()
                .b(AuthApi.class);
    }

    // Timestamp is in seconds
    private final boolean isExpired(long timestamp) {
        // Seconds become milliseconds, so 90 means 90000 ms after the epoch. A time equal to now
        // does not count as expired.
        return new Date(timestamp * 1000).before(new Date());
    }

    private final UserToken refreshToken() {
        UserToken token = sessionService.getUserToken();

        // With no saved token or an expired refresh token, no refresh call is made.
        if (token == null || isExpired(token.getRefreshTokenExpiration())) {
            return null;
        }
        UserToken newToken = null;

        // Created on the first refresh and reused for later ones.
        if (authApi == null) {
            authApi = createAuthApi();
        }
        UserToken response;
        try {
            m_2<UserToken> call = authApi.refreshToken(
                    new AuthRefreshRequest(token.getRefreshToken())
            );
            response = (call != null) ? call.b() : null;

        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = AndroidApplication.Companion
                    .getCrashlytics();
            crashlytics.recordException(e);
            crashlytics.c("refresh token failed");
            response = null;
        }

        // Only a successful refresh is saved; otherwise the stored token stays as it was.
        if (response != null) {
            newToken = new UserToken(
                    response.getAccessToken(),
                    response.getRefreshToken(),
                    response.getAccessTokenExpiration(),
                    response.getRefreshTokenExpiration()
            );
            sessionService.saveUserToken(newToken);
        }
        return newToken;
    }

    private final d0_2 proceedWithRefreshedToken(x_2.a_2 chain, b0_2 request) {
        UserToken refreshedToken = refreshToken();

        b0_2.a_2 builder = request.i();

        // If the refresh failed, the request is retried with the headers it already had.
        if (refreshedToken != null) {
            builder.c("Authorization", "Bearer " + refreshedToken.getAccessToken());
        }
        return chain.a(builder.a());
    }

    @Override
    public d0_2 a(x_2.a_2 chain) {
        b0_2 request = chain.e();
        UserToken token = sessionService.getUserToken();

        // Without a token the request passes through unchanged and no refresh is tried.
        if (token == null) {
            return chain.a(request);
        }

        // An unexpired token gets one attempt, and only a 401 answer leads to a refresh and a
        // single retry. An expired token goes straight to refresh.
        if (!isExpired(token.getAccessTokenExpiration())) {

            request = request
                    .i()
                    .c(
                            "Authorization",
                            "Bearer " + token.getAccessToken())
                    .a();

            d0_2 response = chain.a(request);

            if (response.k() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                return response;
            }
        }
        return proceedWithRefreshedToken(chain, request);
    }
}
