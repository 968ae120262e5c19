/*
 * Exercises the magazine comment screen in MainActivity under Robolectric, with a backend started
 * before each test and Koin stopped after. Comments are seeded directly through CommentRepository
 * for the magazine WEEKLY_RUSH_3. The screen is then reached through the edition UI in
 * openComments, and rows are located by their exact text. A random mark is appended to every text
 * a test posts, so its rows are told apart from any other comment on the same magazine. Checks
 * combine row order, indent and visibility on screen with fresh reads from the backend through
 * find or fetchMagazineComments.
 */
package com.ixvivik.webtoonfactory.ui.comment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentAdapter;
import app.edition.view.EditionScreens;

import com.ixvivik.webtoonfactory.AppHost;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.data.entity.CommentRequest;
import com.ixvivik.webtoonfactory.domain.entity.Comment;
import com.ixvivik.webtoonfactory.ui.MainActivity;

import domain.CommentRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comments of a magazine, reached from the edition's summary, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * Must be the id of the edition openComments opens by its title, since comments posted here
     * are expected on that screen.
     */
    private static final int WEEKLY_RUSH_3 = 2001;

    /**
     * JUnit creates a new instance for each test, so each test gets its own six-character mark.
     */
    private final String mark = UUID.randomUUID().toString().substring(0, 6);
    private MainActivity activity;

    @Before
    public void startBackend() {
        AppHost.startBackend();
    }

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private Comment post(Integer answered, String text) {
        // answered goes into the request as the id of the comment replied to: null for a top-level
        // comment, question.getId() for its answer in the first test.
        return Screens.koin(CommentRepository.class).sendComment(new CommentRequest(null, null, WEEKLY_RUSH_3, answered, text)).blockingGet();
    }

    /** The magazine tab, Weekly Rush #3, its summary's "See all comments": the comment screen's list. */
    private RecyclerView openComments() {
        // Opens the app on the magazine tab, the edition and its summary's comment link, then
        // reads the list from the shown CommentFragment's view, so that fragment must already be
        // added.
        activity = EditionScreens.startOnMagazineTab();
        EditionScreens.openEdition(activity, "Weekly Rush #3");
        EditionScreens.tapText(EditionScreens.tab(activity, 0), "See all comments");
        return Screens.fragment(activity, CommentFragment.class).requireView().findViewById(R.id.contentView);
    }

    /** Where the comment's block starts in its row, as laid out. */
    private static int indent(View row) {
        // getLeft is relative to the row, so 0 means no indent; the row must be laid out for this
        // to be meaningful.
        return row.findViewById(R.id.commentItemLayout).getLeft();
    }

    /** The comments with their answers indented under them, a like icon coloured only for a liked comment. */
    @Test
    public void commentsShowTheirAnswersIndentedUnderThemAndOnlyLikedIconsColoured() {
        Screens.signIn();
        Comment question = post(null, "question " + mark);
        post(question.getId(), "answer " + mark);

        RecyclerView list = openComments();

        View questionRow = EditionScreens.itemOf(list, "question " + mark);
        View answerRow = EditionScreens.itemOf(list, "answer " + mark);
        // The answer sits at the very next adapter position after its question.
        assertEquals(list.getChildAdapterPosition(questionRow) + 1, list.getChildAdapterPosition(answerRow));
        assertEquals(0, indent(questionRow));
        assertTrue(indent(answerRow) > 0);
        // Only a top-level comment offers the answer action; an answer hides it, so replies stay
        // one level deep.
        assertEquals(View.VISIBLE, questionRow.findViewById(R.id.commentAnswerCta).getVisibility());
        assertEquals(View.GONE, answerRow.findViewById(R.id.commentAnswerCta).getVisibility());

        // The liked question's row, recycled for the answer no one liked, loses the edition's colour.
        questionRow.findViewById(R.id.commentLikeLayout).performClick();
        // Lets the like reach the backend and the row redraw before the recycling check.
        Screens.settle();
        ((CommentAdapter) list.getAdapter()).onBindViewHolder(
                (CommentAdapter.CommentViewHolder) list.getChildViewHolder(questionRow), list.getChildAdapterPosition(answerRow));
        assertEquals(null, ((ImageView) questionRow.findViewById(R.id.commentLikeIcon)).getColorFilter());
    }

    /** An empty text is not sent; a comment is posted and shown; an answer names its author and lands under it. */
    @Test
    public void postsACommentAndAnAnswerButNoEmptyText() {
        Screens.signIn();
        RecyclerView list = openComments();
        // The count is taken from the backend, so the empty-send check below does not depend on
        // what the screen shows.
        int before = Screens.koin(CommentRepository.class).fetchMagazineComments(WEEKLY_RUSH_3).blockingGet().size();

        Screens.tap(activity, R.id.commentSendIcon);
        // Tapping send with an empty input posts nothing: the backend count is unchanged.
        assertEquals(before, Screens.koin(CommentRepository.class).fetchMagazineComments(WEEKLY_RUSH_3).blockingGet().size());

        Screens.type(activity, R.id.commentInput, "hello " + mark);
        Screens.tap(activity, R.id.commentSendIcon);
        // The toolbar title counts the new comment: with 4 before, it reads "Comments (5)".
        assertEquals("Comments (" + (before + 1) + ")", ((Toolbar) Screens.view(activity, R.id.toolbar)).getTitle().toString());
        View posted = EditionScreens.itemOf(list, "hello " + mark);
        // The author name shown on the row is kept, since the reply banner must repeat it.
        String author = ((TextView) posted.findViewById(R.id.commentAuthor)).getText().toString();

        posted.findViewById(R.id.commentAnswerCta).performClick();
        Screens.settle();
        // The answer action fills the banner with "By " and the author of the comment being
        // answered.
        assertEquals("By " + author, Screens.text(activity, R.id.commentInputAuthorName));
        Screens.type(activity, R.id.commentInput, "reply " + mark);
        Screens.tap(activity, R.id.commentSendIcon);

        View question = EditionScreens.itemOf(list, "hello " + mark);
        View answer = EditionScreens.itemOf(list, "reply " + mark);
        assertEquals(list.getChildAdapterPosition(question) + 1, list.getChildAdapterPosition(answer));
        // After the reply is sent, the banner is hidden and the input emptied, ready for a new
        // top-level comment.
        assertEquals(View.GONE, Screens.view(activity, R.id.commentInputAuthorName).getVisibility());
        assertEquals("", Screens.text(activity, R.id.commentInput));

        // The comment written after the answer is no answer.
        Screens.type(activity, R.id.commentInput, "after " + mark);
        Screens.tap(activity, R.id.commentSendIcon);
        // Answer mode lasts for a single send; the next comment is top-level, with no indent.
        assertEquals(0, indent(EditionScreens.itemOf(list, "after " + mark)));
    }

    /** A comment is liked and unliked, and reported once the alert is confirmed. */
    @Test
    public void likesUnlikesAndReportsAComment() {
        Screens.signIn();
        Comment comment = post(null, "likeable " + mark);
        RecyclerView list = openComments();
        View row = EditionScreens.itemOf(list, "likeable " + mark);

        row.findViewById(R.id.commentLikeLayout).performClick();
        Screens.settle();
        // One tap raises the count to 1 and the backend records the like; a second tap brings both
        // back.
        assertEquals("1", ((TextView) row.findViewById(R.id.commentLikesNumber)).getText().toString());
        assertTrue(find(comment.getId()).isLiked());
        row.findViewById(R.id.commentLikeLayout).performClick();
        Screens.settle();
        assertEquals("0", ((TextView) row.findViewById(R.id.commentLikesNumber)).getText().toString());
        assertFalse(find(comment.getId()).isLiked());

        row.findViewById(R.id.commentReport).performClick();
        Screens.settle();
        // The report asks for confirmation first; the latest dialog is cast to AlertDialog to
        // press its positive button.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("Thank you, the comment has been reported.", Screens.lastToast());
        // Once reported, the backend no longer returns the comment to this reader, so find gives
        // null.
        assertEquals(null, find(comment.getId()));
    }

    /** A signed-out reader who sends a comment is sent to sign in first, and nothing is posted. */
    @Test
    public void signedOutReaderIsSentToSignInFirst() {
        // No signIn here, so sending must start the login flow instead of posting.
        RecyclerView list = openComments();
        int before = list.getAdapter().getItemCount();

        Screens.type(activity, R.id.commentInput, "anonymous " + mark);
        Screens.tap(activity, R.id.commentSendIcon);

        assertEquals("com.ixvivik.webtoonfactory.ui.login.AuthActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Nothing was added to the list, and the typed draft stays in the input for after sign-in.
        assertEquals(before, list.getAdapter().getItemCount());
        assertEquals("anonymous " + mark, Screens.text(activity, R.id.commentInput));
    }

    /** The comment of that id as the backend now gives it to the signed-in reader, answers included, or null. */
    private Comment find(int id) {
        // Each call asks the backend again, so likes and reports made through the UI are seen as
        // they stand now.
        List<Comment> comments = Screens.koin(CommentRepository.class).fetchMagazineComments(WEEKLY_RUSH_3).blockingGet();
        for (Comment comment : comments) {
            if (comment.getId() == id) return comment;
        }
        return null;
    }
}
