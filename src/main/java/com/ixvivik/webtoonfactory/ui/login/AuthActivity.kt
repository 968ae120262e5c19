/*
 * Hosts the login navigation graph and seeds it with launch options. onCreate inflates the layout,
 * finds the NavHostFragment, inflates the login graph by hand, adds three arguments whose defaults
 * are read from the launching intent, and only then installs the graph on the controller.
 */
package com.ixvivik.webtoonfactory.ui.login

import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.base.BaseActivity
import com.ixvivik.webtoonfactory.R.id as ViewIds

class AuthActivity : BaseActivity() {
    /**
     * Intent extra keys that callers use to pass launch options into the login graph.
     */
    companion object {
        const val LOGIN_FROM_MAGAZINE = "LOGIN_FROM_MAGAZINE"
        const val AUTH_WITH_COINS = "AUTH_WITH_COINS"
        const val COINS_COUNT = "COINS_COUNT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.navigation_login) as NavHostFragment
        val navController = navHostFragment.navController
        // The graph is inflated here instead of being assigned automatically, so that arguments
        // can be added before the controller receives it.
        val graph = navController.navInflater.inflate(R.navigation.navigation_login)

        // Intent extras become default values of the login graph's arguments
        val loginFromMagazine: Boolean = intent.getBooleanExtra(LOGIN_FROM_MAGAZINE, false)
        graph.addArgument("loginFromMagazine", NavArgument.Builder().setDefaultValue(loginFromMagazine).build())

        val authWithCoins: Boolean = intent.getBooleanExtra(AUTH_WITH_COINS, false)
        graph.addArgument("authWithCoins", NavArgument.Builder().setDefaultValue(authWithCoins).build())

        // When no count is passed, the argument defaults to -1.
        val coinsCount: Int = intent.getIntExtra(COINS_COUNT, -1)
        graph.addArgument("coinsCount", NavArgument.Builder().setDefaultValue(coinsCount).build())


        // The graph is assigned last because assigning it opens the start destination, which
        // should already see the three added defaults.
        navHostFragment.navController.graph = graph
    }
}
