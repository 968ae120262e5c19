/*
 * Wires a BottomNavigationView to one NavHostFragment per navigation graph, each kept under the
 * tag "bottomNavigation#<index>" so it is found again after the activity is recreated. The tags
 * array maps each graph id, which is also the menu item id, to that tag, and detachOthers and both
 * listeners share it. The setup loop finds or creates every host and lets each try the intent as a
 * deep link. It then leaves the selected tab's host attached and primary and the others detached.
 * The returned LiveData then follows every tab switch.
 */
package app.navigation

import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import tracking.TrackingListener

/**
 * The bottom navigation over one NavHostFragment per graph, each keeping its own back stack: the
 * selected tab's host is attached, the others detached. The menu's item ids are the graphs' ids.
 */
object NavigationSetup {

    /** Returns the selected tab's NavController. */
    fun setup(
        bottomNavigationView: BottomNavigationView,
        navGraphIds: List<Int>,
        fragmentManager: FragmentManager,
        containerId: Int,
        intent: Intent,
        trackingListener: TrackingListener
    ): LiveData<NavController> {
        val selected = MutableLiveData<NavController>()
        // Keyed by graph id and filled in the loop below, so the listeners can find the host for
        // any menu item.
        val tags = SparseArray<String>()
        // Detaches every tab's host but the given graph's.
        fun detachOthers(transaction: FragmentTransaction, graphId: Int) = transaction.apply {
            for (i in 0 until tags.size()) {
                if (tags.keyAt(i) != graphId) fragmentManager.findFragmentByTag(tags.valueAt(i))?.let { detach(it) }
            }
        }
        navGraphIds.forEachIndexed { index, navGraphId ->
            val tag = "bottomNavigation#$index"
            // After recreation the fragment manager already holds the host under this tag, so it
            // is reused with its back stack instead of being created again.
            val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
                ?: NavHostFragment.create(navGraphId).also {
                    // commitNow makes the host's navController and graph available at once for the
                    // next line.
                    fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
                }
            // The id comes from the inflated graph, not from navGraphId (a resource id), because
            // the menu's items use the graph ids.
            val graphId = host.navController.graph.id
            tags.put(graphId, tag)
            // A host that handles the intent's deep link becomes the selected tab; for example, if
            // the second graph takes it, its id is selected and the first host is detached. The
            // listeners are not set yet, so this selection triggers no tracking.
            if (host.navController.handleDeepLink(intent)) {
                bottomNavigationView.selectedItemId = graphId
                detachOthers(fragmentManager.beginTransaction(), graphId).commitNow()
            }
            val transaction = fragmentManager.beginTransaction()
            if (bottomNavigationView.selectedItemId == graphId) {
                selected.value = host.navController
                // As the primary navigation fragment, this host receives the back button for its
                // own back stack.
                transaction.attach(host).setPrimaryNavigationFragment(host)
            } else {
                transaction.detach(host)
            }
            transaction.commitNow()
        }

        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            if (fragmentManager.isStateSaved) return@setOnNavigationItemSelectedListener false
            val host = fragmentManager.findFragmentByTag(tags[item.itemId]) as NavHostFragment
            detachOthers(fragmentManager.beginTransaction(), item.itemId).attach(host).setPrimaryNavigationFragment(host).setReorderingAllowed(true).commit()
            selected.value = host.navController
            trackingListener.logTabSelect(item.itemId)
            true
        }
        // Tapping the current tab again pops its back stack down to the graph's start destination
        // and keeps that destination.
        bottomNavigationView.setOnNavigationItemReselectedListener { item ->
            val navController = (fragmentManager.findFragmentByTag(tags[item.itemId]) as NavHostFragment).navController
            navController.popBackStack(navController.graph.startDestination, false)
        }
        return selected
    }
}
