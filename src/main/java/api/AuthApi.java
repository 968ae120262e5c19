/*
 * Declares the account and authentication endpoints as a Retrofit service interface whose calls
 * are RxJava values sent when subscribed. A Completable only reports success or an error, while a
 * Single carries one decoded body. Email login, social login and refresh each yield a UserToken,
 * and the profile endpoints yield a UserProfile. The nested helper fills in a content type when a
 * caller omits it, then delegates to the interface method on the given instance.
 */
package api;

import com.ixvivik.webtoonfactory.data.entity.AuthEditAccountRequest;
import com.ixvivik.webtoonfactory.data.entity.AuthEmailNotifParamRequest;
import com.ixvivik.webtoonfactory.data.entity.AuthRefreshRequest;
import com.ixvivik.webtoonfactory.data.entity.AuthRequest;
import com.ixvivik.webtoonfactory.data.entity.AuthSignupRequest;
import com.ixvivik.webtoonfactory.data.entity.FacebookAuthRequest;
import com.ixvivik.webtoonfactory.data.entity.FirebaseTokenRequest;
import com.ixvivik.webtoonfactory.data.entity.ResetPasswordRequest;
import com.ixvivik.webtoonfactory.data.entity.UserToken;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface AuthApi {
    /**
     * Any response body is ignored; the subscriber only learns whether registration succeeded.
     */
    @POST("v1/auth/register/email")
    Completable registerWithEmail(@Body AuthSignupRequest authSignUpRequestBody);

    @POST("v1/auth/login/email")
    Single<UserToken> loginWithEmail(@Body AuthRequest authSignUpRequestBody);

    @POST("v1/auth/login/social")
    Single<UserToken> loginWithSocial(@Body FacebookAuthRequest facebookAuthRequest);

    /**
     * The language code is sent verbatim in the Accept-Language header, and nothing here checks
     * its format.
     */
    @POST("v1/auth/resetPassword")
    Completable resetPassword(@Header("Accept-Language") String langCode, @Body ResetPasswordRequest resetPasswordRequest);

    @POST("v1/auth/refresh")
    Single<UserToken> refreshToken(@Body AuthRefreshRequest request);

    @PATCH("v1/auth/me/notifEmail")
    Single<UserProfile> updateEmailNotif(@Body AuthEmailNotifParamRequest request);

    @PUT("v1/auth/me")
    Single<UserProfile> editAccount(@Body AuthEditAccountRequest request);

    /**
     * This is the only call in this interface that takes the Authorization header as an argument,
     * so the caller must build the full header value itself.
     */
    @PUT("v1/auth/me/firebaseToken")
    Completable updateFirebaseToken(@Header("Authorization") String authHeader, @Body FirebaseTokenRequest request);

    /**
     * The Content-Type header is set on a GET with no body, so its value is whatever the caller
     * passes.
     */
    @GET("v1/auth/me")
    Single<UserProfile> getAccountInfo(@Header("Content-Type") String contentType);

    final class DefaultImpls {
        // Bit 0 of the mask marks an omitted content type, which then takes its default.
        public static Single getAccountInfo$default(AuthApi authApi, String str, int i, Object obj) {
            // A non-null last argument always throws, so the helper serves only direct calls.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAccountInfo");
            }
            // For example, a mask of 1 replaces any passed str with the form-urlencoded type,
            // while a mask of 0 forwards str unchanged, even when it is null.
            if ((i & 1) != 0) {
                str = "application/x-www-form-urlencoded";
            }
            // The call goes through authApi, so the chosen header reaches whatever implementation
            // that instance is.
            return authApi.getAccountInfo(str);
        }
    }
}
