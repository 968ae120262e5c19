/*
 * Shows one edition as a vertical list of sections: a description, one section per content block,
 * a comments header and up to two comment previews. Taps on these sections lead to serie, comment
 * and sign-in screens. The edition is fixed at construction; onViewCreated finds the list view,
 * then onActivityCreated sets the list's layout and adapter and fills the adapter, so that order
 * must hold. Three view models are held as lazy values whose owner is the hosting activity. Liking
 * a comment updates its row at once, saves through the comment view model, and reverts the row if
 * the save reports an error.
 */
package app.edition.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentArgs;
import app.comment.CommentViewModel;
import app.edition.EditionViewModel;
import navigation.NavigationKt;
import app.settings.AccountViewModel;
import app.ui.Resource;
import app.ui.StatefulFragment;
import app.ui.Success;
import app.ui.WrappedErrorException;
import app.util.AppExtensionsKt;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.Block;
import com.ixvivik.webtoonfactory.domain.entity.Comment;
import com.ixvivik.webtoonfactory.domain.entity.Edition;
import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.ixvivik.webtoonfactory.ui.login.AuthActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

import org.jetbrains.anko.internals.AnkoInternals;

public final class EditionFragment extends StatefulFragment {

    /**
     * Set in onViewCreated; setupRecyclerView throws an uninitialized-property exception if it
     * runs before that.
     */
    private RecyclerView editionList;
    /**
     * Cleared by clearViewCache when the view is destroyed; clearing is skipped while it is null.
     */
    private HashMap cachedItems;
    /**
     * Edition shown by this fragment; bindBlocks rebuilds the list from it each time
     * onActivityCreated runs.
     */
    private final Edition edition;
    /**
     * Lazy holders built with LazyThreadSafetyMode.NONE, so reads are not synchronized: read them
     * only from the main thread. Read them only while the fragment is attached, because their
     * owner producers call requireActivity.
     */
    private final Lazy editionViewModel;
    private final Lazy loginViewModel;
    private final Lazy commentViewModel;
    /**
     * Created once with the fragment and reused for every view it creates; bindBlocks clears and
     * refills its sections each time.
     */
    private final SectionedRecyclerViewAdapter sectionAdapter;

    public EditionFragment(Edition edition) {
        super(R.layout.fragment_edition_tab);
        this.edition = edition;
        // Each owner producer returns the hosting activity, so the view models live in the
        // activity's store rather than being tied to this fragment.
        ActivityScopeProvider editionOwner = new ActivityScopeProvider(this);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        editionViewModel = LazyKt.lazy(mode, new EditionViewModelProducer(this, null, null, editionOwner, null));
        CommentScopeProvider loginOwner = new CommentScopeProvider(this);
        loginViewModel = LazyKt.lazy(mode, new AccountViewModelProducer(this, null, null, loginOwner, null));
        SerieScopeProvider commentOwner = new SerieScopeProvider(this);
        commentViewModel = LazyKt.lazy(mode, new CommentViewModelProducer(this, null, null, commentOwner, null));
        sectionAdapter = new SectionedRecyclerViewAdapter();
    }

    /**
     * Flips the liked state of a comment and updates its row. The branch is chosen on the state
     * before the flip, the count moves by one, and the flag is flipped last. Example: liked with 5
     * likes becomes unliked with 4 and an empty white icon; unliked with 5 becomes liked with 6
     * and a filled icon. Calling it twice restores both count and flag, which is how a failed save
     * is undone.
     */
    private void toggleLike(Edition edition, Comment comment, View view) {
        int likes;
        if (comment.isLiked()) {
            int likeIcon = R.id.commentLikeIcon;
            ((ImageView) view.findViewById(likeIcon))
                    .setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_like_empty, null));
            ((ImageView) view.findViewById(likeIcon))
                    .setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null));
            likes = comment.getLikes() - 1;
        } else {
            int likeIcon = R.id.commentLikeIcon;
            ((ImageView) view.findViewById(likeIcon))
                    .setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_like_filled, null));
            // The filled icon is tinted with the color derived from the edition; a derived color
            // of 0 leaves the icon's current color filter unchanged.
            int color = AppExtensionsKt.toColorStateList$default(edition.getColor(), 0, 2, null).getDefaultColor();
            if (color != 0) {
                ((ImageView) view.findViewById(likeIcon)).setColorFilter(color);
            }
            likes = comment.getLikes() + 1;
        }
        comment.setLikes(likes);
        TextView likesNumber = (TextView) view.findViewById(R.id.commentLikesNumber);
        Intrinsics.checkNotNullExpressionValue(likesNumber, "item.commentLikesNumber");
        likesNumber.setText(String.valueOf(comment.getLikes()));
        comment.setLiked(!comment.isLiked());
    }

    /**
     * Attaches the shared adapter under a linear layout; it reads editionList, so it must run
     * after onViewCreated.
     */
    private void setupRecyclerView() {
        // create a vertical RecyclerView
        RecyclerView list = this.editionList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editionList");
        }
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView sameList = this.editionList;
        if (sameList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editionList");
        }
        sameList.setAdapter(sectionAdapter);
    }

    /**
     * Reading a lazy value resolves the view model through its producer on the first call; later
     * calls return the same instance.
     */
    private AccountViewModel getLoginViewModel() {
        return (AccountViewModel) loginViewModel.getValue();
    }

    private CommentViewModel getCommentViewModel() {
        return (CommentViewModel) commentViewModel.getValue();
    }

    /**
     * Opens the comment screen for the edition, passing its id, its derived color, the total
     * number of its comments and, for a reply, the target comment id and author pseudo. Both reply
     * values are null when the full list is opened from the header.
     */
    private void navigateToComment(Edition edition, Integer replyTo, String pseudo) {
        NavHostFragment.findNavController(this)
                .navigate(R.id.goToComment,
                        CommentArgs.createMagazineArgs(edition.getId(),
                                AppExtensionsKt.toColorStateList$default(edition.getColor(), 0, 2, null).getDefaultColor(),
                                edition.getComments().size(), replyTo, pseudo));
    }

    /**
     * Binds the like handler to one comment, so each preview row toggles only its own comment.
     */
    private Function1<View, Unit> createLikeAction(Edition edition, Comment comment) {
        return new LikeAction(edition, comment);
    }

    /**
     * Rebuilds every section from scratch, so calling it again does not duplicate rows. List
     * order: description, then one section per block in the edition's block order, then the
     * comments header, then previews. Only the first two comments get a preview: with five
     * comments the first two show, with none the header stands alone.
     */
    private void bindBlocks(Edition edition) {
        // each block is mapped to a Section
        sectionAdapter.removeAllSections();
        sectionAdapter.addSection(new EditionDescriptionSection(edition));
        Iterator<Block> iterator = edition.getBlocks().iterator();
        while (iterator.hasNext()) {
            Block block = iterator.next();
            // Use BlockTypeEnum to create the Section associated with the block
            Section section;
            // A block type outside these three stops the build with an exception, so a new type
            // needs its own case here before editions using it can be shown.
            switch (block.getType()) {
                case SERIE:
                    // A serie section is built only while the fragment has a context.
                    section = getContext() != null ? new EditionSerieSection(block, new SerieClickAction(block, this)) : null;
                    break;
                case TEXT:
                    section = new EditionTextSection(block);
                    break;
                case AD:
                    section = new EditionAdSection(block, new AdClickAction());
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            sectionAdapter.addSection(section);
        }
        // A tap on the header opens the full comment list with no reply target.
        sectionAdapter.addSection(new EditionCommentsTitleSection(edition.getColor(), new CommentsTitleClickAction(edition)));
        for (Comment comment : CollectionsKt.take(edition.getComments(), 2)) {
            sectionAdapter.addSection(new EditionCommentPreviewSection(comment, edition, createLikeAction(edition, comment), new CommentReplyAction(comment, this, edition)));
        }
        // One full refresh after all sections are added.
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the view cache after the base class has torn the view down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The list is looked up here because onActivityCreated, which runs after this method,
        // reads editionList.
        View found = view.findViewById(R.id.contentViewSummary);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.contentViewSummary)");
        editionList = (RecyclerView) found;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.cachedItems;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Runs after onViewCreated, so editionList is already set when the list is configured and
     * filled; a newly created view gets a freshly rebuilt adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
        bindBlocks(edition);
    }

    /**
     * Ad sections pass a Serie to this action, which opens that serie's screen the same way a
     * serie section tap does.
     */
    private final class AdClickAction extends Lambda implements Function1 {
        AdClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onSerieClick((Serie) o);
            return Unit.INSTANCE;
        }

        public final void onSerieClick(Serie serie) {
            Intrinsics.checkNotNullParameter(serie, "it");
            NavigationKt.navigateToSerie(EditionFragment.this, serie.getId(), null, serie);
        }
    }

    /**
     * Takes no argument; invoking it opens the edition's full comment list.
     */
    private final class CommentsTitleClickAction extends Lambda implements Function0 {
        final Edition edition;

        CommentsTitleClickAction(Edition edition) {
            super(0);
            this.edition = edition;
        }

        public final void openComments() {
            navigateToComment(edition, null, null);
        }

        @Override
        public Object invoke() {
            openComments();
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles a tap on the like control of one comment, which is captured together with its
     * edition.
     */
    private final class LikeAction extends Lambda implements Function1 {
        final Edition edition;
        final Comment comment;

        LikeAction(Edition edition, Comment comment) {
            super(1);
            this.edition = edition;
            this.comment = comment;
        }

        @Override
        public Object invoke(Object o) {
            onItemClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onItemClick(View item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Users without an active account are sent to the sign-in screen
            if (!getLoginViewModel().isAccountActive()) {
                // Request code 100 tags the sign-in result; the like is not applied and the row
                // stays unchanged.
                Pair[] params = new Pair[0];
                FragmentActivity activity = requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                startActivityForResult(AnkoInternals.createIntent(activity, AuthActivity.class, params), 100);
                return;
            }
            // The row changes before the save so the tap shows at once; comment.isLiked() now
            // holds the new state, which is the value saved.
            toggleLike(edition, comment, item);
            // The save result goes to LikeResultObserver, which either logs the like or reverts
            // it.
            AppExtensionsKt.observeOnce(getCommentViewModel().saveComment(comment.getId(), comment.isLiked()), EditionFragment.this, new LikeResultObserver(item));
        }

        /**
         * Success logs the new state, WrappedErrorException undoes the optimistic toggle and shows
         * a toast, and any other Resource is ignored.
         */
        private final class LikeResultObserver implements Observer<Resource<Unit>> {
            final View item;

            LikeResultObserver(View item) {
                this.item = item;
            }

            @Override
            public void onChanged(Resource<Unit> result) {
                if (result instanceof Success) {
                    // Logs the liked state after the toggle together with the edition and comment
                    // ids.
                    getDependency().logBoolPairToggle(comment.isLiked(), edition.getId(), comment.getId());
                } else if (result instanceof WrappedErrorException) {
                    // Undo the action
                    toggleLike(edition, comment, item);
                    // requireActivity throws if the fragment is no longer attached when the error
                    // result arrives.
                    FragmentActivity activity = requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    Toast toast = Toast.makeText(activity, R.string.error_default_message, Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                }
            }
        }
    }

    /**
     * Opens the tapped serie's screen from the fragment it holds.
     */
    static final class SerieClickAction extends Lambda implements Function1 {
        final EditionFragment fragment;

        SerieClickAction(Block block, EditionFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object o) {
            onSerieClick((Serie) o);
            return Unit.INSTANCE;
        }

        public final void onSerieClick(Serie serie) {
            Intrinsics.checkNotNullParameter(serie, "it");
            NavigationKt.navigateToSerie(fragment, serie.getId(), null, serie);
        }
    }

    /**
     * Opens the comment screen as a reply, passing the comment's id and author pseudo so the new
     * comment targets it.
     */
    static final class CommentReplyAction extends Lambda implements Function1 {
        final Comment comment;
        final EditionFragment fragment;
        final Edition edition;

        CommentReplyAction(Comment comment, EditionFragment fragment, Edition edition) {
            super(1);
            this.comment = comment;
            this.fragment = fragment;
            this.edition = edition;
        }

        @Override
        public Object invoke(Object o) {
            onReplyClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onReplyClick(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            fragment.navigateToComment(edition, comment.getId(), comment.getPseudo());
        }
    }

    // Supplies the hosting activity as owner of the shared view model
    public static final class ActivityScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
        final Fragment fragment;

        public ActivityScopeProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelOwner invoke() {
            ViewModelOwner.Companion companion = ViewModelOwner.Companion;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return companion.from(activity, fragment.requireActivity());
        }
    }

    // Supplies the hosting activity as owner of the shared view model
    public static final class CommentScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
        final Fragment fragment;

        public CommentScopeProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelOwner invoke() {
            ViewModelOwner.Companion companion = ViewModelOwner.Companion;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Passed to the account view model's producer; it returns the activity like the other
            // two providers.
            return companion.from(activity, fragment.requireActivity());
        }
    }

    // Supplies the hosting activity as owner of the shared view model
    public static final class SerieScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
        final Fragment fragment;

        public SerieScopeProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelOwner invoke() {
            ViewModelOwner.Companion companion = ViewModelOwner.Companion;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Passed to the comment view model's producer.
            return companion.from(activity, fragment.requireActivity());
        }
    }

    // Resolves the view model when the lazy field is first read
    public static final class EditionViewModelProducer extends Lambda implements Function0 {
        final Fragment fragment;
        final Qualifier qualifier;
        final Function0 stateProducer;
        final Function0 ownerProducer;
        final Function0 parameters;

        public EditionViewModelProducer(Fragment fragment, Qualifier qualifier, Function0 stateProducer, Function0 ownerProducer, Function0 parameters) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.stateProducer = stateProducer;
            this.ownerProducer = ownerProducer;
            this.parameters = parameters;
        }

        @Override
        public final ViewModel invoke() {
            return FragmentExtKt.getViewModel(fragment, qualifier, stateProducer, ownerProducer, Reflection.getOrCreateKotlinClass(EditionViewModel.class), parameters);
        }
    }

    // Resolves the view model when the lazy field is first read
    public static final class AccountViewModelProducer extends Lambda implements Function0 {
        final Fragment fragment;
        final Qualifier qualifier;
        final Function0 stateProducer;
        final Function0 ownerProducer;
        final Function0 parameters;

        public AccountViewModelProducer(Fragment fragment, Qualifier qualifier, Function0 stateProducer, Function0 ownerProducer, Function0 parameters) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.stateProducer = stateProducer;
            this.ownerProducer = ownerProducer;
            this.parameters = parameters;
        }

        @Override
        public final ViewModel invoke() {
            return FragmentExtKt.getViewModel(fragment, qualifier, stateProducer, ownerProducer, Reflection.getOrCreateKotlinClass(AccountViewModel.class), parameters);
        }
    }

    // Resolves the view model when the lazy field is first read
    public static final class CommentViewModelProducer extends Lambda implements Function0 {
        final Fragment fragment;
        final Qualifier qualifier;
        final Function0 stateProducer;
        final Function0 ownerProducer;
        final Function0 parameters;

        public CommentViewModelProducer(Fragment fragment, Qualifier qualifier, Function0 stateProducer, Function0 ownerProducer, Function0 parameters) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.stateProducer = stateProducer;
            this.ownerProducer = ownerProducer;
            this.parameters = parameters;
        }

        @Override
        public final ViewModel invoke() {
            return FragmentExtKt.getViewModel(fragment, qualifier, stateProducer, ownerProducer, Reflection.getOrCreateKotlinClass(CommentViewModel.class), parameters);
        }
    }
}
