/*
 * Drives the onboarding screens. Each load method creates a fresh MutableLiveData, and most of
 * them post Loading first. Each then subscribes to an Rx source from the repository or the auth
 * service with RxSchedulers applied, and posts a Success or a WrappedErrorException when that
 * source ends. Every subscription is added to getDisposables(). The genre, selected-genre and
 * series lists are plain fields filled through setters: selectedGenres decides which series query
 * loadSeries runs, and series lets loadCachedSeries skip the network. count holds a coin total
 * that fetchOnboardingProfile sets and addCount adjusts.
 */
package app.onboarding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;
import com.ixvivik.webtoonfactory.domain.entity.OnboardingProgress;
import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;

import app.util.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import domain.AuthService;
import domain.OnboardingRepository;
import domain.SessionService;

import java.util.Collection;
import java.util.List;

public final class OnboardingViewModel extends BaseViewModel {
   private final OnboardingRepository onboardingService;
   private final AuthService authService;
   private final SessionService sessionService;
   /**
    * Starts as an empty list and changes only through setGenres.
    */
   private List<? extends GenreEnum> genres;
   /**
    * When non-empty, loadSeries asks for series of these genres; when empty, it asks for all
    * onboarding series.
    */
   private List<? extends GenreEnum> selectedGenres;
   /**
    * Cached series list: when it is non-empty, loadCachedSeries returns it without a request.
    * Fetch results are never written back here; only setSeries fills it.
    */
   private List<Serie> series;
   /**
    * Coin counter with no value until fetchOnboardingProfile or addCount sets it; addCount and
    * getCount both read an unset value as 0.
    */
   private final MutableLiveData<Integer> count;

   /**
    * Turns the session's onboarding prompt flag off; checkOnboardingStatus also calls it once
    * progress reports done.
    */
   public final void disableOnboardingPrompt() {
      this.sessionService.setOnboardingPromptEnabled(false);
   }

   /**
    * Makes the same SessionService call as disableOnboardingPrompt.
    */
   public final void dismissOnboardingPrompt() {
      sessionService.setOnboardingPromptEnabled(false);
   }

   public final void setSelectedGenres(List<? extends GenreEnum> selectedGenres) {
      this.selectedGenres = selectedGenres;
   }

   public final void setSeries(List<Serie> series) {
      this.series = series;
   }

   /**
    * Adds amount to the current coin count, reading an unset value as 0. For example, unset plus 5
    * gives 5, and then adding -2 gives 3. It uses setValue, so getCount sees the new total at
    * once, which postValue would not guarantee.
    */
   public final void addCount(int amount) {
      MutableLiveData<Integer> liveCount = count;
      Object value = liveCount.getValue();

      int total;
      if (value == null) {
         value = 0;
      }

      total = ((Number)value).intValue() + amount;
      liveCount.setValue(total);
   }

   public final int getCount() {
      Integer value = (Integer)count.getValue();
      int result;
      if (value != null) {
         result = value;
      } else {
         result = 0;
      }

      return result;
   }

   /**
    * Unchecked cast of the wildcard list; the same list object is returned.
    */
   public final List<GenreEnum> getGenres() {
      return (List<GenreEnum>) genres;
   }

   public final void setGenres(List<? extends GenreEnum> genres) {
      this.genres = genres;
   }

   /**
    * The lists start empty rather than null, so the isEmpty checks in loadSeries and
    * loadCachedSeries can run before any setter is called.
    */
   public OnboardingViewModel(AuthService authService, SessionService sessionService, OnboardingRepository onboardingService) {
      super();
      this.authService = authService;
      this.sessionService = sessionService;
      this.onboardingService = onboardingService;
      this.genres = (List)CollectionsKt.emptyList();
      this.selectedGenres = (List)CollectionsKt.emptyList();
      this.series = (List)CollectionsKt.emptyList();
      this.count = new MutableLiveData();
   }

   /**
    * Has three outcomes. If isLoggedIn() is false, it posts Success(false). If isLoggedIn() is
    * true and the user is not new, it posts Success(true). If isLoggedIn() is true and the user is
    * new, it fetches onboarding progress and posts whether onboarding is still unfinished.
    */
   public final LiveData<Resource<Boolean>> checkOnboardingStatus() {
      MutableLiveData liveData = new MutableLiveData();
      Success result;
      if (this.isLoggedIn()) {
         if (this.authService.isNewUser()) {
            Disposable disposable = RxSchedulers.applySchedulers(this.onboardingService.getOnboardingProgress()).subscribe((Consumer)(new Consumer<OnboardingProgress>() {
               @Override
               public final void accept(OnboardingProgress progress) {

                  // Runs on every successful progress response, before the done check, so it
                  // happens whether or not onboarding is finished.
                  authService.markOnboardingChecked();
                  boolean onboarded = progress.isDone();
                  if (onboarded) {
                     disableOnboardingPrompt();
                  }

                  // Inverts the progress flag: isDone() false posts Success(true), meaning
                  // onboarding is still needed.
                  boolean isNew = !onboarded;
                  liveData.postValue(new Success(isNew, false));
               }
            }), (Consumer)(new ErrorEmitter(liveData)));
            DisposableKt.addTo(disposable, this.getDisposables());

            // Returns before the synchronous post below, because the asynchronous subscriber
            // supplies this LiveData's value.
            return (LiveData)liveData;
         }

         result = new Success(true, false);
      } else {
         result = new Success(false, false);
      }

      liveData.postValue(result);
      return (LiveData)liveData;
   }

   /**
    * Posts Loading, then the episode or an error. Both go through postValue, so a result that
    * arrives before the main thread runs can replace Loading, and observers may never see it.
    */
   public final LiveData<Resource<FullEpisode>> loadEpisode(int episodeId) {

      MutableLiveData liveData = new MutableLiveData();
      liveData.postValue(new Loading());

      Disposable disposable = RxSchedulers.applySchedulers(onboardingService.getOnboardingEpisode(episodeId)).subscribe(
              new EpisodeEmitter(liveData),
              new EpisodeErrorEmitter(liveData)
      );
      DisposableKt.addTo(disposable, getDisposables());
      return liveData;
   }

   /**
    * Follows the same Loading-then-result pattern for the genre list; the result is not stored in
    * the genres field.
    */
   public final LiveData<Resource<List<GenreEnum>>> loadGenres() {
      MutableLiveData liveData = new MutableLiveData();
      liveData.postValue(new Loading());
      Disposable disposable = RxSchedulers.applySchedulers(onboardingService.getGenres()).subscribe(
              new GenresEmitter(liveData),
              new GenresErrorEmitter(liveData)
      );
      DisposableKt.addTo(disposable, getDisposables());
      return liveData;
   }

   /**
    * Loads onboarding progress. On success, the coin total is written to count before the Success
    * is posted, so count and this LiveData update from the same response.
    */
   public final LiveData<Resource<OnboardingProgress>> fetchOnboardingProfile() {
      MutableLiveData liveData = new MutableLiveData();
      liveData.postValue(new Loading());

      Disposable disposable = RxSchedulers.applySchedulers(
              onboardingService.getOnboardingProgress()
      ).subscribe(
              new Consumer<OnboardingProgress>() {

                 @Override
                 public final void accept(OnboardingProgress progress) {
                    // setValue replaces the count rather than adding to it, so any amount added
                    // earlier through addCount is overwritten.
                    getCountLiveData(OnboardingViewModel.this).setValue(progress.getCoins());
                    liveData.postValue(new Success(progress, false));
                 }
              },
              new ProfileErrorEmitter(liveData)
      );
      DisposableKt.addTo(disposable, getDisposables());
      return liveData;
   }


   public final LiveData<Resource<List<Serie>>> loadSeries() {

      MutableLiveData liveData = new MutableLiveData();
      liveData.postValue(new Loading());
      // An empty selectedGenres falls back to the full onboarding list. For example, after
      // setSelectedGenres with two genres, only getOnboardingSeries runs, with those two genres.
      Disposable disposable = RxSchedulers.applySchedulers((!selectedGenres.isEmpty() ? onboardingService.getOnboardingSeries(selectedGenres) : onboardingService.getAllOnboardingSeries())
      ).subscribe(
              new SeriesEmitter(liveData),
              new SeriesErrorEmitter(liveData)
      );
      DisposableKt.addTo(disposable, getDisposables());
      return liveData;
   }


   /**
    * When series is non-empty, it posts Success at once, with no request and no Loading. Otherwise
    * it fetches all onboarding series and ignores selectedGenres.
    */
   public final LiveData<Resource<List<Serie>>> loadCachedSeries() {
      MutableLiveData liveData = new MutableLiveData();

      if (!series.isEmpty()) {
         liveData.postValue(new Success(series, false));
      } else {
         liveData.postValue(new Loading());
         Disposable disposable = RxSchedulers.applySchedulers(onboardingService.getAllOnboardingSeries()).subscribe(
                 new CachedSeriesEmitter(liveData),
                 new CachedSeriesErrorEmitter(liveData)
         );
         DisposableKt.addTo(disposable, getDisposables());
      }
      return liveData;
   }

   // True when a session exists and it has no genres yet.
   public final boolean isLoggedIn() {
      // Trace: with no session it falls through to false; a session whose genres are null or empty
      // returns true early; a session with at least one genre also ends at false.
      boolean hasSession = sessionService.hasSession();
      boolean result = true;
      if (hasSession) {
         Collection sessionGenres = sessionService.getSessionGenres();

         boolean noGenres;
         if (sessionGenres != null && !sessionGenres.isEmpty()) {
            noGenres = false;
         } else {
            noGenres = true;
         }

         if (noGenres) {
            return result;
         }
      }

      result = false;
      return result;
   }

   public final boolean isSessionExpired() {
      return !sessionService.isSessionActive();
   }


   /**
    * Chains two requests: validateOnboarding, then, on success, a profile refresh through
    * callFetchProfile. The posted Success carries the validation progress, not the profile. A
    * validation failure goes through PostErrorEmitter, and a profile failure goes through the
    * second Function1.
    */
   public final LiveData<Resource<OnboardingProgress>> postOnboarding() {
      MutableLiveData liveData = new MutableLiveData();
      liveData.postValue(new Loading());

      Disposable disposable = RxSchedulers.applySchedulers(onboardingService.validateOnboarding()).subscribe(
              new Consumer<OnboardingProgress>() {
                 @Override
                 public final void accept(final OnboardingProgress progress) {
                    callFetchProfile(
                            OnboardingViewModel.this,
                            new Function1() {
                               @Override
                               public Object invoke(Object value) {
                                  // Returns Unit because Function1 must return a value; the
                                  // profile is only a trigger and is not stored.
                                  this.handle((UserProfile)value);
                                  return Unit.INSTANCE;
                               }

                               public final void handle(UserProfile it) {
                                  liveData.postValue(new Success(progress, false));
                               }
                            },
                            new Function1() {
                               @Override
                               public Object invoke(Object value) {
                                  this.handle((Throwable)value);
                                  return Unit.INSTANCE;
                               }

                               public final void handle(Throwable it) {
                                  liveData.postValue(new WrappedErrorException(it));
                               }
                            }
                    );
                 }

              },
              new PostErrorEmitter(liveData)
      );
      DisposableKt.addTo(disposable, getDisposables());
      return liveData;
   }

   /**
    * Returns whatever boolean setOnboardingSession reports.
    */
   public final boolean enableOnboardingSession() {
      return sessionService.setOnboardingSession(true);
   }

   public static final AuthService getAuthService(OnboardingViewModel viewModel) {
      return viewModel.authService;
   }

   /**
    * Used by fetchOnboardingProfile's subscriber to reach the private count field.
    */
   public static final MutableLiveData getCountLiveData(OnboardingViewModel viewModel) {
      return viewModel.count;
   }

   /**
    * Lets postOnboarding's anonymous subscriber reach the private loadUserProfile.
    */
   public static final void callFetchProfile(OnboardingViewModel viewModel, Function1 onSuccess, Function1 onError) {
      viewModel.loadUserProfile(onSuccess, onError);
   }

   /**
    * Subscribes to getAndUpdateUserInfo and adapts the two Kotlin callbacks to Rx consumers
    * through ProfileCallback and ProfileErrorCallback. Like every other request here, the
    * subscription joins getDisposables().
    */
   private final void loadUserProfile(final Function1<? super UserProfile, Unit> onSuccess, final Function1<? super Throwable, Unit> onError) {
      Disposable disposable = RxSchedulers.applySchedulers(authService.getAndUpdateUserInfo()).subscribe(
              new ProfileCallback(onSuccess),
              new ProfileErrorCallback(onError)
      );
      DisposableKt.addTo(disposable, this.getDisposables());
   }
}
