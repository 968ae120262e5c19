/*
 * Handles the coin shop and content purchases through a client that Retrofit generates, keeping
 * the session's stored profile in step with the coin balance. A pack purchase stores the profile
 * the server returns. Episode and season purchases instead lower the stored balance locally once
 * the server call succeeds, and skip that step when no profile is stored. These updates run only
 * when the returned Single or Completable is subscribed and the request succeeds.
 */
package app.repository;

import api.ShopApi;

import com.ixvivik.webtoonfactory.data.entity.CoinPackPurchaseRequest;
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.ShopInfo;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import domain.ProfileRepository;
import domain.SessionService;

import io.reactivex.functions.Function;

import retrofit2.Retrofit;

public final class ShopRepositoryImpl implements ProfileRepository {
   private final SessionService sessionService;
   private final ShopApi shopApi;

   public ShopRepositoryImpl(Retrofit retrofit, SessionService sessionService) {
      this.sessionService = sessionService;
      this.shopApi = retrofit.create(ShopApi.class);
   }

   @Override
   public Single<ShopInfo> getCoinPackList() {
      // Turns the response's Android products and banner into ShopInfo.
      Single single = this.shopApi.getShopInfo().map(ShopInfoMapper.INSTANCE);
      return single;
   }

   @Override
   public Single<Integer> validateCoinPackPurchase(String coinPackId, String purchaseToken) {
      // Pack id and purchase token go to the server for validation; on success the returned
      // profile is stored and its coin count becomes the result.
      Single single = this.shopApi.purchaseCoinPack(new CoinPackPurchaseRequest(coinPackId, purchaseToken)).map(new Function<UserProfile, Integer>() {
         @Override
         public final Integer apply(UserProfile it) {
            // Saving before returning means the session already holds the new balance when
            // subscribers receive the count.
            sessionService.saveProfile(it);
            return Integer.valueOf(it.getCoins());
         }
      });
      return single;
   }

   @Override
   public Single<FullEpisode> buyEpisode(final int episodeId, final int serieId) {
      // Kotlin default-arguments call: the third argument keeps its default value
      Single single = ShopApi.DefaultImpls.buyEpisode$default(this.shopApi, serieId, episodeId, null, 4, null).map(new Function<FullEpisode, FullEpisode>() {
         @Override
         public final FullEpisode apply(FullEpisode it) {
            UserProfile profile = sessionService.getProfile();
            // With no stored profile there is nothing to adjust, and the episode passes through
            // unchanged.
            if (profile != null) {
               // Deduct the episode price from the locally stored coin balance
               profile = profile.copy(profile.getId(), profile.getNickname(), profile.getEmail(), profile.getNotifEmail(), profile.getFollowedSeries(), profile.getFollowedMagazines(), profile.getCoins() - 3);
               // The copy keeps every other field and lowers coins by 3, e.g. 10 becomes 7, before
               // it is stored.
               sessionService.saveProfile(profile);
            }

            return it;
         }
      });
      return single;
   }

   @Override
   public Completable buySeason(int serieId, final int seasonId, final int price) {
      // andThen runs the deduction only after the server call completes; an error skips it and
      // goes straight to the subscriber.
      Completable completable = ShopApi.DefaultImpls.buySeason$default(this.shopApi, serieId, seasonId, null, 4, null).andThen(new CompletableSource() {
         @Override
         public final void subscribe(CompletableObserver it) {
            // The profile is read when this step is subscribed, so it reflects saves made after
            // buySeason was called.
            UserProfile profile = sessionService.getProfile();
            if (profile != null) {
               // Deduct the season price from the locally stored coin balance
               profile = profile.copy(profile.getId(), profile.getNickname(), profile.getEmail(), profile.getNotifEmail(), profile.getFollowedSeries(), profile.getFollowedMagazines(), profile.getCoins() - price);
               // Uses the price the caller passed, e.g. a balance of 50 with price 20 stores 30.
               sessionService.saveProfile(profile);
            }

            // Completing here lets the whole Completable finish; without this call, subscribers
            // would never get a terminal signal.
            it.onComplete();
         }
      });
      return completable;
   }
}
