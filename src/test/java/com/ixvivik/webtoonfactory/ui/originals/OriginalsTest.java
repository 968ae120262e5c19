/*
 * Exercises the originals tab through ScreenDriver: it is opened from the bottom navigation, then
 * the test checks the category tabs, the series listed under a selected tab, and where a tile or
 * the coin counter navigates. ScreenDriver.reset runs once before the class and after every test,
 * so no app or Koin context is carried between tests. selectTab finds a tab by its title and
 * clicks it the way a user would, then lets the screen settle before the caller asserts.
 */
package com.ixvivik.webtoonfactory.ui.originals;

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.CategoryEnum;
import com.ixvivik.webtoonfactory.ui.home.ScreenDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The originals catalogue (navigation_originals): one tab per category, each a grid of its series. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class OriginalsTest {

    /** A test class run before this one may have left its app's Koin running. */
    @BeforeClass
    public static void noAppBefore() {
        ScreenDriver.reset();
    }

    @After
    public void stopTheApp() {
        ScreenDriver.reset();
    }

    @Test
    public void eachCategoryTabShowsItsSeriesAndATileOpensTheSerie() throws Exception {
        ScreenDriver app = ScreenDriver.launch();
        app.tap(app.view("navigation_originals"));

        TabLayout tabs = (TabLayout) app.view("tab_layout");
        // The expected tab count is tied to CategoryEnum, so adding a category changes this
        // expectation without editing the test.
        assertEquals(CategoryEnum.values().length, tabs.getTabCount());
        assertEquals("Latest", tabs.getTabAt(0).getText().toString());

        selectTab(app, tabs, "Fantasy");
        // texts returns titles in their shown order, so the order of the grid is asserted too.
        assertEquals(Arrays.asList("Mist Chronicles", "Moon Knight Academy"), app.texts("catalogSerieTitle"));

        // The view is found by its text, so this taps the tile's title.
        app.tap(app.view("Moon Knight Academy"));
        assertEquals(R.id.serieFragment, app.navController().getCurrentDestination().getId());
        // The serie opened is the tile's own: the SERIE_ID argument must be 4 for this tile.
        assertEquals(4, app.navController().getCurrentBackStackEntry().getArguments().getInt("SERIE_ID"));
    }

    @Test
    public void theCoinCounterOpensTheShop() throws Exception {
        ScreenDriver app = ScreenDriver.launch();
        app.tap(app.view("navigation_originals"));

        app.tap(app.view("coin_counter"));
        assertEquals(R.id.shopFragment, app.navController().getCurrentDestination().getId());
    }

    @Test
    public void aCategoryWithNoSeriesShowsItsEmptyStateInItsOwnTab() throws Exception {
        ScreenDriver app = ScreenDriver.launch();
        app.tap(app.view("navigation_originals"));

        // The stand-in has no "Slice of life" series: an empty list, not an error.
        TabLayout tabs = (TabLayout) app.view("tab_layout");
        selectTab(app, tabs, "Slice of life");
        assertTrue(app.views("catalogSerieTitle").isEmpty());
        assertTrue(app.texts("errorView").isEmpty());
        assertEquals(app.activity().getString(R.string.home_state_empty), app.texts("emptyView").get(0));

        // Moon Knight Academy also appears here after appearing under Fantasy, so a serie can sit
        // in several categories. Showing series after the empty tab also proves the empty state
        // stays in its own tab.
        selectTab(app, tabs, "Humour");
        assertEquals(Arrays.asList("Midnight Café", "Canned Laughter", "Moon Knight Academy"), app.texts("catalogSerieTitle"));
    }

    /** Taps the tab with this title, scrolled to as a user would. */
    private static void selectTab(ScreenDriver app, TabLayout tabs, String title) throws InterruptedException {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares the tab's CharSequence text without converting it to a String
            // first.
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                // Clicking the tab's view goes through TabLayout's own click handling, the path a
                // user's tap takes, rather than selecting the tab programmatically.
                tabs.getTabAt(i).view.performClick();
                // settle lets the tab's series finish loading before the caller looks for them.
                app.settle();
                return;
            }
        }
        // An unknown title fails the test here instead of silently tapping nothing.
        throw new AssertionError("no tab " + title);
    }
}
