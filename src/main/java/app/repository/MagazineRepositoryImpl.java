/*
 * Reads magazine editions, their episodes and the magazine preview list through a client that
 * Retrofit generates, and sends follow and like toggles. Each method delegates directly to the
 * client. Only the preview list uses session state, the current language.
 */
package app.repository;

import com.ixvivik.webtoonfactory.data.entity.FollowRequest;
import com.ixvivik.webtoonfactory.data.entity.LikeRequest;
import com.ixvivik.webtoonfactory.domain.entity.Edition;
import com.ixvivik.webtoonfactory.domain.entity.MagazineEpisode;
import com.ixvivik.webtoonfactory.domain.entity.MagazinePreview;

import java.util.List;

import api.MagazineApi;

import io.reactivex.Completable;
import io.reactivex.Single;

import domain.MagazineRepository;
import domain.SessionService;

import retrofit2.Retrofit;

public final class MagazineRepositoryImpl implements MagazineRepository {
   private final MagazineApi magazineApi;
   private final SessionService sessionService;

   public MagazineRepositoryImpl(Retrofit retrofit, SessionService sessionService) {
      this.sessionService = sessionService;
      this.magazineApi = retrofit.create(MagazineApi.class);
   }

   @Override
   public Single<Edition> getEdition(int id) {
      return this.magazineApi.getMagazine(id);
   }

   @Override
   public Single<MagazineEpisode> getMagazineEpisode(int editionId, int episodeId) {
      return this.magazineApi.getMagazineEpisode(editionId, episodeId);
   }

   @Override
   public Completable setFollowed(int id, boolean isFollowed) {
      // The flag travels in the request body, so this one call both follows and unfollows.
      FollowRequest followDto = new FollowRequest(isFollowed);
      return this.magazineApi.followMagazine(id, followDto);
   }

   @Override
   public Completable setMagazineLiked(int magazineId, boolean liked) {
      // Like state goes in a LikeRequest body, so one call both likes and unlikes.
      LikeRequest likeDto = new LikeRequest(liked);
      return this.magazineApi.likeMagazine(magazineId, likeDto);
   }

   @Override
   public Single<List<MagazinePreview>> getMagazinePreviews() {
      // The language is read when this is called, so previews in a new language need a fresh call.
      return this.magazineApi.getMagazines(this.sessionService.getLanguage());
   }
}
