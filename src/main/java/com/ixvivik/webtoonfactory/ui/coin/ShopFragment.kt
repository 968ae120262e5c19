/*
 * Shows the shop's coin packs with Play Billing prices and runs the purchase of a pack.
 * onActivityCreated builds the billing client and connects. Once setup reports OK, the fragment
 * loads shop data and observes it. Each Success queries SKU details, merges the store prices into
 * the packs and shows them in a two-column grid. A finished purchase goes from onPurchasesUpdated
 * to handlePurchaseResult, then to server verification through ShopViewModel, and is consumed only
 * after the server confirms it.
 */
package com.ixvivik.webtoonfactory.ui.coin

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.settings.AccountViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.ixvivik.webtoonfactory.domain.entity.CoinPack
import com.ixvivik.webtoonfactory.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.NumberFormat
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import navigation.showAccountRequired
import org.jetbrains.anko.alert
import org.jetbrains.anko.okButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.shop.CoinPackAdapter
import app.shop.ShopViewModel
import app.ui.Loading
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.WrappedErrorException
import app.util.ContactFormKt
import org.koin.androidx.viewmodel.ViewModelOwner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Looks the grid up in the fragment's current view, so it is null before the view exists or after
 * it is destroyed, and every assignment through it is then skipped.
 */
private val Fragment.shop_packs_view: RecyclerView? get() = view?.findViewById(R.id.shop_packs_view)

class ShopFragment : StatefulFragment(R.layout.fragment_shop),
    PurchasesUpdatedListener {

    // Scoped to the activity's ViewModelStore, so the shop state outlives this fragment and is
    // shared with anything else using the same activity owner.
    private val shopViewModel: ShopViewModel by viewModel(owner = {
        ViewModelOwner.from(requireActivity(), requireActivity())
    })

    private val billingViewModel: AccountViewModel by viewModel(owner = {
        ViewModelOwner.from(requireActivity(), requireActivity())
    })

    // Stays null until onActivityCreated, and every use goes through a safe call, so billing calls
    // made before then do nothing.
    private var billingClient: BillingClient? = null

    // Sorts packs by ascending coin count. compareValues ranks null before any value, so a null
    // pack or null coins sorts first.
    private class SkuDetailsComparator : Comparator<CoinPack> {
        override fun compare(o1: CoinPack?, o2: CoinPack?): Int {
            return compareValues(o1?.coins, o2?.coins)
        }
    }

    override fun onDestroy() {
        // The client is rebuilt in onActivityCreated, so its connection is closed here before the
        // superclass runs.
        billingClient?.endConnection()
        super.onDestroy()
    }

    private fun logBillingError(billingResult: BillingResult, purchase: Purchase?) {
        FirebaseCrashlytics.getInstance().recordException(
            Throwable("billingResult.responseCode = ${billingResult.responseCode}, purchase.sku = ${purchase?.sku}")
        )
    }

    private fun logPurchaseNotSynced(purchase: Purchase?) {
        FirebaseCrashlytics.getInstance().recordException(
            Throwable("Purchase not sync, product id = ${purchase?.sku}, order id = ${purchase?.orderId}")
        )
    }

    private fun showConnectionError() {
        Toast.makeText(requireActivity(), R.string.billing_error_check_connection, Toast.LENGTH_SHORT).show()
    }

    private fun showContactUsDialog() {
        requireActivity().alert {
            titleResource = R.string.error_title_general
            messageResource = R.string.billing_error_contact_us
            positiveButton(R.string.yes) {
                context?.let { ContactFormKt.contactUs(it) }
                it.dismiss()
            }
            negativeButton(R.string.no) { it.dismiss() }
        }.show()
    }

    private fun showNotSyncDialog() {
        requireActivity().alert {
            titleResource = R.string.error_title_general
            messageResource = R.string.billing_error_not_sync
            okButton { }
        }.show()
    }

    private fun showTryLaterToast() {
        Toast.makeText(requireActivity(), R.string.billing_error_try_later, Toast.LENGTH_SHORT).show()
    }

    // After the base error handling and an optional toast, it calls showContent, so an error
    // message never leaves the screen in the error state.
    override fun showError(throwable: Throwable?) {
        super.showError(throwable)
        throwable?.message?.let {
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
        }
        showContent()
    }

    // This does not reload anything. It only clears the loading state that verifyPurchase shows
    // while the server call runs.
    private fun retryLoad() {
        showContent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        billingClient = BillingClient.newBuilder(requireContext())
            .setListener(this)
            .enablePendingPurchases()
            .build()
        connectBillingClient()
        shop_packs_view?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    private fun connectBillingClient() {
        // Removing the earlier observer first matters when the client reconnects from the
        // SERVICE_DISCONNECTED branch. Without it, a second observer would call loadPacksDetails
        // twice for each shopInfo change.
        shopViewModel.shopInfo.removeObservers(viewLifecycleOwner)
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {}

            // Only an OK setup loads the shop, and onBillingServiceDisconnected is empty. A failed
            // setup leaves the grid empty, and the client reconnects only when
            // handlePurchaseResult sees SERVICE_DISCONNECTED.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    shopViewModel.loadShopData()
                    observeShopInfo()
                }
            }
        })
    }

    // The result follows skuDetailsList, then is sorted by coins. A pack with no matching SKU is
    // dropped, for example packs "a" and "b" with details only for "b" give [b]. Packs are changed
    // in place, so the objects inside shopInfo get the new prices too.
    private fun mergeSkuDetails(list: List<CoinPack>, skuDetailsList: List<SkuDetails>): List<CoinPack> {
        val mutableList = mutableListOf<CoinPack>()
        skuDetailsList.forEach { skuDetail ->
            val pack = list.find { pack -> pack.storeId == skuDetail.sku }
            pack?.let {
                pack.currentPrice = skuDetail.price
                // For EUR, an originalPrice string such as "4.99" is parsed and re-formatted in
                // the device locale's currency format with EUR. A string that does not parse,
                // including one already formatted by an earlier merge, is left unchanged. For any
                // other currency, originalPrice becomes the store price.
                if (skuDetail.priceCurrencyCode == "EUR") {
                    val nf = NumberFormat.getCurrencyInstance()
                    val instance = Currency.getInstance(skuDetail.priceCurrencyCode)
                    nf.currency = instance
                    val f = pack.originalPrice?.toFloatOrNull()
                    f?.let {
                        pack.originalPrice = nf.format(it)
                    }
                } else {
                    pack.originalPrice = skuDetail.price
                }
                mutableList.add(pack)
            }
        }
        return mutableList.sortedWith(SkuDetailsComparator())
    }

    private fun observeShopInfo() {
        // Every Success emission queries the store again and rebuilds the adapter. States other
        // than the three handled here are ignored.
        shopViewModel.shopInfo.observe(viewLifecycleOwner) {
            when (it) {
                is Success -> loadPacksDetails()
                is Loading -> showLoading()
                is WrappedErrorException -> Toast.makeText(requireActivity(), "error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // The purchase is consumed only after the server accepts the token. If the server fails, the
    // purchase stays unconsumed in the store and the user sees the not-synced dialog. Each call
    // observes a fresh LiveData returned by purchaseCoinPack.
    private fun verifyPurchase(purchase: Purchase) {
        val productId: String = purchase.sku
        shopViewModel.purchaseCoinPack(productId, purchase.purchaseToken)
            .observe(viewLifecycleOwner) {
                when (it) {
                    is Success -> {
                        retryLoad()
                        consumePurchase(purchase)
                    }
                    is Loading -> showLoading()
                    is WrappedErrorException -> {
                        logPurchaseNotSynced(purchase)
                        showNotSyncDialog()
                    }
                }
            }
    }

    // Runs only after the server has credited the pack. A failed consume is reported the same way
    // as a failed sync.
    private fun consumePurchase(purchase: Purchase) {
        billingClient?.consumeAsync(
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        ) { billingResult, _ ->
            when (billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    Logger.debug("purchase product id: ${purchase.sku} order id: ${purchase.orderId} consumed")
                }
                else -> {
                    showNotSyncDialog()
                    logPurchaseNotSynced(purchase)
                    Logger.error(billingResult.debugMessage)
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

        Logger.debug("billingResult.responseCode : ${billingResult.responseCode}")
        // Only the first purchase in the list is handled; any others in the same update are
        // ignored.
        val purchase = purchases?.firstOrNull()
        handlePurchaseResult(billingResult, purchase)
    }

    private fun handlePurchaseResult(billingResult: BillingResult, purchase: Purchase?) {
        // An OK result with no purchase does nothing. Response codes not listed here also fall
        // through without any action.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                purchase?.let { verifyPurchase(it) }
            }
            BillingResponseCode.USER_CANCELED -> {
                //simply do nothing
            }
            BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.DEVELOPER_ERROR,
            BillingResponseCode.ERROR,
            BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingResponseCode.ITEM_NOT_OWNED -> {
                handleUnexpectedError(billingResult, purchase)
            }
            BillingResponseCode.SERVICE_UNAVAILABLE -> {
                showTryLaterToast()
            }
            BillingResponseCode.SERVICE_TIMEOUT -> {
                showConnectionError()
            }
            // Reconnecting re-runs setup, which reloads shop data and re-registers the shopInfo
            // observer.
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                showTryLaterToast()
                connectBillingClient()
            }
        }
    }

    private fun handleUnexpectedError(billingResult: BillingResult, purchase: Purchase?) {
        showContactUsDialog()
        logBillingError(billingResult, purchase)
    }

    private fun launchBillingFlow(sku: SkuDetails) {
        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(sku)
            .build()
        // This is null when the fragment is detached or the client is not built, and then it is
        // logged as "responseCode = null". The purchase outcome itself arrives later through
        // onPurchasesUpdated.
        val responseCode =
            activity?.let {
                billingClient?.launchBillingFlow(
                    it,
                    flowParams
                )?.responseCode
            }
        if (responseCode == BillingResponseCode.OK) {
            Logger.debug("billing flow launched")
        } else
            Logger.debug("responseCode = ${responseCode}")
    }

    /**
     * Queries the store details of the shop's packs
     * and updates the view
     */
    private fun loadPacksDetails() {
        val params = SkuDetailsParams.newBuilder()
        // Each pack's storeId is used as an in-app SKU id. When shopInfo has no data yet, the SKU
        // list is never set.
        val productList = shopViewModel.shopInfo.value?.data?.androidProducts
        productList?.let {
            params.setSkusList(it.map { pack -> pack.storeId }).setType("inapp")
        }
        lifecycleScope.launch(Dispatchers.Main) {
            billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailList ->
                Logger.debug("We have the details of sku")
                // When the store returns no details or shopInfo has no data, the adapter is set to
                // null and the grid is cleared. A tap on a pack launches billing only for an
                // active account with a matching SKU; an inactive account gets the
                // account-required screen instead.
                shop_packs_view?.adapter = skuDetailList?.let { details ->
                    shopViewModel.shopInfo.value?.data
                        ?.let { shop ->
                            CoinPackAdapter(
                                mergeSkuDetails(shop.androidProducts, details),
                                shop.bannerUrl,
                                {
                                    if (billingViewModel.isAccountActive())
                                        details.find { sku ->
                                            sku.sku == it.storeId
                                        }?.let { sku ->
                                            launchBillingFlow(sku)
                                        }
                                    else
                                        this@ShopFragment.showAccountRequired()
                                }
                            )
                        }
                }
                // Runs whatever the query result was, so the loading state always ends once the
                // store answers.
                showContent()
            }
        }
    }
}
