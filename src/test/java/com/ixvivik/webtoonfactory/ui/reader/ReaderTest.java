/*
 * Drives the serie and magazine readers through AppScreen, entering them with the app's
 * NavigationKt helpers, and checks titles, row counts, footer actions and the state kept on the
 * device and in Koin repositories. @Before gives each test a fresh AppScreen, and @After stops it,
 * which also ends Koin. The helpers count the content RecyclerView's rows, scroll it to its last
 * row to reach the footer, and read the action bar title or a TextView found by its id name. Tests
 * that call Screens.signIn act as a signed-in user; the others stay signed out.
 */
package com.ixvivik.webtoonfactory.ui.reader;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.domain.entity.LinkedEpisode;
import com.ixvivik.webtoonfactory.domain.entity.MagazineEpisode;
import com.ixvivik.webtoonfactory.ui.serie.AppScreen;
import com.ixvivik.webtoonfactory.ui.serie.NetworkState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import domain.FeedRepository;
import domain.MagazineRepository;
import navigation.NavigationKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The readers, opened as the app opens them: the serie reader on "Mist Chronicles" (episodes 111
 * and 112 free, 113 paid), the magazine reader on the stand-in's editions 1002 (episodes 113, 213,
 * 313, with an external call to action) and 2001 (episode 412 alone).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ReaderTest {
    /**
     * This stays null if AppScreen.start threw, which is why stop checks it before stopping.
     */
    private AppScreen app;

    @Before
    public void start() throws Exception {
        app = AppScreen.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    private int rows() {
        // Counts the adapter's items, not the children laid out, so pages off screen still count;
        // the footer is one of these rows.
        return ((RecyclerView) app.find("contentView")).getAdapter().getItemCount();
    }

    /** Scrolls the reader to its footer, as a reader at the end of the episode has. */
    private void scrollToEnd() {
        RecyclerView list = (RecyclerView) app.find("contentView");
        // The footer is the last adapter position, so this reaches it whatever the episode's page
        // count.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle();
    }

    /** Opens that episode of Mist Chronicles in the serie reader, as the serie page does. */
    private void openMistEpisode(int episode) {
        // The arguments are the episode id, serie 1 and the ONLINE state, passed through the same
        // helper the serie page uses, with the fragment on top of the tab doing the navigating.
        NavigationKt.navigateToEpisode(app.top(), episode, 1, NetworkState.ONLINE);
        app.settle();
    }

    private String title() {
        // String.valueOf turns a null title into "null", so a missing title fails the assertion
        // with a readable value instead of throwing.
        return String.valueOf(((androidx.appcompat.app.AppCompatActivity) app.activity()).getSupportActionBar().getTitle());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void readsASerieEpisodeThenTheNextAndKeepsTheProgress() throws Exception {
        Screens.signIn();
        openMistEpisode(111);
        assertTrue(app.top() instanceof ReaderSerieFragment);
        assertEquals("The courier", title());
        // Its 4 pages, then the footer.
        assertEquals(5, rows());

        // find only searches visible views in the hierarchy, so the footer row must be scrolled
        // into place before NEXT_LAYOUT can be tapped.
        scrollToEnd();
        app.tap("NEXT_LAYOUT");
        assertEquals("Into the mist", title());
        // Leaving 111 read to its end saved it on the device and as a reading on the server.
        int local = app.activity().getSharedPreferences("EPISODE_PROGRESSION", Context.MODE_PRIVATE).getInt("111", 0);
        // An episode read to its end is stored as 10000, keyed by its id, in the
        // EPISODE_PROGRESSION preferences.
        assertEquals(10000, local);
        // blockingGet waits for the repository's answer, so the reading sent when leaving 111 can
        // be checked here.
        LinkedEpisode last = Screens.koin(FeedRepository.class).getSerie(1).blockingGet().getLastReading();
        assertEquals(111, last.getEpisodeId());
        assertEquals(10000, last.getProgress());
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void theBottomBarHiddenWhileReadingComesBackAtTheEnd() throws Exception {
        openMistEpisode(111);
        BottomAppBar bar = (BottomAppBar) app.find("bottomAppBar");
        // As the pages scrolling down hide it.
        bar.performHide();
        app.settle();
        // A hidden BottomAppBar is moved down, so a positive translationY shows it is hidden, and
        // 0 after scrolling shows it is back.
        assertTrue(bar.getTranslationY() > 0);
        scrollToEnd();
        assertEquals(0f, bar.getTranslationY(), 0f);
    }

    @Test
    public void anEpisodeNotBoughtYetSaysSoInsteadOfShowingPages() throws Exception {
        Screens.signIn();
        openMistEpisode(113);
        assertEquals("This episode is locked. Unlock it from the serie page.", text("errorView"));
        // find returns null when no visible view has this id name, so the pages list must be
        // absent, not merely empty.
        assertTrue(app.find("contentView") == null);
    }

    @Test
    public void theNextEpisodeLockedShowsItsOwnTitleAndCounters() throws Exception {
        Screens.signIn();
        openMistEpisode(112);
        scrollToEnd();
        app.tap("NEXT_LAYOUT");
        assertEquals("This episode is locked. Unlock it from the serie page.", text("errorView"));
        // The locked episode has no pages, yet the title and like counter still come from episode
        // 113's own data.
        assertEquals("What the trees said", title());
        assertEquals("87", text("LIKES_TEXT_VIEW"));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInForAnEpisodeThatNeedsIt() throws Exception {
        // No sign-in here, so the paid episode asks for an account rather than saying it is
        // locked.
        openMistEpisode(113);
        assertEquals("Sign in to read this episode.", text("errorView"));
    }

    @Test
    public void likingAnEpisodeCountsItAndTellsTheServer() throws Exception {
        Screens.signIn();
        openMistEpisode(112);
        // The count is read before the tap so the test holds whatever the starting number is.
        int likes = Integer.parseInt(text("LIKES_TEXT_VIEW"));
        app.tap("LIKE_LAYOUT");
        assertEquals(likes + 1, Integer.parseInt(text("LIKES_TEXT_VIEW")));
        // Episode 112 is index 1 in season 1's episode list, after 111 at index 0, so the like
        // must show there in the serie reloaded from the repository.
        boolean liked = Screens.koin(FeedRepository.class).getSerie(1).blockingGet()
                .getSummary().get(0).getEpisodes().get(1).isLiked();
        assertTrue(liked);
    }

    @Test
    public void theFooterFollowsTheSerie() throws Exception {
        Screens.signIn();
        openMistEpisode(111);
        scrollToEnd();
        app.tap("Follow");
        // Follow and Unfollow are found by their text, so the label switching is the on-screen
        // check, and the repository confirms the follow.
        assertNotNull(app.find("Unfollow"));
        assertTrue(Screens.koin(FeedRepository.class).getSerie(1).blockingGet().isFollowed());
    }

    @Test
    public void theCommentsOpenForTheEpisode() throws Exception {
        openMistEpisode(111);
        // Opening the comments needs no sign-in. The comment screen gets both the episode id and
        // the serie id as arguments.
        app.tap("COMMENT_LAYOUT");
        assertEquals(R.id.commentFragment, app.navController().getCurrentDestination().getId());
        assertEquals(111, app.top().requireArguments().getInt("EPISODE_ID"));
        assertEquals(1, app.top().requireArguments().getInt("SERIES_ID"));
    }

    @Test
    public void readsAMagazineEpisodeWithItsCallToActionThenTheNext() throws Exception {
        // Giving edition 1002 with the episode sends it to the magazine reader. Episode 113 shows
        // the same title there as in the serie reader.
        NavigationKt.openEpisode(app.top(), 113, 1002);
        app.settle();
        assertTrue(app.top() instanceof ReaderMagazineFragment);
        assertEquals("What the trees said", title());
        // Its 5 pages, then the footer with the edition's external link.
        assertEquals(6, rows());
        scrollToEnd();
        // The footer carries both the link to the whole serie and the edition's external call to
        // action.
        assertNotNull(app.find("Read the whole serie"));
        assertNotNull(app.find("Find out more"));

        // Next follows the edition's order, from 113 to 213.
        app.tap("NEXT_LAYOUT");
        assertEquals("Spilled milk", title());
    }

    @Test
    public void aMagazineEpisodeCountsTheCommentsOfTheThreadItOpens() throws Exception {
        Screens.signIn();
        NavigationKt.openEpisode(app.top(), 113, 1002);
        app.settle();
        app.tap("COMMENT_LAYOUT");
        Screens.type(app.activity(), R.id.commentInput, "Nice issue");
        app.tap("commentSendIcon");
        // Going back uses the dispatcher, as system back does, and the reader must then show the
        // thread's count including the comment just sent.
        app.activity().getOnBackPressedDispatcher().onBackPressed();
        app.settle();
        assertEquals("1", text("COMMENTS_TEXT_VIEW"));
    }

    @Test
    public void followingTheMagazineFromTheFooter() throws Exception {
        Screens.signIn();
        NavigationKt.openEpisode(app.top(), 412, 2001);
        app.settle();
        scrollToEnd();
        // Edition 2001 holds only episode 412, and its footer offers following the magazine.
        app.tap("Follow the magazine");
        assertNotNull(app.find("Magazine followed"));
        MagazineEpisode episode = Screens.koin(MagazineRepository.class).getMagazineEpisode(2001, 412).blockingGet();
        // After the button's label changes, the repository's episode must report the magazine
        // followed as well.
        assertTrue(episode.getMagazineFollowed());
    }
}
