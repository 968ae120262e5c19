/*
 * Holds the coin shop's screen state: the pack list, episode and season purchases, and the user's
 * coin balance. Each operation subscribes to a repository call with schedulers applied and posts
 * Loading when it subscribes. It then posts Success or WrappedErrorException to its own LiveData
 * and adds the subscription to the base class's disposables. The balance is read from the session
 * profile at construction and after each episode or season purchase. After a coin-pack purchase it
 * is taken from the server result instead.
 */
package app.shop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;

import app.util.RxSchedulers;

import io.reactivex.rxkotlin.DisposableKt;

import com.ixvivik.webtoonfactory.domain.entity.CoinPack;
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.ixvivik.webtoonfactory.domain.entity.ShopInfo;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import kotlin.Pair;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import domain.FeedRepository;
import domain.ProfileRepository;
import domain.SessionService;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import logging.Logger;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ShopViewModel extends BaseViewModel {
    private final LiveData<Resource<Pair<Serie, FullEpisode>>> episodeState;
    private final MutableLiveData<Resource<Pair<Serie, FullEpisode>>> episodeStateMutable;
    private final LiveData<Resource<Boolean>> seasonBuyState;
    private final MutableLiveData<Resource<Boolean>> seasonBuyStateMutable;
    private final LiveData<Resource<ShopInfo>> shopInfo;
    private final MutableLiveData<Resource<ShopInfo>> shopInfoMutable;
    private final ProfileRepository shopService;
    private final SessionService sessionService;
    private final FeedRepository serieService;
    /**
     * Exposed as MutableLiveData, unlike the other states, so code outside this class can also
     * post to it.
     */
    private final MutableLiveData<Integer> coinBalance;

    public ShopViewModel(ProfileRepository shopService, SessionService sessionService, FeedRepository serieService) {
        super();
        this.shopService = shopService;
        this.sessionService = sessionService;
        this.serieService = serieService;
        this.shopInfoMutable = new MutableLiveData();
        this.episodeStateMutable = new MutableLiveData();
        // The exposed LiveData is the same object as the mutable one, only typed read-only, so
        // observers see every post.
        this.episodeState = this.episodeStateMutable;
        this.seasonBuyStateMutable = new MutableLiveData();
        this.seasonBuyState = this.seasonBuyStateMutable;
        this.shopInfo = this.shopInfoMutable;
        this.coinBalance = new MutableLiveData();
        // postValue only schedules delivery on the main thread, so getValue does not return the
        // balance yet when the constructor finishes.
        this.updateCoinBalance();
    }

    public final LiveData<Resource<Pair<Serie, FullEpisode>>> getEpisodeState() {
        return this.episodeState;
    }

    public final LiveData<Resource<Boolean>> getSeasonBuyState() {
        return this.seasonBuyState;
    }

    public final LiveData<Resource<ShopInfo>> getShopInfo() {
        return this.shopInfo;
    }

    public final MutableLiveData<Integer> getCoinBalance() {
        return this.coinBalance;
    }

    /**
     * Each call starts its own subscription. It posts Loading, then Success with the ShopInfo (not
     * marked with the flag) or the wrapped error.
     */
    public final void loadShopData() {
        Single doOnSubscribe = this.shopService.getCoinPackList().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                ShopViewModel.this.shopInfoMutable.postValue(new Loading());
            }
        });
        Single applySingle = RxSchedulers.applySchedulers(doOnSubscribe);
        Consumer singleObserver = new Consumer<ShopInfo>() {
            @Override
            public final void accept(ShopInfo info) {
                ShopViewModel.this.shopInfoMutable.postValue(new Success(info, false));
            }
        };
        Consumer errorObserver = new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                Logger.error(error);
                ShopViewModel.this.shopInfoMutable.postValue(new WrappedErrorException(error));
            }
        };
        Disposable disposable = applySingle.subscribe(singleObserver, errorObserver);
        DisposableKt.addTo(disposable, getDisposables());
    }

    /**
     * Returns a new LiveData for each call instead of a shared field, and the caller must observe
     * it to see Loading, the result or the error. The server's integer result is taken as the new
     * coin balance and posted to both coinBalance and the result.
     */
    public final LiveData<Resource<Integer>> purchaseCoinPack(String coinPackId, String purchaseToken) {
        MutableLiveData result = new MutableLiveData();
        Disposable disposable = RxSchedulers.applySchedulers(this.shopService.validateCoinPackPurchase(coinPackId, purchaseToken)).doOnSubscribe(new LoadingConsumer(result)).subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer it) {
                ShopViewModel.this.getCoinBalance().postValue(it);
                result.postValue(new Success(it, false));
                // Analytics needs the pack's price, which is known only if shop info has already
                // loaded. If it has not, holds no products or no matching pack, or the price is
                // null, the event is skipped but the purchase still reports success.
                Resource possibleShopInfo = (Resource) ShopViewModel.this.getShopInfo().getValue();
                if (possibleShopInfo != null) {
                    ShopInfo shopInfo = (ShopInfo) possibleShopInfo.getData();
                    if (shopInfo != null) {
                        List<CoinPack> products = shopInfo.getAndroidProducts();
                        if (products != null) {
                            // Last pack whose store id matches the purchased one
                            ListIterator<CoinPack> iterator = products.listIterator(products.size());
                            CoinPack coinPack;
                            while (true) {
                                if (!iterator.hasPrevious()) {
                                    coinPack = null;
                                    break;
                                }
                                coinPack = iterator.previous();
                                // areEqual compares without failing on null, so a pack with a null
                                // store id never matches a non-null coinPackId.
                                if (Intrinsics.areEqual(coinPack.getStoreId(), coinPackId)) {
                                    break;
                                }
                            }
                            if (coinPack != null) {
                                String price = coinPack.getCurrentPrice();
                                if (price != null) {
                                    ShopViewModel.this.getDependency().logLabeledEvent(it, coinPackId, price);
                                }
                            }
                        }
                    }
                }
            }
        }, new ErrorConsumer(result));
        DisposableKt.addTo(disposable, getDisposables());
        return result;
    }

    public final void buyEpisode(int episodeId, final int serieId) {
        // These holders let the flatMap step pass the bought episode on to EpisodeMapper, since
        // the chain carries only one value at a time. serie starts empty and is filled by the
        // mapper.
        Ref.ObjectRef fullEpisode = new Ref.ObjectRef();
        fullEpisode.element = null;
        Ref.ObjectRef serie = new Ref.ObjectRef();
        // Steps run in order: buy the episode, store it, then fetch its series. A failure in
        // either step goes straight to the error handler, and the series is never fetched if the
        // purchase fails.
        Single episode = this.shopService.buyEpisode(episodeId, serieId).flatMap(new Function<FullEpisode, SingleSource<? extends Serie>>() {
            @Override
            public final SingleSource<? extends Serie> apply(FullEpisode it) {
                fullEpisode.element = it;
                return ShopViewModel.this.serieService.getSerie(serieId);
            }
        }).map(new EpisodeMapper(serie, fullEpisode));
        Single applySingle = RxSchedulers.applySchedulers(episode);
        Disposable disposable = applySingle.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable it) {
                ShopViewModel.this.episodeStateMutable.postValue(new Loading());
            }
        }).subscribe(new Consumer<Pair<Serie, FullEpisode>>() {
            @Override
            public final void accept(Pair<Serie, FullEpisode> it) {
                // The balance is re-read from the session profile rather than taken from the
                // purchase result.
                ShopViewModel.this.updateCoinBalance();
                ShopViewModel.this.episodeStateMutable.postValue(new Success(it, false));
                ShopViewModel.this.getDependency().logSortChange(serieId, episodeId);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Logger.error(it);
                ShopViewModel.this.episodeStateMutable.postValue(new WrappedErrorException(it));
            }
        });
        DisposableKt.addTo(disposable, getDisposables());
    }

    public final void buySeason(int serieId, int seasonNumber, int price) {
        // The purchase completes without a value, so success posts a fixed true.
        Disposable disposable = RxSchedulers.applySchedulers(this.shopService.buySeason(serieId, seasonNumber, price)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable it) {
                ShopViewModel.this.seasonBuyStateMutable.postValue(new Loading());
            }
        }).subscribe(new Action() {
            @Override
            public final void run() {
                ShopViewModel.this.updateCoinBalance();
                ShopViewModel.this.seasonBuyStateMutable.postValue(new Success(Boolean.valueOf(true), false));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Logger.error(it);
                ShopViewModel.this.seasonBuyStateMutable.postValue(new WrappedErrorException(it));
            }
        });
        DisposableKt.addTo(disposable, getDisposables());
    }

    /**
     * setValue delivers at once and must be called on the main thread. Resetting to null lets a
     * screen drop a finished purchase result, so observers of these two states must accept null.
     */
    public final void clearStates() {
        this.episodeStateMutable.setValue(null);
        this.seasonBuyStateMutable.setValue(null);
    }

    public final void updateCoinBalance() {
        // A null profile posts 0 rather than keeping the previous balance.
        UserProfile userProfile = this.sessionService.getProfile();
        if (userProfile != null) {
            this.coinBalance.postValue(userProfile.getCoins());
        } else {
            this.coinBalance.postValue(0);
        }
    }
}
