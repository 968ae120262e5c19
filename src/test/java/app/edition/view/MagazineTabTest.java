/*
 * Drives the app's magazine tab in Robolectric through the EditionScreens helpers. It checks what
 * the views show and which activities the app starts or what it stores. Each test starts the
 * backend first and stops Koin afterwards, so every test builds its own dependency graph. Data a
 * test writes goes through repositories taken from Koin, and comment texts carry a random mark so
 * a test matches only its own comments even when the backend holds others.
 */
package app.edition.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.webtoonfactory.AppHost;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.data.entity.CommentRequest;
import com.ixvivik.webtoonfactory.domain.entity.Comment;
import com.ixvivik.webtoonfactory.domain.entity.Edition;
import com.ixvivik.webtoonfactory.ui.MainActivity;
import com.ixvivik.webtoonfactory.ui.comment.CommentFragment;

import domain.CommentRepository;
import domain.MagazineRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The magazine tab: the magazine list, an edition's host, its summary and its series, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTabTest {
    /**
     * The id of the edition titled Factory Mag #12. Tests compare it with the MAGAZINE_ID argument
     * and use it to send comments and to read the edition back.
     */
    private static final int FACTORY_MAG_12 = 1002;

    @Before
    public void startBackend() {
        // Sets the api url system property to the running backend's base url before the test
        // launches any activity.
        AppHost.startBackend();
    }

    @After
    public void stopKoin() {
        // Koin's context is global, so stopping it here lets the next test's application start its
        // own.
        GlobalContextExtKt.stopKoin();
    }

    /** The list of magazine previews; a tap opens that edition. */
    @Test
    public void magazineListOpensTheTappedEdition() {
        MainActivity activity = EditionScreens.startOnMagazineTab();
        RecyclerView list = Screens.fragment(activity, MagazinesFragment.class).requireView().findViewById(R.id.contentView);
        List<String> texts = EditionScreens.texts(list);
        // texts holds every visible, non-empty text of every row as the list is scrolled through,
        // so this checks that both titles are present in any order.
        assertTrue(texts.toString(), texts.contains("Weekly Rush #3") && texts.contains("Factory Mag #12"));
        assertTrue(texts.toString(), texts.contains("Available for 25 more days"));

        // openEdition taps the row's title, or the nearest clickable view above it, and returns
        // the host fragment that the tap opened.
        EditionHostFragment host = EditionScreens.openEdition(activity, "Factory Mag #12");

        // The tap must pass the row's edition id, 1002, as the MAGAZINE_ID argument.
        assertEquals(FACTORY_MAG_12, host.requireArguments().getInt("MAGAZINE_ID"));
        assertEquals("Factory Mag #12", ((Toolbar) host.requireView().findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** The edition's two tabs, and a signed-in reader follows and likes the magazine. */
    @Test
    public void editionHasItsTabsAndIsFollowedAndLiked() {
        // The reader is signed in before the activity starts, so the session already holds when
        // the edition opens.
        Screens.signIn();
        MainActivity activity = EditionScreens.startOnMagazineTab();
        View host = EditionScreens.openEdition(activity, "Factory Mag #12").requireView();
        TabLayout tabs = host.findViewById(R.id.editionTabs);
        assertEquals("Summary", tabs.getTabAt(0).getText().toString());
        assertEquals("Series", tabs.getTabAt(1).getText().toString());

        host.findViewById(R.id.editionFollowButton).performClick();
        Screens.settle();
        host.findViewById(R.id.editionLikeButton).performClick();
        Screens.settle();

        assertEquals("Following", ((Button) host.findViewById(R.id.editionFollowButton)).getText().toString());
        // The button text alone could change without anything being stored, so the repository read
        // below checks the edition itself.
        assertEquals("Liked (1)", ((Button) host.findViewById(R.id.editionLikeButton)).getText().toString());
        // blockingGet waits for the RxJava result, so the assertions that follow see the stored
        // edition.
        Edition edition = Screens.koin(MagazineRepository.class).getEdition(FACTORY_MAG_12).blockingGet();
        assertTrue(edition.isFollowed());
        assertTrue(edition.isLiked());
    }

    /** The summary's blocks, an ad that opens its link, and the two newest comments, whose reply opens the comment screen. */
    @Test
    public void summaryShowsItsBlocksAndTwoCommentPreviews() {
        Screens.signIn();
        // Six characters of a random UUID make these comment texts unique to this run.
        String mark = UUID.randomUUID().toString().substring(0, 6);
        CommentRepository comments = Screens.koin(CommentRepository.class);
        comments.sendComment(new CommentRequest(null, null, FACTORY_MAG_12, null, "older " + mark)).blockingGet();
        comments.sendComment(new CommentRequest(null, null, FACTORY_MAG_12, null, "middle " + mark)).blockingGet();
        // The three comments are sent in order, so this one is the latest. The returned Comment
        // supplies the id and pseudo that the reply screen must receive.
        Comment newest = comments.sendComment(new CommentRequest(null, null, FACTORY_MAG_12, null, "newest " + mark)).blockingGet();
        MainActivity activity = EditionScreens.startOnMagazineTab();
        EditionScreens.openEdition(activity, "Factory Mag #12");
        RecyclerView summary = EditionScreens.tab(activity, 0);

        List<String> texts = EditionScreens.texts(summary);
        for (String shown : new String[]{"Welcome back", "Editorial", "The mist is back.", "Mist Chronicles", "Canned Laughter",
                "See all comments", "newest " + mark, "middle " + mark}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // Only the two newest comments are previewed, so the first one sent must be absent.
        assertFalse(texts.contains("older " + mark));

        // viewWithId scrolls until a row holds the ad icon. Its click must start an ACTION_VIEW
        // intent, which is read from Robolectric's record of started activities.
        EditionScreens.viewWithId(summary, R.id.edition_summary_ad_icon).performClick();
        Screens.settle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.comics-portal.example/artbook", browser.getDataString());

        // itemOf climbs from the text to the row directly under the list, so the reply button is
        // looked up in that comment's own row.
        View preview = EditionScreens.itemOf(summary, "newest " + mark);
        preview.findViewById(R.id.commentAnswerCta).performClick();
        Screens.settle();
        CommentFragment screen = Screens.fragment(activity, CommentFragment.class);
        assertEquals(FACTORY_MAG_12, screen.requireArguments().getInt("MAGAZINE_ID"));
        // Both the id and the pseudo must come from the newest comment, not from the other
        // preview.
        assertEquals(newest.getId(), screen.requireArguments().getInt("COMMENT_TO_ANSWER"));
        assertEquals(newest.getPseudo(), screen.requireArguments().getString("PSEUDO_TO_ANSWER"));
    }

    /** The series tab lists the edition's episodes and recommended series; a signed-out reader is sent to sign in from the magazine. */
    @Test
    public void seriesTabSendsASignedOutReaderToSignIn() {
        MainActivity activity = EditionScreens.startOnMagazineTab();
        EditionScreens.openEdition(activity, "Factory Mag #12");
        RecyclerView series = EditionScreens.tab(activity, 1);
        List<String> texts = EditionScreens.texts(series);
        // The series tab's rows must include the edition's episodes as well as a recommended
        // series.
        assertTrue(texts.toString(), texts.contains("What the trees said") && texts.contains("Spilled milk"));
        assertTrue(texts.toString(), texts.contains("Canned Laughter"));

        // No one signed in here, so tapping an episode must start the auth activity for a result,
        // with LOGIN_FROM_MAGAZINE set to true.
        EditionScreens.tapText(series, "What the trees said");

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.ixvivik.webtoonfactory.ui.login.AuthActivity", login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("LOGIN_FROM_MAGAZINE", false));
    }

    /** A signed-out reader's like on a comment preview goes to sign-in and leaves the count as it was. */
    @Test
    public void signedOutLikeOnAPreviewGoesToSignInOnly() {
        // The comment is written while signed in, and then the session logs out, so the activity
        // starts signed out with that comment present.
        String mark = UUID.randomUUID().toString().substring(0, 6);
        Screens.signIn();
        Screens.koin(CommentRepository.class).sendComment(new CommentRequest(null, null, FACTORY_MAG_12, null, "liked " + mark)).blockingGet();
        Screens.koin(domain.AuthService.class).logout();
        MainActivity activity = EditionScreens.startOnMagazineTab();
        EditionScreens.openEdition(activity, "Factory Mag #12");
        RecyclerView summary = EditionScreens.tab(activity, 0);

        View preview = EditionScreens.itemOf(summary, "liked " + mark);
        preview.findViewById(R.id.commentLike).performClick();
        Screens.settle();

        // The like count stays 0 and no toast appears, so the only effect is the auth activity
        // started for a result.
        assertEquals("0", ((TextView) preview.findViewById(R.id.commentLikesNumber)).getText().toString());
        assertNull(Screens.lastToast());
        assertEquals("com.ixvivik.webtoonfactory.ui.login.AuthActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The edition screen outlives its activity's recreation (a rotation): its tabs come back with the edition. */
    @Test
    public void editionComesBackAfterTheActivityIsRecreated() {
        ActivityController<MainActivity> controller = EditionScreens.launchOnMagazineTab();
        EditionScreens.openEdition(controller.get(), "Factory Mag #12");

        // Robolectric's recreate destroys and rebuilds the activity as a configuration change
        // does. The host found afterwards must still carry MAGAZINE_ID and show the summary.
        controller.recreate();
        Screens.settle();

        assertEquals(FACTORY_MAG_12, Screens.fragment(controller.get(), EditionHostFragment.class).requireArguments().getInt("MAGAZINE_ID"));
        assertTrue(EditionScreens.texts(EditionScreens.tab(controller.get(), 0)).contains("Welcome back"));
    }

    /** An edition the backend doesn't know shows the error view, not a half-filled host. */
    @Test
    public void unknownEditionShowsTheErrorView() {
        MainActivity activity = EditionScreens.startOnMagazineTab();
        // Navigates straight to 999999, an id that no edition has, bypassing the list.
        navigation.NavigationKt.navigateToMagazine(Screens.fragment(activity, MagazinesFragment.class), 999999);
        Screens.settle();

        View host = Screens.fragment(activity, EditionHostFragment.class).requireView();
        // The error view is visible, the content is hidden and the pager has no adapter, so no tab
        // was built for a missing edition.
        assertEquals(View.VISIBLE, host.findViewById(R.id.errorView).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.contentView).getVisibility());
        assertNull(((androidx.viewpager.widget.ViewPager) host.findViewById(R.id.editionViewPager)).getAdapter());
    }
}
