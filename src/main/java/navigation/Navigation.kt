/*
 * Collects the app's navigation calls as Fragment extensions and top-level functions. In-graph
 * moves go through NavigationHelper.navigateSafely, which checks the current destination first;
 * the other functions build the argument bundles each destination reads, by fixed keys or through
 * helper classes. Login is the exception: it starts the auth activity by class name for a result,
 * and showAccountRequired offers it from a dialog. Several functions are aliases of one another so
 * Java and Kotlin callers can each use a plain form.
 */
package navigation

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.episode.EpisodeArgs
import app.episode.SerieArgs
import app.shop.ShopBundles
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Author
import com.ixvivik.webtoonfactory.domain.entity.Serie
import com.ixvivik.webtoonfactory.ui.serie.NetworkState

/** The request code of the login round trip; callers reload in onActivityResult. */
const val LOGIN_REQUEST_CODE = 100

/**
 * The auth activity is named as a string, so this package needs no compile-time reference to it; a
 * renamed class would only show at run time.
 */
private const val AUTH_ACTIVITY = "com.ixvivik.webtoonfactory.ui.login.AuthActivity"

object NavigationHelper {
    /**
     * Navigates unless the current destination knows neither the action nor the destination, as
     * after a second tap that already left the screen.
     */
    @JvmStatic
    @JvmOverloads
    fun navigateSafely(navController: NavController, @IdRes resId: Int, args: Bundle? = null) {
        // With no current destination, as before a graph is set, nothing happens.
        val current = navController.currentDestination ?: return
        // resId may be an action, found on the current destination, or a destination, found
        // anywhere in the graph; for example R.id.shopFragment passes as a node even where no
        // action to it exists.
        if (current.getAction(resId) != null || navController.graph.findNode(resId) != null) {
            navController.navigate(resId, args)
        }
    }
}

/**
 * Private shorthand so the extensions below need not repeat findNavController.
 */
private fun Fragment.navigateSafely(@IdRes resId: Int, args: Bundle? = null) =
    NavigationHelper.navigateSafely(findNavController(), resId, args)

/**
 * Slug and serie may be null; bundleOf stores the null under its key.
 */
fun Fragment.navigateToSerie(id: Int, slug: String? = null, serie: Serie? = null) =
    navigateSafely(R.id.serieFragment, bundleOf("SERIE_ID" to id, "SERIE_SLUG" to slug, "SERIE" to serie))

/**
 * Passes the network state in place of the slug.
 */
fun Fragment.openSerie(id: Int, networkState: NetworkState, serie: Serie?) =
    navigateSafely(R.id.serieFragment, bundleOf("SERIE_ID" to id, "NETWORK_STATE" to networkState, "SERIE" to serie))

/** Opens the serie a reader's footer names; nothing without a serie id. */
fun Fragment.navigateTo(serieId: Int?, networkState: NetworkState) {
    serieId?.let { navigateSafely(R.id.serieFragment, bundleOf("SERIE_ID" to it, "NETWORK_STATE" to networkState)) }
}

/**
 * The reader's arguments come from SerieArgs, with its last two parameters passed as null.
 */
fun navigateToEpisode(fragment: Fragment, episodeId: Int, serieId: Int, networkState: NetworkState) =
    fragment.navigateSafely(R.id.showReaderSerie, SerieArgs.createArguments(episodeId, serieId, networkState, null, null))

fun Fragment.openEpisode(episodeId: Int, editionId: Int) =
    navigateSafely(R.id.readerMagazineFragment, EpisodeArgs.createArguments(episodeId, editionId))

fun Fragment.navigateToMagazine(id: Int) = navigateSafely(R.id.editionHostFragment, bundleOf("MAGAZINE_ID" to id))

fun openAuthor(fragment: Fragment, author: Author) =
    fragment.navigateSafely(R.id.authorFragment, bundleOf("AUTHOR" to author))

fun Fragment.openSearch() = navigateSafely(R.id.searchFragment)

/**
 * openShop and navigateToCoinShop both end up here.
 */
fun Fragment.navigateToShop() = navigateSafely(R.id.shopFragment)

fun Fragment.openShop() = navigateToShop()

fun navigateToCoinShop(fragment: Fragment) = fragment.navigateToShop()

/**
 * Episode and season purchases share the payment destination and differ only in the bundle
 * ShopBundles builds.
 */
fun navigateToPayment(fragment: Fragment, episodeId: Int, title: String, serie: Serie, episodeNumber: Int, seasonNumber: Int) =
    fragment.navigateSafely(R.id.paymentFragment, ShopBundles.createEpisodeArgs(episodeId, title, serie, episodeNumber, seasonNumber))

fun navigateToSeasonPurchase(fragment: Fragment, serieId: Int, serie: Serie, seasonNumber: Int, cost: Int) =
    fragment.navigateSafely(R.id.paymentFragment, ShopBundles.createSeasonBuyArgs(serieId, serie, seasonNumber, cost))

fun Fragment.navigateToAccount() = navigateSafely(R.id.accountFragment)

/** Starts the login for a result (LOGIN_REQUEST_CODE), which comes back to this fragment. */
fun Fragment.navigateToLogin(fromMagazine: Boolean = false) =
    startActivityForResult(
        Intent().setClassName(requireContext(), AUTH_ACTIVITY).putExtra("LOGIN_FROM_MAGAZINE", fromMagazine),
        LOGIN_REQUEST_CODE
    )

/**
 * Java-callable form with fromMagazine left false.
 */
fun navigateToLogin(fragment: Fragment) = fragment.navigateToLogin()

/** Tells a signed-out user that this needs an account, and offers to sign in. */
fun Fragment.showAccountRequired() {
    // Cancel has a null listener, so it only dismisses the dialog.
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.account_required_title)
        .setMessage(R.string.account_required_message)
        .setPositiveButton(R.string.account_required_sign_in) { _, _ -> navigateToLogin() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
