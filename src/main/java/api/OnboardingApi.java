/*
 * Declares the onboarding endpoints: progress, genre choices, series suggestions for given
 * parameters or for all, a series' first episode, and final validation.
 */
package api;

import com.ixvivik.webtoonfactory.data.entity.OnBoardingAllSerieRequest;
import com.ixvivik.webtoonfactory.data.entity.OnBoardingGenresResponse;
import com.ixvivik.webtoonfactory.data.entity.OnBoardingSerieRequest;
import com.ixvivik.webtoonfactory.data.entity.OnboardingProgressResponse;
import com.ixvivik.webtoonfactory.data.entity.OnboardingValidationResponse;
import com.ixvivik.webtoonfactory.data.entity.SeriesListOnboardingResponse;
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OnboardingApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than under the
     * base URL's path, unlike relative paths such as v1/onboarding below.
     */
    @GET("/api/v1/onboarding/progress")
    Single<OnboardingProgressResponse> getOnboardingProgress();

    @GET("/api/v1/serie/{id}/firstEpisode")
    Single<FullEpisode> getFirstEpisode(@Path("id") int serieId);

    @GET("v1/onboarding")
    Single<OnBoardingGenresResponse> getGenres();

    @POST("v1/onboarding/series")
    Single<SeriesListOnboardingResponse> postOnboardingSeries(@Body OnBoardingSerieRequest param);

    @POST("/api/v1/onboarding/series/all")
    Single<SeriesListOnboardingResponse> postAllOnboardingSeries(@Body OnBoardingAllSerieRequest param);

    /**
     * Takes no body, so the request carries nothing but the path.
     */
    @POST("/api/v1/onboarding/validation")
    Single<OnboardingValidationResponse> validateOnboarding();
}
