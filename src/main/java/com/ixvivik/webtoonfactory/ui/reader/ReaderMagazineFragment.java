/*
 * Reader screen for one magazine episode. The episode and magazine ids come from the arguments,
 * MagazineEpisodeViewModel loads the episode, and an observer turns its Loading, Success and error
 * states into screen states. A Success stores the episode, sets the toolbar, copies id, series,
 * metadata and the follow and like flags into the ReaderFragment base, and binds the comment, like
 * and previous/next controls. Every later load, whether from navigation, retry or an activity
 * result, goes through the same loader and observer. logTripleIds is sent where viewing starts
 * (resume, a successful load) and logTripleEvent where it ends (pause, back, leaving for another
 * episode).
 */
package com.ixvivik.webtoonfactory.ui.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.WrappedErrorException;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.StatefulFragment;
import app.ui.Success;
import app.comment.CommentArgs;
import app.ui.follow.EpisodeLikable;
import app.ui.follow.MagazineFollowable;
import app.episode.MagazineEpisodeViewModel;
import app.episode.ReaderPageAdapter;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.EpisodePreview;
import com.ixvivik.webtoonfactory.domain.entity.MagazineEpisode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class ReaderMagazineFragment extends ReaderFragment {
    /**
     * Last episode delivered by a Success. It is null until then, and the like, counter and
     * navigation handlers do nothing while it is null.
     */
    private MagazineEpisode episode;
    /**
     * Stays -1 until onCreateView reads the arguments; every load, log and follow call pairs it
     * with an episode id.
     */
    private int magazineId;
    private HashMap viewCache20;
    private final Lazy viewModel$delegate;

    public ReaderMagazineFragment() {
        ReaderMagazineFragment$StoreHolderProvider provider = new ReaderMagazineFragment$StoreHolderProvider(this);
        // Only builds the lazy; Koin is first asked for the view model when getMagazineViewModel
        // runs, which onViewCreated does.
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ReaderMagazineFragment$MagazineViewModelProvider(this, null, null, provider, null));
        this.magazineId = -1;
    }

    /**
     * Static bridges through which the observer and NavigateAction read and write private state.
     */
    public static final MagazineEpisode access$getEpisode$p(ReaderMagazineFragment fragment) {
        return fragment.episode;
    }

    public static final int access$getMagazineId$p(ReaderMagazineFragment fragment) {
        return fragment.magazineId;
    }

    public static final void access$openEpisodeById(ReaderMagazineFragment fragment, int episodeId) {
        fragment.openEpisode(episodeId);
    }

    public static final void access$setEpisode$p(ReaderMagazineFragment fragment, MagazineEpisode receiver) {
        fragment.episode = receiver;
    }

    public static final void access$setupClicksFor(ReaderMagazineFragment fragment) {
        fragment.setupNavClicks();
    }

    private final MagazineEpisodeViewModel getMagazineViewModel() {
        return (MagazineEpisodeViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * The new id goes into the arguments before the load starts, so onRetry and a recreated view
     * ask for the episode last requested, not the one still shown. With no arguments only the load
     * happens. The last episode index is left for the Success path to update.
     */
    private final void openEpisode(int episodeId) {
        Bundle it = getArguments();
        if (it != null) {
            it.putInt("EPISODE_ID", episodeId);
        }
        getMagazineViewModel().loadEpisode(this.magazineId, episodeId);
    }

    private final void observeEpisode() {
        // Observed with the view lifecycle owner, so a recreated view registers again without
        // stacking observers; the untyped onChanged just casts and forwards to the typed one.
        getMagazineViewModel().getEpisodeState().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onChanged((Resource) o);
            }

            public final void onChanged(Resource<MagazineEpisode> resource) {
                // Loading shows progress, Success renders the episode, and WrappedErrorException shows the error
                // state.
                if (resource instanceof Loading) {
                    ReaderMagazineFragment.this.showLoading();
                } else if (resource instanceof Success) {
                    ReaderMagazineFragment fragment = ReaderMagazineFragment.this;
                    MagazineEpisode loadedEpisode = resource.getData();
                    // A Success without data returns before anything changes, so a loading
                    // indicator shown earlier stays on screen.
                    if (loadedEpisode == null) {
                        return;
                    }
                    ReaderMagazineFragment.access$setEpisode$p(fragment, loadedEpisode);
                    FragmentActivity activity = ReaderMagazineFragment.this.getActivity();
                    // Toolbar, up arrow and title are set only when the host is an
                    // AppCompatActivity; the rest of the rendering runs either way.
                    AppCompatActivity appCompatActivity = (AppCompatActivity) (!(activity instanceof AppCompatActivity) ? null : activity);
                    if (appCompatActivity != null) {
                        appCompatActivity.setSupportActionBar((Toolbar) ReaderMagazineFragment.this.findCachedView(R.id.TOOLBAR));
                    }
                    FragmentActivity activity1 = ReaderMagazineFragment.this.getActivity();
                    AppCompatActivity appCompatActivity1 = (AppCompatActivity) (!(activity1 instanceof AppCompatActivity) ? null : activity1);
                    if (appCompatActivity1 != null) {
                        ActionBar actionBar = appCompatActivity1.getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setDisplayHomeAsUpEnabled(true);
                            MagazineEpisode current = ReaderMagazineFragment.access$getEpisode$p(ReaderMagazineFragment.this);
                            String title;
                            // A missing episode or title falls back to an empty title.
                            if (current == null || (title = current.getTitle()) == null) {
                                title = "";
                            }
                            actionBar.setTitle(title);
                        }
                    }
                    // This runs on every Success. setOnClickListener replaces the previous
                    // listener, so repeated loads leave one listener per control.
                    ReaderMagazineFragment.this.setHasOptionsMenu(true);
                    ReaderMagazineFragment.access$setupClicksFor(ReaderMagazineFragment.this);
                    ReaderMagazineFragment fragment1 = ReaderMagazineFragment.this;
                    fragment1.configureImageList(null, ReaderMagazineFragment.access$getEpisode$p(fragment1));
                    MagazineEpisode shown = ReaderMagazineFragment.access$getEpisode$p(ReaderMagazineFragment.this);
                    if (shown != null) {
                        // Base state is filled before renderEpisode, bindCounters and the log
                        // below. The loaded id goes to setLastEpisodeIndex, which reloads,
                        // comments and logs later read back through getLastEpisodeIndex.
                        ReaderMagazineFragment.this.setLastEpisodeIndex(shown.getId());
                        ReaderMagazineFragment.this.setSerieId(shown.getSerieId());
                        ReaderMagazineFragment.this.setEpisodeMetadata(shown.getEpisodeNumber(), shown.getTitle(), shown.getIcon());
                        ReaderMagazineFragment.this.getFollowableState().setValue(shown.getMagazineFollowed());
                        ReaderMagazineFragment.this.getLikableState().setValue(shown.isLiked());
                    }
                    ReaderMagazineFragment.this.renderEpisode();
                    ReaderMagazineFragment.this.bindCounters();
                    // Sent after the base state is updated, so it carries the new episode's ids;
                    // NavigateAction already sent the end event for the episode that was left.
                    ReaderMagazineFragment.this.getDependency()
                            .logTripleIds(ReaderMagazineFragment.this.getLastPosition(), ReaderMagazineFragment.this.getLastEpisodeIndex(),
                            ReaderMagazineFragment.access$getMagazineId$p(ReaderMagazineFragment.this));
                    // Content is shown last, after every control is bound.
                    ReaderMagazineFragment.this.showContent();
                } else if (resource instanceof WrappedErrorException) {
                    ReaderMagazineFragment.this.showError(null);
                }
            }
        });
    }

    /**
     * Picks the previous or next neighbour and its arrow, text and layout views by type, then
     * gives styleActiveButton a NavigateAction to run on click. For example, type NEXT on an
     * episode with a next preview wires the next layout to open that preview's id.
     */
    private final void bindEpisodeButton(MagazineEpisode $receiver, ButtonType type) {
        boolean isPrevious = type == ButtonType.PREVIOUS;
        EpisodePreview targetEpisode = isPrevious ? $receiver.getPreviousEpisode() : $receiver.getNextEpisode();
        ImageView arrowView = (ImageView) findCachedView(isPrevious ? R.id.PREVIOUS_ARROW : R.id.NEXT_ARROW);
        TextView textView = (TextView) findCachedView(isPrevious ? R.id.PREVIOUS_TEXT : R.id.NEXT_TEXT);
        LinearLayout layout = (LinearLayout) findCachedView(isPrevious ? R.id.PREVIOUS_LAYOUT : R.id.NEXT_LAYOUT);
        Intrinsics.checkExpressionValueIsNotNull(layout, "layout");
        Intrinsics.checkExpressionValueIsNotNull((Object) arrowView, "arrowView");
        // Click action: ends tracking of the current episode, then opens the target one
        final class NavigateAction extends Lambda implements Function0 {
            NavigateAction() {
                super(0);
            }

            /**
             * The end event goes out first, while the stored ids still describe the episode being
             * left. openEpisode then requests the target, and logFlagEvent records the direction
             * (true for previous), target number, target id and magazine. A null target makes the
             * click do nothing.
             */
            public final void navigate() {
                if (targetEpisode != null) {
                    ReaderMagazineFragment.this.getDependency()
                            .logTripleEvent(ReaderMagazineFragment.this.getLastPosition(), ReaderMagazineFragment.this.getLastEpisodeIndex(),
                            ReaderMagazineFragment.access$getMagazineId$p(ReaderMagazineFragment.this));
                    ReaderMagazineFragment.access$openEpisodeById(ReaderMagazineFragment.this, targetEpisode.getId());
                    ReaderMagazineFragment.this.getDependency()
                            .logFlagEvent(isPrevious, targetEpisode.getEpisodeNumber(), targetEpisode.getId(),
                            ReaderMagazineFragment.access$getMagazineId$p(ReaderMagazineFragment.this));
                }
            }

            @Override
            public Object invoke() {
                navigate();
                return Unit.INSTANCE;
            }
        }
        styleActiveButton(layout, arrowView, textView, new NavigateAction());
    }

    /**
     * Uses the same three views as bindEpisodeButton, styled inactive with no action; it is used
     * when the view model reports no neighbour on that side.
     */
    private final void bindDisabledNavButton(ButtonType type) {
        boolean isPrevious = type == ButtonType.PREVIOUS;
        ImageView arrowView = (ImageView) findCachedView(isPrevious ? R.id.PREVIOUS_ARROW : R.id.NEXT_ARROW);
        TextView textView = (TextView) findCachedView(isPrevious ? R.id.PREVIOUS_TEXT : R.id.NEXT_TEXT);
        LinearLayout layout = (LinearLayout) findCachedView(isPrevious ? R.id.PREVIOUS_LAYOUT : R.id.NEXT_LAYOUT);
        Intrinsics.checkExpressionValueIsNotNull(layout, "layout");
        Intrinsics.checkExpressionValueIsNotNull((Object) arrowView, "arrowView");
        styleInactiveButton(layout, arrowView, textView);
    }

    /**
     * Wires only the comment and like areas; previous and next clicks come from bindNavButtons.
     */
    private final void setupNavClicks() {
        ((LinearLayout) findCachedView(R.id.COMMENT_LAYOUT)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReaderMagazineFragment.this.openComments();
            }
        });
        ((LinearLayout) findCachedView(R.id.LIKE_LAYOUT)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReaderMagazineFragment.this.toggleLike();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle it = getArguments();
        // With no arguments both ids stay -1; with arguments but a missing key, Bundle.getInt
        // returns 0 instead. Both ids are read again on each view creation.
        int i = -1;
        if (it != null) {
            i = it.getInt("EPISODE_ID");
        }
        // Stored before any load, so onViewCreated requests this id; a Success later replaces it
        // with the loaded episode's id.
        setLastEpisodeIndex(i);
        it = getArguments();
        if (it != null) {
            i = it.getInt("MAGAZINE_ID");
        }
        this.magazineId = i;
        return inflater.inflate(R.layout.fragment_reader, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Flips the magazine's follow state by negating the current value before toggleFollowable, so
     * true asks to unfollow. While the followable state is still null, nothing is sent.
     */
    @Override
    public void onReaderReady() {
        Boolean isFollowing = (Boolean) getFollowableState().getValue();
        if (isFollowing != null) {
            toggleFollowable(new MagazineFollowable(this.magazineId), !isFollowing);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getDependency().logTripleIds(getLastPosition(), getLastEpisodeIndex(), this.magazineId);
    }

    @Override
    public void onPause() {
        super.onPause();
        getDependency().logTripleEvent(getLastPosition(), getLastEpisodeIndex(), this.magazineId);
    }

    /**
     * Opens comments through the goToComment action, passing the last episode index, the position
     * and the comment count as arguments.
     */
    public void openComments() {
        NavController findNavController = NavHostFragment.findNavController(this);
        int i = R.id.goToComment;
        findNavController.navigate(i, CommentArgs.createEpisodeArgs(getLastEpisodeIndex(), getLastPosition(), getCommentCount()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeEpisode();
        // Uses the ids read in onCreateView, which runs earlier in the same view creation.
        getMagazineViewModel().loadEpisode(this.magazineId, getLastEpisodeIndex());
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache20;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Asks for the opposite of the current like state for the loaded episode and its series; it
     * needs both a loaded episode and a non-null like state.
     */
    public void toggleLike() {
        MagazineEpisode episode = this.episode;
        if (episode != null) {
            Boolean isLiked = (Boolean) getLikableState().getValue();
            if (isLiked != null) {
                toggleLikable(new EpisodeLikable(episode.getId(), episode.getSerieId()), !isLiked);
            }
        }
    }

    @Override
    public void onRetry() {
        // The arguments hold the id last requested, which may not have loaded yet.
        Bundle args = getArguments();
        int episodeId = args != null ? args.getInt("EPISODE_ID", getLastEpisodeIndex()) : getLastEpisodeIndex();
        getMagazineViewModel().loadEpisode(this.magazineId, episodeId);
    }

    /**
     * The comment count comes from the base and the likes from the episode; the like state is
     * re-synced from the episode before the navigation controls are bound.
     */
    public void bindCounters() {
        MagazineEpisode episode = this.episode;
        if (episode != null) {
            TextView textView = (TextView) findCachedView(R.id.COMMENTS_TEXT_VIEW);
            Intrinsics.checkExpressionValueIsNotNull(textView, "commentsTextView");
            textView.setText(String.valueOf(getCommentCount()));
            TextView likesView = (TextView) findCachedView(R.id.LIKES_TEXT_VIEW);
            Intrinsics.checkExpressionValueIsNotNull(likesView, "likesTextView");
            likesView.setText(String.valueOf(episode.getLikes()));
            getLikableState().setValue(episode.isLiked());
            bindNavButtons();
        }
    }

    /**
     * The view model decides each side, and each is bound on its own; for example, when only
     * hasNextEpisode is true, previous is styled inactive and next opens the next episode.
     */
    public void bindNavButtons() {
        MagazineEpisode episode = this.episode;
        if (episode != null) {
            if (getMagazineViewModel().hasPreviousEpisode(episode)) {
                bindEpisodeButton(episode, ButtonType.PREVIOUS);
            } else {
                bindDisabledNavButton(ButtonType.PREVIOUS);
            }
            if (getMagazineViewModel().hasNextEpisode(episode)) {
                bindEpisodeButton(episode, ButtonType.NEXT);
            } else {
                bindDisabledNavButton(ButtonType.NEXT);
            }
        }
    }

    /**
     * The follow flag reaches the page adapter only when the list exists and uses a
     * ReaderPageAdapter; otherwise it is dropped.
     */
    @Override
    public void onFollowableStateChanged(boolean isFollowing) {
        RecyclerView.Adapter adapter;
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            adapter = recyclerView.getAdapter();
        } else {
            adapter = null;
        }
        if (!(adapter instanceof ReaderPageAdapter)) {
            adapter = null;
        }
        ReaderPageAdapter readerAdapter = (ReaderPageAdapter) adapter;
        if (readerAdapter != null) {
            readerAdapter.setFollowable(isFollowing);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK (-1) for request code 100 the current episode is reloaded, and the Success
        // path rebinds the counters and flags.
        if (requestCode == 100 && resultCode == -1) {
            getMagazineViewModel().loadEpisode(this.magazineId, getLastEpisodeIndex());
        }
    }

    @Override
    public void onLikableStateChanged(boolean isLiked) {
        // The base handles the change first; the flag is then mirrored into the episode so later
        // bindCounters calls keep it.
        super.onLikableStateChanged(isLiked);
        MagazineEpisode episode = this.episode;
        if (episode != null) {
            episode.setLiked(isLiked);
        }
    }

    @Override
    public void onLikableToggled(boolean isLiked) {
        TextView textView;
        MagazineEpisode episode = this.episode;
        if (episode != null) {
            // The count is adjusted locally rather than reloaded: 41 likes become 42 on a like and
            // 40 on an unlike, and the text shows the new value.
            episode.setLikes(episode.getLikes() + (isLiked ? 1 : -1));
            textView = (TextView) findCachedView(R.id.LIKES_TEXT_VIEW);
            Intrinsics.checkExpressionValueIsNotNull(textView, "likesTextView");
            textView.setText(String.valueOf(episode.getLikes()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed. Back sends the end event,
        // then pops the navigation back stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getDependency().logTripleEvent(getLastPosition(), getLastEpisodeIndex(), magazineId);
                NavHostFragment.findNavController(ReaderMagazineFragment.this).popBackStack();
            }
        };
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.addCallback(this, callback);
            }
        }
    }

    /**
     * Looks up a view of the fragment's layout by id and caches it until the view is destroyed.
     */
    @Override
    public View findCachedView(int viewId) {
        // A cached entry is returned even while getView is null. A miss with no view returns null
        // and caches nothing, and a null lookup is stored but still reads as a miss.
        if (this.viewCache20 == null) {
            this.viewCache20 = new HashMap();
        }
        View view = (View) this.viewCache20.get(Integer.valueOf(viewId));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            this.viewCache20.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
