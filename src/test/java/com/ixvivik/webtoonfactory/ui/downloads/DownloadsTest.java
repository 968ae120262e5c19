/*
 * Drives the app from its launcher through ScreenDriver, downloads an episode or a season of serie
 * 1 from its page, and checks both what DownloadService has stored and what the progress dialog
 * shows. Views are found by id name or by text, searching showing dialog fragments before the
 * activity window, and taps go through ScreenDriver. Downloads run on background threads, so
 * settleUntil settles and sleeps in turns until a condition holds. Two tests use the backend
 * AppHost starts. The other two start their own BackendStandIn, point webtoonfactory.api.url at it
 * before launch, and stop it to take the app offline. Every test ends with ScreenDriver.reset and
 * a new AppHost backend.
 */
package com.ixvivik.webtoonfactory.ui.downloads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixvivik.webtoonfactory.AppHost;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.ixvivik.webtoonfactory.ui.home.ScreenDriver;
import com.ixvivik.webtoonfactory.ui.serie.SerieFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import domain.DownloadService;
import domain.ProfileRepository;
import navigation.NavigationKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads of "Mist Chronicles" (serie 1 of the stand-in's catalogue: season 1 holds the free
 * episodes 111 "The courier" and 112, then the paid 113 and 114; season 2 holds 121 to 123), from
 * the serie page to the downloads tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DownloadsTest {
    /**
     * Set by start; gives the test its activity, its controller and its NavController.
     */
    private ScreenDriver app;

    @After
    public void stop() {
        // Runs after every test, including those that stopped their own server, so the next test
        // still finds a running backend.
        ScreenDriver.reset();
        AppHost.startBackend();
    }

    /** The app from its launcher, against the backend the webtoonfactory.api.url names. */
    private void start() throws Exception {
        // The launch reads webtoonfactory.api.url as it stands at that moment, so a test with its
        // own server must set the property before calling start.
        app = ScreenDriver.launchAgainstCurrentUrl();
    }

    private Fragment top() {
        // The tab's NavHostFragment, then its child manager's primary fragment: the page now shown
        // in the tab.
        NavHostFragment host = (NavHostFragment) app.activity().getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void openSerie() throws Exception {
        NavigationKt.navigateToSerie(top(), 1, null, null);
        app.settle();
        // Fails early if the serie page did not become the current page.
        assertTrue(top() instanceof SerieFragment);
    }

    /** A shown view by id name or text, in the dialogs on top first, then the activity. */
    private View find(String target) {
        // Dialogs are searched first, so a label in a showing dialog, such as "Season 1", wins
        // over the same text on the page behind.
        List<View> roots = new ArrayList<>();
        dialogs(app.activity().getSupportFragmentManager(), roots);
        roots.add(app.activity().getWindow().getDecorView());
        for (View root : roots) {
            View found = find(root, target);
            if (found != null) return found;
        }
        return null;
    }

    private static void dialogs(FragmentManager manager, List<View> roots) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                roots.add(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
            }
            // Recurses into every child manager, since a dialog can be opened by a nested
            // fragment.
            dialogs(fragment.getChildFragmentManager(), roots);
        }
    }

    private static View find(View view, String target) {
        // A view that is not VISIBLE ends the search of its whole subtree, so find returns null
        // for anything hidden, which the assertNull checks rely on.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            // Children are searched before the view itself, so the deepest match is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), target);
                if (found != null) return found;
            }
        }
        if (target.equals(ScreenDriver.idName(view))) return view;
        // contentEquals compares the text as a CharSequence, so styled text still matches its
        // plain string.
        if (view instanceof TextView && target.contentEquals(((TextView) view).getText())) return view;
        return null;
    }

    private void tap(String target) throws Exception {
        View view = find(target);
        // Fails with the target named when nothing shown matches, instead of passing null to the
        // tap.
        if (view == null) throw new AssertionError("no shown view " + target);
        app.tap(view);
    }

    private int destination() {
        return app.navController().getCurrentDestination().getId();
    }

    /** Runs the app until the condition holds; a download runs on background threads. */
    private void settleUntil(BooleanSupplier condition) throws Exception {
        // At most 100 rounds of 50 ms, about 5 seconds; the final assert makes a timeout fail the
        // test instead of letting it go on.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            app.settle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private boolean progressSays(int text) {
        View status = find("downloadProgressInProgressText");
        // False while the status view is missing or hidden, so settleUntil keeps waiting until the
        // dialog shows that exact string.
        return status != null && ((TextView) status).getText().toString().equals(app.activity().getString(text));
    }

    private static List<Integer> storedEpisodes() {
        List<Integer> ids = new ArrayList<>();
        Serie serie = Screens.koin(DownloadService.class).getOfflineSerieById(1).blockingGet();
        // Nothing stored for serie 1 gives an empty list, which the failure test compares against.
        if (serie == null) return ids;
        for (FullEpisode episode : Screens.koin(DownloadService.class).getFullEpisodes(serie).blockingGet()) {
            // Null entries are skipped, so only episodes actually stored are listed.
            if (episode != null) ids.add(episode.getId());
        }
        return ids;
    }

    private void longPress(String text) throws Exception {
        // The matched text view itself does not take the long press, so the loop climbs to the
        // ancestor row that does.
        View row = find(text);
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        app.settle();
    }

    /**
     * Presses a button of the latest alert dialog, e.g. BUTTON_POSITIVE to confirm a download or a
     * deletion.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void anEpisodeOrASeasonIsStoredWithItsImagesFromTheSeriePage() throws Exception {
        // Set up here as well as after the test, since this test uses the default backend.
        AppHost.startBackend();
        start();
        openSerie();
        // signed out, the season's download asks to sign in
        tap("seasonDownloadButton");
        // The season download, when signed out, starts the login screen for a result instead of
        // downloading.
        Intent login = shadowOf(app.activity()).getNextStartedActivityForResult().intent;
        assertEquals("com.ixvivik.webtoonfactory.ui.login.AuthActivity", login.getComponent().getClassName());

        Screens.signIn();
        // A long press on the episode row opens the download confirmation for that single episode.
        longPress("The courier");
        answer(DialogInterface.BUTTON_POSITIVE);
        settleUntil(() -> progressSays(R.string.download_progress_in_progress_text_completed_status));
        // Only episode 111 is stored, not the rest of its season.
        assertEquals(Arrays.asList(111), storedEpisodes());
        FullEpisode stored = Screens.koin(DownloadService.class).getOfflineEpisodeById(1, 111).blockingGet().getSecond();
        // The first page image of the stored episode is in Fresco's disk cache, so the images were
        // saved along with the episode.
        assertTrue(Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(stored.getImages().get(0).getUrl())));
        // The dialog's cancel button has another text once the download is complete, so that text
        // is the one to tap.
        tap(app.activity().getString(R.string.download_progress_dialog_cancel_button_completed_status));

        // the season's download keeps to the episodes the reader may read
        tap("seasonDownloadButton");
        tap("Season 1");
        settleUntil(() -> progressSays(R.string.download_progress_in_progress_text_completed_status));
        // 111 and 112 are stored; 113 and 114 are not, since this reader has not bought them.
        assertEquals(Arrays.asList(111, 112), storedEpisodes());
    }

    @Test
    public void aBoughtEpisodeIsStoredWithTheFreeOnesAndTheLockedOnesAreNot() throws Exception {
        AppHost.startBackend();
        start();
        Screens.signIn();
        ProfileRepository profile = Screens.koin(ProfileRepository.class);
        // 10 coins credited, then episode 113 bought with them, so the season download may include
        // it.
        profile.validateCoinPackPurchase("coins_10", "token-" + UUID.randomUUID()).blockingGet();
        profile.buyEpisode(113, 1).blockingGet();
        openSerie();

        // rotated with the choice open, the page comes back without it and offers it again
        tap("seasonDownloadButton");
        // Recreating the activity mimics a rotation; the season choice must not be shown again
        // afterwards.
        app.controller.recreate();
        app.settle();
        assertNull(find("Season 1"));
        tap("seasonDownloadButton");
        tap("Season 1");
        settleUntil(() -> progressSays(R.string.download_progress_in_progress_text_completed_status));
        // The bought 113 is stored along with the free 111 and 112; 114 is not.
        assertEquals(Arrays.asList(111, 112, 113), storedEpisodes());
    }

    @Test
    public void theProgressDialogTellsTheDownloadAndRetriesAFailure() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Set before start, so the launch points the app at this server.
        System.setProperty("webtoonfactory.api.url", backend.baseUrl());
        start();
        Screens.signIn();
        openSerie();
        // Stopped after the page has loaded, so the season download itself fails.
        backend.stop();

        tap("seasonDownloadButton");
        tap("Season 1");
        settleUntil(() -> progressSays(R.string.download_progress_in_progress_text_failed_status));
        assertEquals("Downloading Mist Chronicles", ((TextView) find("downloadProgressTitle")).getText().toString());
        assertEquals("Season 1", ((TextView) find("downloadProgressSubtitle")).getText().toString());
        // The failed download leaves nothing stored.
        assertEquals(Collections.emptyList(), storedEpisodes());

        // back online, the retry downloads the season again
        BackendStandIn again = BackendStandIn.start(backend.port());
        try {
            Screens.signIn();
            tap("downloadProgressRetryButton");
            settleUntil(() -> progressSays(R.string.download_progress_in_progress_text_completed_status));
            assertEquals(Arrays.asList(111, 112), storedEpisodes());
        } finally {
            again.stop();
        }
    }

    @Test
    public void theDownloadsTabOpensASerieReadsItWithoutNetworkAndDeletesIt() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        System.setProperty("webtoonfactory.api.url", backend.baseUrl());
        start();
        Screens.signIn();
        openSerie();
        longPress("The courier");
        answer(DialogInterface.BUTTON_POSITIVE);
        settleUntil(() -> progressSays(R.string.download_progress_in_progress_text_completed_status));
        tap(app.activity().getString(R.string.download_progress_dialog_cancel_button_completed_status));
        // Stopped after the download, so the reading below can only use what is on the device.
        backend.stop();

        tap("navigation_downloads");
        assertEquals(R.id.downloadsFragment, destination());
        tap("Mist Chronicles");
        assertTrue(top() instanceof SerieFragment);
        tap("The courier");
        // Tapping the stored episode opens the reader without any network.
        assertEquals(R.id.readerSerieFragment, destination());
        // the episode and its pages come from the device
        RecyclerView pages = top().requireView().findViewById(R.id.contentView);
        assertEquals("The courier", ((AppCompatActivity) app.activity()).getSupportActionBar().getTitle().toString());
        // The reader has pages, so they were loaded from storage.
        assertTrue(pages.getAdapter().getItemCount() > 0);

        // Two backs: from the reader to the serie page, then to the downloads list.
        app.activity().onBackPressed();
        app.settle();
        app.activity().onBackPressed();
        app.settle();
        // A long press on the serie in the downloads list asks to delete it; confirming removes it
        // from the list and from storage.
        longPress("Mist Chronicles");
        answer(DialogInterface.BUTTON_POSITIVE);
        app.settle();
        assertNull(find("Mist Chronicles"));
        assertNull(Screens.koin(DownloadService.class).getOfflineSerieById(1).blockingGet());
    }
}
