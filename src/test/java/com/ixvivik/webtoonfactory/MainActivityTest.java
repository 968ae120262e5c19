/*
 * Launches the app's launcher activity under Robolectric with the backend from AppHost running,
 * then checks the bottom navigation. It must have exactly five tabs in a fixed order, and
 * selecting each tab must make the primary navigation fragment's graph carry that tab's id. Koin
 * is stopped after each test so that the next test's app can start its own graph.
 */
package com.ixvivik.webtoonfactory;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.koin.core.context.GlobalContextExtKt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void startsFromTheLauncherWithTheFiveTabs() throws Exception {
        AppHost.startBackend();
        Activity activity = Robolectric.buildActivity(AppHost.launcherActivity(), AppHost.launcherIntent()).setup().get();
        // Runs the work posted during setup, such as fragment transactions, before any view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        BottomNavigationView bottomNav = activity.findViewById(R.id.bottom_nav);
        Menu menu = bottomNav.getMenu();
        int[] tabs = {R.id.navigation_home, R.id.navigation_originals, R.id.navigation_downloads, R.id.navigation_magazine, R.id.navigation_settings};
        assertEquals(tabs.length, menu.size());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], menu.getItem(i).getItemId());
            bottomNav.setSelectedItemId(tabs[i]);
            // Switching tabs commits its fragment through the looper, so the host is read only
            // after idling.
            shadowOf(Looper.getMainLooper()).idle();
            NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().getPrimaryNavigationFragment();
            // Each tab's navigation graph must have the same id as its menu item; that is what
            // ties a tab to the graph it shows.
            assertEquals(tabs[i], host.getNavController().getGraph().getId());
        }
    }
}
