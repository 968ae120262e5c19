/*
 * Hosts the app's bottom-navigation UI and routes notification deep links into it. onCreate
 * initialises tracking and OneSignal consent, checks Google Play services, inflates the layout
 * and, on a fresh start, builds the per-tab navigation through NavigationSetup. On recreation,
 * onRestoreInstanceState runs that same setup instead. For active accounts it refreshes the
 * profile and resynchronises topic subscriptions with the followed series. Intent extras, at
 * launch or through onNewIntent, become a series id via extractTopicId and are navigated to, while
 * destination changes fade the bottom bar in or out according to HiddenDestinations.
 */
package com.ixvivik.webtoonfactory.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.service.NotificationFirebaseMessagingService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OneSignal
import app.main.DeeplinkDirections
import com.ixvivik.webtoonfactory.R.id as ViewIds
import app.home.HomeDirections
import app.settings.AccountViewModel
import app.shop.ShopViewModel
import app.ui.Success
import app.ui.UpNavigationActivity
import tracking.MixpanelTracker
import tracking.TrackingListener
import app.destination.HiddenDestinations
import app.navigation.NavigationSetup
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber

class MainActivity : UpNavigationActivity(), KoinComponent {

    /**
     * Filled by setupNavigation. While it is still null, onSupportNavigateUp falls through to
     * false.
     */
    private var navControllerLiveData : LiveData<NavController>? = null
    /**
     * Kept so that checks from both onCreate and onResume do not open a second dialog while one is
     * still showing.
     */
    private var playServicesDialog: Dialog? = null
    // resolved from the dependency container on first use
    val profileStore: TrackingListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<TrackingListener>(TrackingListener::class, null, null)
    }
    private val presenter: AccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelOwner.from(this, this) }, AccountViewModel::class, null)
    }
    private val shopViewModel: ShopViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelOwner.from(this, this) }, ShopViewModel::class, null)
    }

    /**
     * Any result code outside the listed ones shows nothing.
     */
    private fun checkPlayServices() {
        GoogleApiAvailability.getInstance().apply {
            val resultCode = this.isGooglePlayServicesAvailable(this@MainActivity, 21)
            // result codes for which the error dialog is shown
            when (resultCode) {
                1,
                2,
                3,
                9,
                18 -> {
                    if (playServicesDialog?.isShowing != true) {
                        playServicesDialog = GoogleApiAvailability.getInstance().getErrorDialog(this@MainActivity, resultCode, 10)
                        playServicesDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the bundle has no usable integer topic. Otherwise it first performs the
     * default deeplink action and then opens the series detail for that id, in that order.
     */
    private fun handleDeeplink(data: Bundle?) {
        Timber.d("HandleDeeplink")
        data?.let { NotificationFirebaseMessagingService.extractTopicId(it) }?.let { id ->
            (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).apply {
                navController.navigate(DeeplinkDirections.actionDefault())
                navController.navigate(HomeDirections.toSerieDetail(id, null, null))
            }
        }
    }

    /**
     * The returned LiveData emits the NavController of the selected tab. Each emission attaches a
     * destination listener to that controller.
     */
    private fun setupNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_nav)
        navControllerLiveData = NavigationSetup.setup(
            bottomNavigationView = bottomNavigationView,
            navGraphIds = listOf(
                R.navigation.navigation_home,
                R.navigation.navigation_originals,
                R.navigation.navigation_downloads,
                R.navigation.navigation_magazine,
                R.navigation.navigation_settings
            ),
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container, intent = intent,
            trackingListener = profileStore
        )

        navControllerLiveData?.observe(this, androidx.lifecycle.Observer { navController ->
            navController.addOnDestinationChangedListener { _, destination, _ ->
                val isHiddenDestination = HiddenDestinations.ids().contains(destination.id)
                // Hidden destinations fade the bar out; all other destinations fade it back in.
                animateBottomNav(isHiddenDestination.not())
            }
        })
    }

    /**
     * Every activity result, whatever its request or result code, triggers a coin balance refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shopViewModel.updateCoinBalance()
    }

    /**
     * Alpha animates over 100 ms, and visibility is switched only in onAnimationEnd. A hidden bar
     * therefore keeps its space until the fade finishes.
     */
    private fun animateBottomNav(visible: Boolean) {
        val view = findViewById<BottomNavigationView>(ViewIds.bottom_nav)
        view.animate()
            .alpha(if(visible) 1.0f else 0.0f)
            .setDuration(100)
            .setListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    view.visibility = if(visible) View.VISIBLE else View.GONE
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both calls receive the isFirstLaunch value and run before the layout is set, ahead of
        // any navigation or deeplink handling.
        MixpanelTracker.init(applicationContext, presenter.isFirstLaunch())
        OneSignal.provideUserConsent(presenter.isFirstLaunch())

        checkPlayServices()

        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_main)

        // Skipped on recreation because onRestoreInstanceState calls setupNavigation instead.
        if (savedInstanceState == null) {
            setupNavigation()
        }

        if (presenter.isAccountActive()) {
            presenter.refreshUserProfile().observe(this, Observer { res ->
                if (res is Success) {
                    res.data?.apply { profileStore.logUserProfile(this) }

                    // Subscriptions are replaced wholesale: every current topic is unsubscribed,
                    // then every followed series is subscribed, with null treated as empty. With
                    // subscribed [1,2] and following [2,3], it unsubscribes 1 and 2, then
                    // subscribes 2 and 3.
                    val followedSeries = res.data?.followedSeries
                    val currentSubscriptions = presenter.subscribedTopics
                    presenter.unsubscribeTopics(currentSubscriptions ?: emptyList())
                    presenter.subscribeTopics(followedSeries ?: emptyList())
                    presenter.hasTopics(followedSeries)
                }
            })
        }

        // Only on a fresh start; a recreated activity keeps the same intent and would otherwise
        // navigate to the series again.
        if (savedInstanceState == null) {
            intent?.extras?.apply(::handleDeeplink)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        Timber.d("onNewIntent")
        // A new intent reaching this running activity has its extras handled the same way as at
        // launch.
        intent?.extras?.apply(::handleDeeplink)
        super.onNewIntent(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupNavigation()
    }

    override fun onSupportNavigateUp(): Boolean {
        // When a back callback is enabled, Up is handled as Back and reported as handled.
        // Otherwise the current tab's controller navigates up.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressed()
        } else {
            val navController = navControllerLiveData?.value
            return navController?.navigateUp() ?: false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the dialog comes back if the user returns without the
        // reported problem being resolved.
        checkPlayServices()
    }
}
