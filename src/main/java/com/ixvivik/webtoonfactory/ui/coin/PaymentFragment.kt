/*
 * Shows what is being bought, its price and the live coin balance. The buy button asks the
 * activity-scoped ShopViewModel to buy either the season or the single episode. Both purchase
 * LiveData feed onPurchaseState: Loading shows the loading state, and an error shows a toast and
 * returns to the content. On Success it writes BACKSTACK_KEY_RESULT_SHOULD_RELOAD_SERIE = true
 * into the previous back stack entry's SavedStateHandle and then pops back to that entry. The
 * arguments are read lazily, so they are first touched once the view exists.
 */
package com.ixvivik.webtoonfactory.ui.coin

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.shop.ShopViewModel
import app.ui.Loading
import app.ui.Resource
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.WrappedErrorException
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.base.BaseActivity
import com.ixvivik.webtoonfactory.domain.entity.Serie
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import retrofit2.HttpException

/**
 * Buys an episode or a whole season with coins, from the arguments ShopBundles builds: the season
 * bundle carries BUY_EPISODE = true and SEASON_PRICE, an episode costs 3 coins. Once the backend
 * has taken the coins, the serie page is told to reload and shown again.
 */
class PaymentFragment : StatefulFragment(R.layout.fragment_payment) {

    /**
     * sharedViewModel scopes the view model to the activity, so the balance and the purchase
     * states outlive this fragment.
     */
    private val shopViewModel: ShopViewModel by sharedViewModel()

    /**
     * True selects the season purchase and its price; an absent key reads as false, which means a
     * single episode.
     */
    private val isSeason by lazy { requireArguments().getBoolean("BUY_EPISODE") }
    private val serieId by lazy { requireArguments().getInt("SERIE_ID") }
    private val seasonNumber by lazy { requireArguments().getInt("SEASON_NUMBER") }
    /**
     * For example, a season bundle with SEASON_PRICE 12 gives 12, while any episode gives
     * EPISODE_PRICE, 3.
     */
    private val price by lazy { if (isSeason) requireArguments().getInt("SEASON_PRICE") else EPISODE_PRICE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.apply {
            setupToolbar(view.findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(R.string.payment_title)
        }
        val args = requireArguments()
        // A missing serie shows an empty title instead of failing.
        val serieTitle = args.getParcelable<Serie>("EPISODE_SERIE")?.title.orEmpty()
        view.findViewById<TextView>(R.id.paymentText).text =
            if (isSeason) getString(R.string.payment_season_text, serieTitle, seasonNumber)
            else getString(
                R.string.payment_episode_text, serieTitle, seasonNumber,
                args.getInt("EPISODE_NUMBER"), args.getString("EPISODE_TITLE").orEmpty()
            )
        view.findViewById<TextView>(R.id.paymentPrice).text = getString(R.string.payment_price, price)
        shopViewModel.coinBalance.observe(viewLifecycleOwner) {
            // A balance not yet loaded (null) shows as 0.
            view.findViewById<TextView>(R.id.paymentBalance).text = getString(R.string.payment_balance, it ?: 0)
        }
        // The purchase states live in the activity's view model: an earlier purchase must not
        // replay here.
        shopViewModel.clearStates()
        // Both states are observed because which one changes depends on whether a season or an
        // episode was bought.
        shopViewModel.episodeState.observe(viewLifecycleOwner) { onPurchaseState(it) }
        shopViewModel.seasonBuyState.observe(viewLifecycleOwner) { onPurchaseState(it) }
        view.findViewById<Button>(R.id.paymentBuyButton).setOnClickListener {
            if (isSeason) {
                shopViewModel.buySeason(serieId, seasonNumber, price)
            } else {
                // The episode id is read only on click; a missing key gives 0.
                shopViewModel.buyEpisode(requireArguments().getInt("EPISODE_ID"), serieId)
            }
        }
    }

    private fun onPurchaseState(state: Resource<*>?) {
        when (state) {
            is Success -> {
                val navController = findNavController()
                // With no screen below (previousBackStackEntry null), the flag is skipped but the
                // fragment still pops.
                navController.previousBackStackEntry?.savedStateHandle?.set(BACKSTACK_KEY_RESULT_SHOULD_RELOAD_SERIE, true)
                navController.popBackStack()
            }
            is Loading -> showLoading()
            is WrappedErrorException -> showError(state.error)
        }
    }

    /** The backend refuses a purchase the balance does not cover with 402. */
    override fun showError(error: Throwable?) {
        // 402 means the balance does not cover the price; every other error, HTTP or not, shows
        // the generic message.
        val message = if ((error as? HttpException)?.code() == 402) R.string.payment_not_enough_coins else R.string.payment_error
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        // Leaves the loading state that Loading entered, so the screen's content shows again.
        showContent()
    }

    companion object {
        /**
         * The fixed coin price of one episode; a season's price comes from the arguments instead.
         */
        private const val EPISODE_PRICE = 3
        const val BACKSTACK_KEY_RESULT_SHOULD_RELOAD_SERIE = "BACKSTACK_KEY_RESULT_SHOULD_RELOAD_SERIE"
    }
}
