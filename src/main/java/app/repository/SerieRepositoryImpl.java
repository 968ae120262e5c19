/*
 * Reads series by id, by slug or by search text through a client that Retrofit generates, and
 * sends follow and like toggles. Only search uses the session: it sends the current language and
 * NSFW setting, then unwraps the result list from its response wrapper.
 */
package app.repository;

import com.ixvivik.webtoonfactory.data.entity.FollowRequest;
import com.ixvivik.webtoonfactory.data.entity.LikeRequest;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import java.util.List;

import api.SerieApi;

import io.reactivex.Completable;
import io.reactivex.Single;

import domain.FeedRepository;
import domain.SessionService;

import retrofit2.Retrofit;

public final class SerieRepositoryImpl implements FeedRepository {
   private final SerieApi serieApi;
   private final SessionService sessionService;

   public SerieRepositoryImpl(Retrofit retrofit, SessionService sessionService) {
      this.sessionService = sessionService;
      this.serieApi = retrofit.create(SerieApi.class);
   }

   @Override
   public Single<Serie> getSerieBySlug(String slug) {
      return this.serieApi.getSerieBySlug(slug);
   }

   @Override
   public Single<Serie> getSerie(int id) {
      return this.serieApi.getSerie(id);
   }

   @Override
   public Completable setSerieFollowed(int id, boolean isFollowed) {
      // The flag in the body picks the direction, so one call both follows and unfollows.
      FollowRequest followDto = new FollowRequest(isFollowed);
      return this.serieApi.followSerie(id, followDto);
   }

   @Override
   public Single<List<Serie>> searchSeries(String text) {
      // Language and NSFW setting are read when searchSeries is called; the text is passed on as
      // given.
      Single single = this.serieApi.searchSeries(this.sessionService.getLanguage(), text, this.sessionService.isNsfwEnabled()).map(SeriesListResponseMapper.INSTANCE);
      return single;
   }

   @Override
   public Completable setSerieLiked(int serieId, boolean liked) {
      LikeRequest likeDto = new LikeRequest(liked);
      return this.serieApi.likeSerie(serieId, likeDto);
   }
}
