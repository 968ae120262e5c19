/*
 * Serves episode content and reading stats through API clients that Retrofit generates. It posts
 * reading progress, either for one episode or as the session's stored list, toggles episode likes,
 * and loads a series together with one of its episodes. Each method returns an RxJava Single or
 * Completable built from those clients.
 */
package app.repository;

import api.EpisodeApi;
import api.MagazineApi;
import api.SerieApi;
import com.ixvivik.webtoonfactory.data.entity.LikeRequest;
import com.ixvivik.webtoonfactory.data.entity.ReadingsResponse;
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.ReadingProgress;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import kotlin.Pair;

import java.util.List;

import kotlin.collections.CollectionsKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import domain.ContentRepository;
import domain.SessionService;

import io.reactivex.functions.Function;

import retrofit2.Retrofit;

public final class EpisodeRepositoryImpl implements ContentRepository {
   private final SessionService sessionService;
   private final MagazineApi magazineApi;
   private final SerieApi serieApi;
   private final EpisodeApi episodeApi;

   public EpisodeRepositoryImpl(Retrofit retrofit, SessionService sessionService) {
      this.sessionService = sessionService;
      // Retrofit generates each client from its interface, so all three share the configuration of
      // the Retrofit instance passed in.
      this.episodeApi = retrofit.create(EpisodeApi.class);
      this.magazineApi = retrofit.create(MagazineApi.class);
      this.serieApi = retrofit.create(SerieApi.class);
   }

   @Override
   public Completable addReadings(int episodeId, int seconds) {
      // Wraps this episode's progress in a one-element batch; ignoreElement drops the server's
      // reply so only success or error is reported.
      Completable completable = this.episodeApi.postReadings(new ReadingsResponse(CollectionsKt.listOf(new ReadingProgress(episodeId, seconds)))).ignoreElement();
      return completable;
   }

   @Override
   public Completable setLiked(int episodeId, boolean liked) {
      LikeRequest request = new LikeRequest(liked);
      return this.episodeApi.likeEpisode(episodeId, request);
   }

   @Override
   public Completable syncReadings() {
      // The session's list is read when syncReadings is called, not when the Completable is
      // subscribed, so progress saved in between is not sent.
      List<ReadingProgress> readsDto = this.sessionService.getReadingProgresses();
      Completable completable = this.episodeApi.postReadings(new ReadingsResponse(readsDto)).ignoreElement();
      return completable;
   }

   @Override
   public Single<Pair<Serie, FullEpisode>> getSerieWithEpisode(final int serieId, final int episodeId) {
      // The two requests run in sequence: the episode is requested only after the series arrives,
      // and if the series request fails the episode is never requested.
      Single single = this.serieApi.getSerie(serieId).flatMap(new Function<Serie, SingleSource<? extends Pair<? extends Serie, ? extends FullEpisode>>>() {
         @Override
         public final SingleSource<? extends Pair<? extends Serie, ? extends FullEpisode>> apply(Serie serie) {
            // PairWithSerie holds the series already loaded, so mapping the episode emits both in
            // one Pair, series first.
            return episodeApi.getEpisode(serieId, episodeId).map(new PairWithSerie<>(serie));
         }
      });
      return single;
   }
}
