/*
 * Abstract base fragment for screens where a signed-in user follows or likes series, episodes and
 * magazines. The toggle methods check the account, pick the view model call by the item's subtype
 * and observe its response: success reports through the item, refreshes the profile, vibrates and
 * pushes the requested value into followableState or likableState, while an error pushes the
 * opposite value. onActivityCreated forwards those LiveData values to the abstract callbacks.
 */
package app.ui.follow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.ui.login.AuthActivity;
import com.ixvivik.webtoonfactory.ui.serie.SerieViewModel;

import app.edition.EditionViewModel;

import app.episode.SerieViewModel2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.internals.AnkoInternals;

import app.settings.AccountViewModel;

import app.ui.Resource;
import app.ui.StatefulFragment;
import app.ui.Success;
import app.ui.WrappedErrorException;

import app.util.AppExtensionsKt;
import app.util.IntentsKt;

import java.util.HashMap;

import kotlin.LazyThreadSafetyMode;

public abstract class SerieFragment extends StatefulFragment {
    private HashMap findViewCache;
    /**
     * Follow state the subclass renders; starts false, becomes the requested value on success and
     * its opposite on error.
     */
    private MutableLiveData<Boolean> followableState;
    private MutableLiveData<Boolean> likableState;
    /**
     * Each lazy resolves its view model on the first getValue; AccountViewModel is
     * fragment-scoped, the other three activity-scoped, as set by the owner providers built in the
     * constructor.
     */
    private final Lazy followViewModelLazy;
    private final Lazy followableViewModelLazy;
    private final Lazy serieViewModelLazy;
    private final Lazy likableViewModelLazy;

    /**
     * Receives each value of followableState while the view is started, including the initial
     * false.
     */
    public abstract void onFollowableStateChanged(boolean z);

    /**
     * Fires only after a successful like, once likableState holds the new value; error reverts
     * never reach it.
     */
    public abstract void onLikableToggled(boolean z);

    /**
     * Receives each value of likableState, for successful toggles and error reverts alike.
     */
    public abstract void onLikableStateChanged(boolean z);

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private final AccountViewModel getFollowViewModel() {
        return (AccountViewModel) this.followViewModelLazy.getValue();
    }

    /**
     * This getter and the two around it resolve activity-scoped view models whose owner providers
     * call requireActivity, so their first call must come while the fragment is attached.
     */
    private final EditionViewModel getFollowableViewModel() {
        return (EditionViewModel) this.followableViewModelLazy.getValue();
    }

    private final SerieViewModel getSerieViewModel() {
        return (SerieViewModel) this.serieViewModelLazy.getValue();
    }

    private final SerieViewModel2 getLikableViewModel() {
        return (SerieViewModel2) this.likableViewModelLazy.getValue();
    }

    public final MutableLiveData<Boolean> getFollowableState() {
        return this.followableState;
    }

    public final MutableLiveData<Boolean> getLikableState() {
        return this.likableState;
    }

    /**
     * Sends a follow or unfollow for the item, where follow is the requested new state, and
     * reconciles followableState with the response.
     */
    public final void toggleFollowable(final Followable followable, final boolean follow) {
        // Signed-out users are sent to the login screen first
        if (!getFollowViewModel().isAccountActive()) {
            Intent createIntent = AnkoInternals.createIntent(requireActivity(), AuthActivity.class, new Pair[0]);
            startActivityForResult(createIntent, 100);
            return;
        }
        // Runs before the request, so the disabled-notifications alert can appear even if the
        // follow then fails; unfollows skip it.
        showNotificationDisableAlert(follow);
        LiveData<Resource<Unit>> followResponse;
        // Series go through SerieViewModel and magazines through EditionViewModel; any other
        // subtype, null included, throws NoWhenBranchMatchedException.
        if (followable instanceof SeriesFollowable) {
            followResponse = getSerieViewModel().followSerie(((SeriesFollowable) followable).getSerieId(), follow);
        } else {
            if (!(followable instanceof MagazineFollowable)) {
                throw new NoWhenBranchMatchedException();
            }
            followResponse = getFollowableViewModel().followMagazine(((MagazineFollowable) followable).getMagazineId(), follow);
        }
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed; each
        // toggle observes the new LiveData its call returns.
        followResponse.observe(getViewLifecycleOwner(), new Observer<Resource<Unit>>() {
            public final void onChanged(Resource<Unit> resource) {
                if (resource instanceof Success) {
                    followable.sendFollow(follow);
                    SerieFragment.notifyFollowableChanged(SerieFragment.this, follow);
                } else if (resource instanceof WrappedErrorException) {
                    // follow ^ true equals !follow, so a failed follow (true) puts the state back
                    // to false and a failed unfollow back to true.
                    SerieFragment.this.getFollowableState().setValue(Boolean.valueOf(follow ^ true));
                }
            }
        });
    }

    /**
     * Same flow as toggleFollowable for likes, with three subtypes and no notification alert.
     */
    public final void toggleLikable(final Likable likable, final boolean like) {
        // Signed-out users are sent to the login screen first
        if (!getFollowViewModel().isAccountActive()) {
            Intent createIntent = AnkoInternals.createIntent(requireActivity(), AuthActivity.class, new Pair[0]);
            startActivityForResult(createIntent, 100);
            return;
        }
        LiveData<Resource<Unit>> likeResponse;
        // Episodes are saved through SerieViewModel2, series to the library through
        // SerieViewModel, magazines through EditionViewModel; anything else, null included, throws
        // NoWhenBranchMatchedException.
        if (likable instanceof EpisodeLikable) {
            likeResponse = getLikableViewModel().saveEpisode(((EpisodeLikable) likable).getEpisodeId(), like);
        } else if (likable instanceof SeriesLikable) {
            likeResponse = getSerieViewModel().saveSerieToLibrary(((SeriesLikable) likable).getSerieId(), like);
        } else {
            if (!(likable instanceof MagazineLikable)) {
                throw new NoWhenBranchMatchedException();
            }
            likeResponse = getFollowableViewModel().likeMagazine(((MagazineLikable) likable).getMagazineId(), like);
        }
        likeResponse.observe(getViewLifecycleOwner(), new Observer<Resource<Unit>>() {
            public final void onChanged(Resource<Unit> resource) {
                if (resource instanceof Success) {
                    likable.sendLike(like);
                    SerieFragment.notifyLikableChanged(SerieFragment.this, like);
                } else if (resource instanceof WrappedErrorException) {
                    // A failed like (true) resets likableState to false, and a failed unlike
                    // resets it to true.
                    SerieFragment.this.getLikableState().setValue(Boolean.valueOf(like ^ true));
                }
            }
        });
    }

    /**
     * Shows the alert only when a context exists, areNotificationsEnabled returns false for it,
     * and the user is following rather than unfollowing.
     */
    private final void showNotificationDisableAlert(boolean follow) {
        Context it = getContext();
        if (it != null && !AppExtensionsKt.areNotificationsEnabled(it) && follow) {
            Integer title = R.string.serie_follow_but_notification_disable_alert_title;
            // Sets up the alert: the positive button opens the notification settings, the negative one dismisses it
            final class AlertSetup extends Lambda implements Function1 {
                AlertSetup() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    setUp((AlertBuilder) p1);
                    return Unit.INSTANCE;
                }

                public final void setUp(AlertBuilder<? extends DialogInterface> builder) {
                    final class SettingsOpener extends Lambda implements Function1 {
                        SettingsOpener() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object p1) {
                            openNotificationSettings((DialogInterface) p1);
                            return Unit.INSTANCE;
                        }

                        /**
                         * Reads the context again at click time and skips opening settings if the
                         * fragment was detached after the alert appeared.
                         */
                        public final void openNotificationSettings(DialogInterface dialog) {
                            Intent intent = IntentsKt.createNotificationSettingsIntent(SerieFragment.this.getContext());
                            Context context = SerieFragment.this.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                    builder.positiveButton(R.string.serie_follow_but_notification_disable_alert_ok, new SettingsOpener());
                    builder.negativeButton(R.string.serie_follow_but_notification_disable_alert_cancel, DismissDialogListener.INSTANCE);
                }
            }
            AlertSetup alertSetup = new AlertSetup();
            FragmentActivity activity = requireActivity();
            // Anko builds the dialog from the message and title resources, applies AlertSetup to
            // add both buttons, and show displays it over the host activity.
            org.jetbrains.anko.AndroidDialogsKt.alert(activity, R.string.serie_follow_but_notification_disable_alert_text, title, alertSetup)
                    .show();
        }
    }

    /**
     * Each observer is bound to the view lifecycle; since both fields hold a value from
     * construction, each callback first gets the current value, initially false, once the view
     * starts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.followableState.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            public final void onChanged(Boolean it) {
                SerieFragment serieFragment = SerieFragment.this;
                serieFragment.onFollowableStateChanged(it.booleanValue());
            }
        });
        this.likableState.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            public final void onChanged(Boolean it) {
                SerieFragment serieFragment = SerieFragment.this;
                serieFragment.onLikableStateChanged(it.booleanValue());
            }
        });
    }

    /**
     * Reached only from a successful follow response: refreshes the profile, calls vibrate, then
     * publishes the state to the observer registered in onActivityCreated.
     */
    private final void updateFollowableState(boolean follow) {
        getFollowViewModel().refreshUserProfile();
        AppExtensionsKt.vibrate(this);
        this.followableState.setValue(Boolean.valueOf(follow));
    }

    private final void updateLikableState(boolean like) {
        getFollowViewModel().refreshUserProfile();
        AppExtensionsKt.vibrate(this);
        this.likableState.setValue(Boolean.valueOf(like));
        // Follows setValue, so an active onLikableStateChanged observer has already run when
        // onLikableToggled fires.
        onLikableToggled(like);
    }

    /**
     * Only wraps the factories in lazies with LazyThreadSafetyMode.NONE, which skips locking, so
     * no activity is needed yet and the getters must stay on one thread.
     */
    public SerieFragment() {
        super(0);
        FollowViewModelOwnerProvider followOwner = new FollowViewModelOwnerProvider(this);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        this.followViewModelLazy = LazyKt.lazy(lazyMode, new FollowViewModelProvider(this, null, null, followOwner, null));
        SerieViewModelOwnerProvider serieOwner = new SerieViewModelOwnerProvider(this);
        this.serieViewModelLazy = LazyKt.lazy(lazyMode, new SerieViewModelProvider(this, null, null, serieOwner, null));
        LikableViewModelOwnerProvider likableOwner = new LikableViewModelOwnerProvider(this);
        this.likableViewModelLazy = LazyKt.lazy(lazyMode, new LikableViewModelProvider(this, null, null, likableOwner, null));
        FollowableViewModelOwnerProvider followableOwner = new FollowableViewModelOwnerProvider(this);
        this.followableViewModelLazy = LazyKt.lazy(lazyMode, new FollowableViewModelProvider(this, null, null, followableOwner, null));
        this.followableState = new MutableLiveData<>(false);
        this.likableState = new MutableLiveData<>(false);
    }

    public static final void notifyFollowableChanged(SerieFragment fragment, boolean follow) {
        fragment.updateFollowableState(follow);
    }

    public static final void notifyLikableChanged(SerieFragment fragment, boolean like) {
        fragment.updateLikableState(like);
    }
}
