/*
 * Fetches the home screen data through a client that Retrofit generates, sending the session's
 * current language and NSFW setting with each request.
 */
package app.repository;

import com.ixvivik.webtoonfactory.domain.entity.HomeData;

import io.reactivex.Single;

import api.HomeApi;

import domain.CacheRepository;
import domain.SessionService;

import retrofit2.Retrofit;

public final class HomeRepositoryImpl implements CacheRepository {
   private final HomeApi homeApi;
   private final SessionService sessionService;

   public HomeRepositoryImpl(Retrofit retrofit, SessionService sessionService) {
      this.sessionService = sessionService;
      this.homeApi = retrofit.create(HomeApi.class);
   }

   @Override
   public Single<HomeData> getHomeData() {
      // Both session values are read when getHomeData is called, so a later settings change takes
      // effect only on a new call.
      return this.homeApi.getHome(this.sessionService.getLanguage(), this.sessionService.isNsfwEnabled());
   }
}
