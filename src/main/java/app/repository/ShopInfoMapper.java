/*
 * Builds the domain shop view from a shop response. Each Android product becomes a CoinPack
 * carrying its store id, coin count, current price and original price, in the same order, and the
 * banner URL is carried over.
 */
package app.repository;

import com.ixvivik.webtoonfactory.data.entity.CoinPackResponse;
import com.ixvivik.webtoonfactory.data.entity.ShopInfoResponse;
import com.ixvivik.webtoonfactory.domain.entity.CoinPack;
import com.ixvivik.webtoonfactory.domain.entity.ShopInfo;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Function;

final class ShopInfoMapper<T, R> implements Function<ShopInfoResponse, ShopInfo> {
   public static final ShopInfoMapper INSTANCE = new ShopInfoMapper();

   @Override
   public final ShopInfo apply(ShopInfoResponse shopInfoResponse) {
      Iterable<CoinPackResponse> products = shopInfoResponse.getAndroidProducts();
      // Presizes to the product count when it is a Collection, otherwise to 10; an empty product
      // list gives an empty pack list.
      ArrayList<CoinPack> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
      Iterator<CoinPackResponse> iterator = products.iterator();

      while(iterator.hasNext()) {
         CoinPackResponse pack = iterator.next();
         CoinPack coinPack = new CoinPack(pack.getStoreId(), pack.getCoins(), pack.getCurrentPrice(), pack.getOriginalPrice());
         destination.add(coinPack);
      }

      // The banner URL is passed through unchanged beside the converted packs.
      return new ShopInfo(destination, shopInfoResponse.getBannerUrl());
   }
}
