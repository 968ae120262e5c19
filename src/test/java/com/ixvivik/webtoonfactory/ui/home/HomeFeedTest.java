/*
 * Robolectric tests of the home feed. Each test launches the app through ScreenDriver, which
 * settles the main looper after the launch and after each tap. The test then reads the on-screen
 * views by id name or text and checks the nav controller of the tab shown. Koin is stopped before
 * the class and after each test, so each launch starts its own. The tall screen qualifier keeps
 * every section inside the visible rect that ScreenDriver filters on. One test points the API URL
 * at a closed port, then starts BackendStandIn on that port to check the retry.
 */
package com.ixvivik.webtoonfactory.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixvivik.webtoonfactory.R;

import backend.BackendStandIn;

import com.ixvivik.webtoonfactory.AppHost;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import domain.AuthService;
import domain.ContentRepository;
import domain.OnboardingRepository;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed (navigation_home): a screen tall enough to show every section at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeFeedTest {

    /** A test class run before this one may have left its app's Koin running. */
    @BeforeClass
    public static void noAppBefore() {
        // Stops any Koin left by an earlier class, so the first launch here can start its own
        // context.
        ScreenDriver.reset();
    }

    @After
    public void stopTheApp() {
        // Without this, the next test's application would find Koin already running.
        ScreenDriver.reset();
    }

    @Test
    public void theFeedShowsTheHomeSectionsInOrderAndATapOpensTheSerie() throws Exception {
        // launch starts the backend before the activity and returns once settled, so the feed has
        // already loaded.
        ScreenDriver app = ScreenDriver.launch();

        // Signed out: no in-progress or recommended sections.
        List<String> sections = new ArrayList<>();
        // views(null) walks every visible view in layout order, so the list records the sections
        // from top to bottom; the carousel has no title view and is recorded as "featured".
        for (View view : app.views(null)) {
            String id = ScreenDriver.idName(view);
            if ("carouselView".equals(id)) sections.add("featured");
            // Banners use a different title id, so the community banner is counted as a section
            // too.
            if ("homeSectionTitle".equals(id) || "bannerTitle".equals(id)) sections.add(((android.widget.TextView) view).getText().toString());
        }
        // No in-progress or recommended section and a zero coin counter show that the reader is
        // signed out.
        assertEquals(Arrays.asList("featured", "Magazine", "Popular", "Join the community", "Latest"), sections);
        assertEquals("0", app.texts("coin_counter").get(0));

        View cannedLaughter = null;
        // Only whether a match exists matters; if several match, the last one is kept.
        for (View view : app.views("latestTitle")) {
            if ("Canned Laughter".contentEquals(((android.widget.TextView) view).getText())) cannedLaughter = view;
        }
        assertTrue("Canned Laughter is among the latest series", cannedLaughter != null);
        // tap climbs from the text to the nearest parent with a click listener, the row, and
        // settles afterwards.
        app.tap(cannedLaughter);

        assertEquals(R.id.serieFragment, app.navController().getCurrentDestination().getId());
        // The serie reaches the fragment as the SERIE_ID argument of the current back-stack entry.
        assertEquals(3, app.navController().getCurrentBackStackEntry().getArguments().getInt("SERIE_ID"));
    }

    @Test
    public void theCarouselButtonFollowsThePageShownAndALoginPageStartsTheLogin() throws Exception {
        ScreenDriver app = ScreenDriver.launch();

        // The third featured page of the stand-in's home points at the login.
        ViewPager pages = (ViewPager) ((ViewGroup) app.view("carouselView")).getChildAt(0);
        // The carousel's first child is its ViewPager; index 2 is the third page.
        pages.setCurrentItem(2);
        // settle draws frames while the clock moves, which lets the pager's scroll finish before
        // the title is read.
        app.settle();
        assertEquals("Create your account", app.texts("featuredTitle").get(0));
        // The button acts on the page now shown; this page starts the login rather than
        // navigating.
        app.tap(app.view("carouselButton"));

        // AuthActivity is started for a result, and the home destination stays where it was.
        ShadowActivity.IntentForResult login = shadowOf(app.activity()).getNextStartedActivityForResult();
        assertEquals("com.ixvivik.webtoonfactory.ui.login.AuthActivity", login.intent.getComponent().getClassName());
        assertEquals(R.id.homeFragment, app.navController().getCurrentDestination().getId());
    }

    @Test
    public void aMagazineTileOpensThatEdition() throws Exception {
        ScreenDriver app = ScreenDriver.launch();
        // view falls back to matching by text when no id name equals the string, so the tile is
        // found by its caption.
        app.tap(app.view("Weekly Rush #3"));

        assertEquals(R.id.editionHostFragment, app.navController().getCurrentDestination().getId());
        assertEquals(2001, app.navController().getCurrentBackStackEntry().getArguments().getInt("MAGAZINE_ID"));
    }

    @Test
    public void aFailedHomeCallShowsTheErrorAndATapOnItLoadsAgain() throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free port; closing the socket leaves nothing
        // listening there, so the app's first call fails.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The URL must be set before the launch, which reads it.
        System.setProperty("webtoonfactory.api.url", "http://127.0.0.1:" + port + "/api/");
        // launchAgainstCurrentUrl does not start the backend, so the URL set above stays in force.
        ScreenDriver app = ScreenDriver.launchAgainstCurrentUrl();
        assertEquals("Something went wrong. Tap to try again.", app.texts("errorView").get(0));
        // Only the error shows; no section title is drawn.
        assertTrue(app.views("homeSectionTitle").isEmpty());

        // A backend on the same port makes the retry succeed without relaunching the app.
        BackendStandIn backend = BackendStandIn.start(port);
        try {
            app.tap(app.view("errorView"));
            assertTrue(app.views("errorView").isEmpty());
            assertEquals("Magazine", app.texts("homeSectionTitle").get(0));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the backend holding the
            // port.
            backend.stop();
        }
    }

    @Test
    public void aSignedInReaderAlsoGetsTheirSectionsAndTheirBalanceWhichOpensTheShop() throws Exception {
        // The account is prepared through the app's own services before the screen launches, so
        // the feed opens signed in.
        AppHost.startBackend();
        AuthService auth = KoinJavaComponent.get(AuthService.class);
        // The nanosecond clock keeps each run's address unused, so the signup does not clash with
        // an earlier account.
        String email = "reader" + System.nanoTime() + "@example.com";
        auth.signup(email, "password1", "Ana").blockingAwait();
        auth.login(email, "password1").blockingAwait();
        // A recorded reading gives the continue-reading section an episode to show.
        KoinJavaComponent.get(ContentRepository.class).addReadings(311, 40).blockingAwait();
        // The onboarding validation is what should grant coins, as the next assertion checks.
        KoinJavaComponent.get(OnboardingRepository.class).validateOnboarding().blockingGet();
        UserProfile profile = auth.getAndUpdateUserInfo().blockingGet();
        assertTrue("the onboarding gave coins", profile.getCoins() > 0);

        ScreenDriver app = ScreenDriver.launchAgainstCurrentUrl();
        List<String> titles = new ArrayList<>();
        for (View view : app.views(null)) {
            String id = ScreenDriver.idName(view);
            if ("homeSectionTitle".equals(id)) titles.add(((android.widget.TextView) view).getText().toString());
        }
        // Signed in, the continue-reading title carries the nickname and a Recommended section
        // appears.
        assertEquals(Arrays.asList("Magazine", "Continue reading, Ana", "Popular", "Recommended", "Latest"), titles);
        assertEquals(Arrays.asList("Season 1 - Episode 1"), app.texts("inProgressItemTitle"));
        // The counter must match the balance read before the launch.
        assertEquals(String.valueOf(profile.getCoins()), app.texts("coin_counter").get(0));

        app.tap(app.view("coin_counter"));
        assertEquals(R.id.shopFragment, app.navController().getCurrentDestination().getId());
    }
}
