/*
 * Adds a bearer access token from SessionService to outgoing requests and, when that token has
 * expired or the server answers 401, gets a new token with the refresh token and sends the request
 * once more. Requests made while no token is stored pass through unchanged. The refresh runs
 * through a separate AuthApi built on first use, and the calling thread waits for its result.
 * Refreshes are serialized on this interceptor instance, and each new token is saved back to
 * SessionService, where later requests and other threads read it.
 */
package app.network.interceptor;

import android.content.Context;

import api.AuthApi;

import com.ixvivik.webtoonfactory.AndroidApplication;
import com.ixvivik.webtoonfactory.data.entity.AuthRefreshRequest;
import com.ixvivik.webtoonfactory.data.entity.UserToken;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Single;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import domain.SessionService;

public final class AuthInterceptor implements Interceptor {

    /**
     * Shared token store: read on every request and written after each successful refresh.
     */
    private final SessionService sessionService;

    /**
     * Built on first use in refreshToken, which only runs inside the synchronized block of
     * proceedWithRefreshedToken.
     */
    private AuthApi authApi;

    private final String apiBaseURL;

    public AuthInterceptor(SessionService sessionService, String apiBaseURL, Context context) {
        this.sessionService = sessionService;
        this.apiBaseURL = apiBaseURL;
    }

    private final AuthApi createAuthApi() {
        // This client has its own dispatcher and holds only the anonymous interceptor below, so
        // the refresh call never passes through AuthInterceptor's refresh logic.
        OkHttpClient okHttpClient =
                new OkHttpClient.Builder()
                        .dispatcher(
                                new Dispatcher(
                                        new ThreadPoolExecutor(
                                                0,
                                                Integer.MAX_VALUE,
                                                60L,
                                                TimeUnit.SECONDS,
                                                new SynchronousQueue<>())))
                        .addInterceptor(
                                new Interceptor() {

                                    @Override
                                    public final Response intercept(Interceptor.Chain chain) throws IOException {
                                        UserToken token = sessionService.getUserToken();

                                        Request.Builder builder = chain.request().newBuilder();
                                        builder.header("Authorization", "Bearer " + (token != null ? token.getAccessToken() : null));
                                        builder.header("Content-Type", "application/json");

                                        return chain.proceed(builder.build());
                                    }
                                })
                        .build();

        return new Retrofit.Builder()
                .baseUrl(apiBaseURL)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AuthApi.class);
    }

    // Timestamp is in seconds
    private final boolean isExpired(long timestamp) {
        // Converts seconds to milliseconds before comparing with the current clock; for example 90
        // becomes 90000 ms after the epoch and counts as expired, while a time equal to now does
        // not.
        return new Date(timestamp * 1000).before(new Date());
    }

    /**
     * Returns null without a network call when no token is stored or the refresh token itself has
     * expired; otherwise waits for the refresh call, then saves and returns the new token.
     */
    private final UserToken refreshToken() {
        UserToken token = sessionService.getUserToken();

        if (token == null || isExpired(token.getRefreshTokenExpiration())) {
            return null;
        }
        UserToken newToken = null;

        if (authApi == null) {
            authApi = createAuthApi();
        }
        UserToken response;
        try {
            Single<UserToken> call = authApi.refreshToken(
                    new AuthRefreshRequest(token.getRefreshToken())
            );
            // blockingGet holds the current OkHttp thread until the refresh call answers or
            // throws.
            response = (call != null) ? call.blockingGet() : null;

        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = AndroidApplication.Companion
                    .getCrashlytics();
            crashlytics.recordException(e);
            crashlytics.log("refresh token failed");
            // Any failure, including an HTTP error surfaced by the call, is recorded to
            // Crashlytics and then handled like an empty answer.
            response = null;
        }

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

    private final Response proceedWithRefreshedToken(Interceptor.Chain chain, Request request) throws IOException {
        UserToken refreshedToken;

        // One refresh at a time; a token saved by another thread since this request was sent is reused.
        synchronized (this) {
            UserToken current = sessionService.getUserToken();
            if (current != null
                    && !isExpired(current.getAccessTokenExpiration())
                    && !("Bearer " + current.getAccessToken()).equals(request.header("Authorization"))) {
                refreshedToken = current;
            } else {
                // For example, a request sent with "Bearer A" gets 401 while another thread has
                // already saved token B; "Bearer B" differs from the old header, so B is reused
                // without a second refresh call. A request sent without a header also reuses any
                // unexpired stored token.
                refreshedToken = refreshToken();
            }
        }

        Request.Builder builder = request.newBuilder();

        // When no new token is available, the request keeps whatever header it had, or none, and
        // the server's answer is returned as is.
        if (refreshedToken != null) {
            builder.header("Authorization", "Bearer " + refreshedToken.getAccessToken());
        }
        return chain.proceed(builder.build());
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        UserToken token = sessionService.getUserToken();

        // No session means no Authorization header is added and no refresh is attempted.
        if (token == null) {
            return chain.proceed(request);
        }

        // An expired access token skips the first attempt, so the request reaches the refresh step
        // without an Authorization header.
        if (!isExpired(token.getAccessTokenExpiration())) {

            request = request
                    .newBuilder()
                    .header(
                            "Authorization",
                            "Bearer " + token.getAccessToken())
                    .build();

            Response response = chain.proceed(request);

            if (response.code() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                return response;
            }
            // OkHttp sends no second request while the refused answer is still open.
            response.close();
        }
        // Allows at most one retry: whatever this returns, even another 401, goes back to the
        // caller.
        return proceedWithRefreshedToken(chain, request);
    }
}
