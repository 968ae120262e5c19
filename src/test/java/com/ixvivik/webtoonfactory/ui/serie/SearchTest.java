/*
 * Exercises search opened from the originals tab's search bar: how many characters start a search,
 * where a result leads, and the tracking events the app writes to Timber. Before each test a
 * Timber tree is planted that records every logged message into a synchronized list. After each
 * test it is uprooted and ScreenDriver.reset ends the app. openSearch launches the app, opens the
 * originals tab and then search, and asserts the search screen is showing before any test types.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.ui.home.ScreenDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search, opened from the originals' search bar. The tracked events are read from the app's log. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Synchronized so that messages logged on other threads can be added while the test reads the
     * list.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Timber.Tree recorder = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Only the message is kept; priority, tag and throwable are dropped, so the assertions
            // match on message text.
            log.add(message);
        }
    };

    /** A test class run before this one may have left its app's Koin running. */
    @BeforeClass
    public static void noAppBefore() {
        ScreenDriver.reset();
    }

    @Before
    public void recordTheLog() {
        // Each test has its own instance and an empty list, so a test sees only the events it
        // caused.
        Timber.plant(recorder);
    }

    @After
    public void stopRecording() {
        // Timber keeps its planted trees statically, so a tree left planted would go on recording
        // into a finished test's list.
        Timber.uproot(recorder);
        ScreenDriver.reset();
    }

    private ScreenDriver openSearch() throws Exception {
        ScreenDriver app = ScreenDriver.launch();
        app.tap(app.view("navigation_originals"));
        app.tap(app.view("search"));
        assertEquals(R.id.searchFragment, app.navController().getCurrentDestination().getId());
        return app;
    }

    @Test
    public void twoCharactersListTheMatchingSeriesAndAResultOpensTheSerie() throws Exception {
        ScreenDriver app = openSearch();

        // Two characters are enough to search, and the asserted list fixes the order the results
        // appear in.
        app.type("search", "mi");
        assertEquals(Arrays.asList("Midnight Café", "Mist Chronicles", "Moon Knight Academy"), app.texts("searchResultTitle"));

        app.tap(app.view("Mist Chronicles"));
        assertEquals(R.id.serieFragment, app.navController().getCurrentDestination().getId());
        assertEquals(1, app.navController().getCurrentBackStackEntry().getArguments().getInt("SERIE_ID"));
        // log.toString() is the failure message, so every recorded line is printed when no event
        // matches. The event must also include the query typed.
        assertTrue(log.toString(), log.stream().anyMatch(m -> m.startsWith("MixPanel : Search Result Selected") && m.contains("mi")));
    }

    @Test
    public void oneCharacterSearchesNothingAndClearsEarlierResults() throws Exception {
        ScreenDriver app = openSearch();

        app.type("search", "m");
        assertTrue(app.views("searchResultTitle").isEmpty());

        app.type("search", "mi");
        assertEquals(3, app.views("searchResultTitle").size());

        // Going back down to one character clears the three results that mi listed, instead of
        // leaving them on screen.
        app.type("search", "m");
        assertTrue(app.views("searchResultTitle").isEmpty());
    }

    @Test
    public void leavingWithoutAChoiceIsTrackedWithTheTerms() throws Exception {
        ScreenDriver app = openSearch();

        app.type("search", "zz");
        assertTrue(app.views("searchResultTitle").isEmpty());
        // A query matching nothing shows the empty view's text rather than an error.
        assertEquals("No series matches your search.", app.texts("emptyView").get(0));

        // Leaving with back returns to the originals, and the exit is logged with the query that
        // was typed.
        app.activity().onBackPressed();
        app.settle();
        assertEquals(R.id.originalsFragment, app.navController().getCurrentDestination().getId());
        assertTrue(log.toString(), log.stream().anyMatch(m -> m.startsWith("MixPanel : Search Left Without Selection") && m.contains("zz")));
    }
}
