/*
 * Exposes account and settings state to the UI. Plain getters and setters read or write the
 * session service directly. The network-backed calls (sync, email notification toggle, topic
 * subscribe and unsubscribe, account edit, profile refresh) each build a fresh MutableLiveData,
 * run an Rx source through RxSchedulers.applySchedulers and publish one Success or
 * WrappedErrorException; all but the two topic calls publish Loading first. Every subscription is
 * added to the base class's getDisposables() container, and tracking events go through
 * getDependency(). Each call returns a new LiveData, so observers must attach to the instance that
 * call returned.
 */
package app.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import domain.AuthService;
import domain.ContentRepository;
import domain.FirebaseTopicRepository;
import domain.SessionService;

import app.ui.BaseViewModel;
import app.ui.WrappedErrorException;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;

import app.util.RxSchedulers;

import io.reactivex.rxkotlin.DisposableKt;

import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;
import com.onesignal.OneSignal;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import tracking.TrackingListener;

import timber.log.Timber;

public final class AccountViewModel extends BaseViewModel {
    private final AuthService authService;
    /**
     * Only syncReadings is used from this repository, as the first step of syncUserProfile.
     */
    private final ContentRepository episodeService;
    private final SessionService sessionService;
    /**
     * Used only by subscribeTopics and unsubscribeTopics.
     */
    private final FirebaseTopicRepository firebaseService;

    public AccountViewModel(@NotNull AuthService authService, @NotNull ContentRepository episodeService, @NotNull SessionService sessionService, @NotNull FirebaseTopicRepository firebaseService) {
        super();
        this.authService = authService;
        this.episodeService = episodeService;
        this.sessionService = sessionService;
        this.firebaseService = firebaseService;
    }

    @NotNull
    public final String getSessionId() {
        // Returns the language string held by the session service.
        return sessionService.getLanguage();
    }

    @NotNull
    public final List<Integer> getSubscribedTopics() {
        return sessionService.getSubscribedTopics();
    }

    @Nullable
    public final UserProfile getUserProfile() {
        return sessionService.getUser();
    }

    public final boolean hasTopics(@Nullable List<Integer> topics) {
        // A null list short-circuits to false and leaves the session untouched; otherwise the list
        // is written through setSubscribedTopics and that call's boolean result is returned.
        return topics != null ? sessionService.setSubscribedTopics(topics) : false;
    }

    public final boolean isLoggedIn() {
        // Reads the session's NSFW flag; the setter is setAdultContentAllowed.
        return sessionService.isNsfwEnabled();
    }

    public final boolean isSessionValid() {
        // Reads the session's third-party flag, which updateFlag writes.
        return sessionService.isThirdPartyEnabled();
    }

    public final boolean isAccountActive() {
        return authService.isAuthenticated();
    }

    public final boolean isFirstLaunch() {
        // Reads the session's notifications-enabled flag, which setNotificationsEnabled writes.
        return sessionService.isNotificationsEnabled();
    }

    public final void logout() {
        authService.logout();
        // The tracking event runs only after authService.logout() returns, so an exception there
        // skips it.
        getDependency().logLogout();
    }

    /**
     * Publishes Loading first, then exactly one Success or WrappedErrorException.
     */
    @NotNull
    public final LiveData<Resource<UserProfile>> syncUserProfile() {
        final MutableLiveData result = new MutableLiveData<Resource<UserProfile>>();
        // postValue hands values to the main thread and keeps only the latest pending one, so if
        // the result is posted before Loading is dispatched, observers see only the result.
        result.postValue(new Loading());
        // Runs the episode service call first, then reloads the user profile.
        final Single single = episodeService.syncReadings()
                .toSingleDefault(Boolean.TRUE).flatMap(new Function<Boolean, SingleSource<? extends UserProfile>>() {
                    @Override
                    public final SingleSource<? extends UserProfile> apply(@NotNull final Boolean it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return authService.getAndUpdateUserInfo();
                    }
                });
        Intrinsics.checkNotNullExpressionValue(single, "episodeService.sendStore….getAndUpdateUserInfo() }");
        // Threading is delegated to applySchedulers, while the callbacks use postValue and so can
        // post from any thread.
        Disposable disposable = RxSchedulers
                .applySchedulers(single)
                .subscribe(
                        new Consumer<UserProfile>() {
                            @Override
                            public final void accept(UserProfile it) {
                                TrackingListener trackingListener = getDependency();
                                Intrinsics.checkNotNullExpressionValue(it, "it");
                                // The profile is sent to tracking before Success is posted, so a
                                // tracking exception prevents the Success from being posted.
                                trackingListener.logUserProfile(it);
                                result.postValue(new Success(it, false));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable it) {
                                // Failures from either the sync or the profile reload end here;
                                // unlike the other operations, this one also logs them through
                                // Timber.
                                Timber.e(it);
                                result.postValue(new WrappedErrorException(it));
                            }
                        }
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "episodeService.sendStore…          }\n            )");
        // rxkotlin's addTo puts the subscription into the container, so it is disposed together
        // with the view model's other subscriptions.
        DisposableKt.addTo(disposable, getDisposables());
        return result;
    }

    public final boolean setLanguage(@NotNull String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        // The language is passed on as given, and the session's boolean result is returned.
        return sessionService.setLanguage(language);
    }

    @NotNull
    public final LiveData<Resource<Boolean>> setEmailNotification(boolean subscribe) {
        final MutableLiveData liveData = new MutableLiveData<Resource<Boolean>>();
        liveData.postValue(new Loading());
        Disposable disposable = RxSchedulers
                .applySchedulers(authService.setEmailNotification(subscribe))
                .subscribe(
                        new Consumer<UserProfile>() {
                            @Override
                            public final void accept(UserProfile it) {
                                // The Success value is the notifEmail field of the profile the
                                // service returns, not the subscribe argument, so it reflects the
                                // stored state after the call.
                                liveData.postValue(new Success(it.getNotifEmail(), false));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable it) {
                                liveData.postValue(new WrappedErrorException(it));
                            }
                        }
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "authService.setEmailNoti…          }\n            )");
        DisposableKt.addTo(disposable, getDisposables());
        return liveData;
    }

    public final boolean hasTopic(int topicId) {
        UserProfile profile = getUserProfile();
        // Returns false when there is no profile or no followed-magazine list. The int is boxed so
        // contains compares by equals; for example, followed [3, 7] and topicId 7 gives true.
        return (profile != null ? profile.getFollowedMagazines() : null) != null && profile.getFollowedMagazines().contains(Integer.valueOf(topicId));
    }

    public final boolean containsSerie(@Nullable Serie serie) {
        UserProfile profile = getUserProfile();
        if ((profile != null ? profile.getFollowedSeries() : null) != null) {
            List<Integer> list = profile.getFollowedSeries() != null ? profile.getFollowedSeries() : null;
            Integer num = serie != null ? serie.getId() : null;
            // A null serie gives num null, which matches only if the list itself holds a null. For
            // example, followed series [12, 40] and a serie with id 40 gives true.
            return list != null && CollectionsKt.contains(list, num);
        }
        return false;
    }

    public final void setNotificationsEnabled(boolean enabled) {
        getDependency().logNotificationToggle(enabled);
        // The order is tracking event, then OneSignal user consent (granted or revoked to match
        // enabled), then the session flag.
        OneSignal.provideUserConsent(enabled);
        sessionService.setNotificationsEnabled(enabled);
    }

    public final boolean setAdultContentAllowed(boolean enabled) {
        // Returns the session setter's boolean result.
        return sessionService.setNsfwEnabled(enabled);
    }

    public final boolean updateFlag(boolean flag) {
        // Writes the session's third-party flag and returns the setter's result.
        return sessionService.setThirdPartyEnabled(flag);
    }

    @NotNull
    public final LiveData<Resource<Unit>> subscribeTopics(@NotNull final List<Integer> topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        final MutableLiveData liveData = new MutableLiveData<Resource<Unit>>();
        // No Loading is published here. LiveData's setValue must run on the main thread and
        // delivers immediately, unlike postValue elsewhere in this class.
        Disposable disposable = RxSchedulers
                .applySchedulers(firebaseService.subscribeTopics(topics))
                .subscribe(
                        new Action() {
                            @Override
                            public final void run() {
                                // The subscription completes with no value, so Success carries
                                // Unit.INSTANCE.
                                liveData.setValue(new Success(Unit.INSTANCE, false));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable it) {
                                liveData.setValue(new WrappedErrorException(it));
                            }
                        }
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "firebaseService.subscrib…          }\n            )");
        DisposableKt.addTo(disposable, getDisposables());
        return liveData;
    }

    /**
     * Mirrors subscribeTopics: no Loading state, then Success(Unit) or WrappedErrorException.
     */
    @NotNull
    public final LiveData<Resource<Unit>> unsubscribeTopics(@NotNull final List<Integer> topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        final MutableLiveData liveData = new MutableLiveData<Resource<Unit>>();
        Disposable disposable = RxSchedulers
                .applySchedulers(firebaseService.unsubscribeTopics(topics))
                .subscribe(
                        new Action() {
                            @Override
                            public final void run() {
                                liveData.setValue(new Success(Unit.INSTANCE, false));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable it) {
                                liveData.setValue(new WrappedErrorException(it));
                            }
                        }
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "firebaseService.unsubscr…          }\n            )");
        DisposableKt.addTo(disposable, getDisposables());
        return liveData;
    }

    @NotNull
    public final LiveData<Resource<UserProfile>> editAccount(@NotNull final String nickname, @NotNull final String email) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(email, "email");
        final MutableLiveData liveData = new MutableLiveData<Resource<UserProfile>>();
        liveData.postValue(new Loading());
        Disposable disposable = RxSchedulers
                .applySchedulers(authService.editAccount(nickname, email))
                .subscribe(
                        new Consumer<UserProfile>() {
                            @Override
                            public final void accept(UserProfile it) {
                                liveData.postValue(new Success(it, false));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable it) {
                                liveData.postValue(new WrappedErrorException(it));
                            }
                        }
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "authService.editAccount(…          }\n            )");
        DisposableKt.addTo(disposable, getDisposables());
        return liveData;
    }

    @NotNull
    public final LiveData<Resource<UserProfile>> refreshUserProfile() {
        final MutableLiveData liveData = new MutableLiveData<Resource<UserProfile>>();
        liveData.postValue(new Loading());
        Disposable disposable = RxSchedulers
                .applySchedulers(authService.getAndUpdateUserInfo())
                .subscribe(
                        new Consumer<UserProfile>() {
                            @Override
                            public final void accept(UserProfile it) {
                                liveData.postValue(new Success(it, false));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable it) {
                                liveData.postValue(new WrappedErrorException(it));
                            }
                        }
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "authService.getAndUpdate…          }\n            )");
        DisposableKt.addTo(disposable, getDisposables());
        return liveData;
    }

}
