/*
 * Runs the onboarding requests through a client that Retrofit generates: genre list, first
 * episode, series suggestions for chosen genres or for all genres, progress and final validation.
 * Response wrappers become domain types through the shared mapper instances of this package,
 * applied with map, so an exception in a mapper becomes the Single's error.
 */
package app.repository;

import com.ixvivik.webtoonfactory.data.entity.OnBoardingAllSerieRequest;
import com.ixvivik.webtoonfactory.data.entity.OnBoardingSerieRequest;
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;
import com.ixvivik.webtoonfactory.domain.entity.OnboardingProgress;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import java.util.List;

import api.OnboardingApi;

import io.reactivex.Single;

import domain.OnboardingRepository;

import retrofit2.Retrofit;

public final class OnboardingRepositoryImpl implements OnboardingRepository {
   private final OnboardingApi onboardingApi;

   public OnboardingRepositoryImpl(Retrofit retrofit) {
      this.onboardingApi = retrofit.create(OnboardingApi.class);
   }

   @Override
   public Single<List<GenreEnum>> getGenres() {
      // Genre names become enum constants, and a single unknown name fails the whole list.
      Single single = this.onboardingApi.getGenres().map(GenreListMapper.INSTANCE);
      return single;
   }

   @Override
   public Single<FullEpisode> getOnboardingEpisode(int episodeId) {
      return this.onboardingApi.getFirstEpisode(episodeId);
   }

   @Override
   public Single<OnboardingProgress> validateOnboarding() {
      // Validation and progress responses differ in type but both become OnboardingProgress, so
      // callers handle the two results alike.
      Single single = this.onboardingApi.validateOnboarding().map(OnboardingValidationMapper.INSTANCE);
      return single;
   }

   @Override
   public Single<OnboardingProgress> getOnboardingProgress() {
      Single single = this.onboardingApi.getOnboardingProgress().map(OnboardingProgressMapper.INSTANCE);
      return single;
   }

   @Override
   public Single<List<Serie>> getOnboardingSeries(List<? extends GenreEnum> genres) {
      // The chosen genres go in the request body, and the series list is unwrapped from its
      // response wrapper.
      OnBoardingSerieRequest request = new OnBoardingSerieRequest(genres);
      Single single = this.onboardingApi.postOnboardingSeries(request).map(SeriesListMapper.INSTANCE);
      return single;
   }

   @Override
   public Single<List<Serie>> getAllOnboardingSeries() {
      // Kotlin default-arguments constructor: the first argument keeps its default value
      OnBoardingAllSerieRequest request = new OnBoardingAllSerieRequest();
      // Unwraps the same response type as the genre-based suggestions, through its own mapper
      // instance.
      Single single = this.onboardingApi.postAllOnboardingSeries(request).map(AllSeriesListMapper.INSTANCE);
      return single;
   }
}
