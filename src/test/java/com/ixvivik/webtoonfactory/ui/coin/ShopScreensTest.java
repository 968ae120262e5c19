/*
 * Drives MainActivity under Robolectric through the coin shop and through coin payments for an
 * episode or a season, with a fresh backend from AppHost before each test and Koin stopped after
 * it. Each test signs in or stays signed out, seeds coins through ProfileRepository, then opens
 * the shop or the payment page through the current tab's NavController. It then taps rows or
 * buttons and settles the main looper. Store answers are queued with
 * BillingClient.StandIn.nextResult before the tap that starts the billing flow. Results are
 * checked on screen (coin counter, dialogs, toasts, back-stack flag) and on the backend through
 * AuthService or ContentRepository.
 */
package com.ixvivik.webtoonfactory.ui.coin;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ixvivik.webtoonfactory.AppHost;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.ixvivik.webtoonfactory.ui.MainActivity;

import domain.AuthService;
import domain.ContentRepository;
import domain.FeedRepository;
import domain.ProfileRepository;

import navigation.NavigationHelper;
import navigation.NavigationKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static com.ixvivik.webtoonfactory.Screens.lastToast;
import static com.ixvivik.webtoonfactory.Screens.settle;
import static com.ixvivik.webtoonfactory.Screens.tap;
import static com.ixvivik.webtoonfactory.Screens.text;
import static com.ixvivik.webtoonfactory.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coin shop, a coin pack bought through the Play Billing stand-in, and an episode or a season
 * bought with coins, in MainActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {
    /**
     * Set by launch; every helper that reads views or the nav host needs launch, openShop or
     * openPayment to have run first.
     */
    private MainActivity activity;

    /**
     * A backend is started for every test, so a signed-in user begins at zero coins: buying one
     * 80-coin pack leads to exactly 80, and the test that credits nothing expects 0.
     */
    @Before
    public void backend() {
        AppHost.startBackend();
    }

    @After
    public void stopKoin() {
        // Koin refuses a second start while a context is running, so stopping it here lets the
        // next test's startBackend set up its own.
        GlobalContextExtKt.stopKoin();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Credits a pack through the app's shop repository, as a validated store purchase does. */
    private static void credit(String pack) {
        // Each call uses a new random token, so no two credits share a purchase token; blockingGet
        // waits for the backend and rethrows its error.
        Screens.koin(ProfileRepository.class).validateCoinPackPurchase(pack, "token-" + UUID.randomUUID()).blockingGet();
    }

    private static int backendCoins() {
        // Reads the balance the backend recorded rather than the counter on screen, so each test
        // can check both sides separately.
        return Screens.koin(AuthService.class).getAndUpdateUserInfo().blockingGet().getCoins();
    }

    private void launch() {
        // setup() takes the activity through create, start and resume; the settle after it drains
        // posted work so the first tab destination is in place.
        activity = Robolectric.buildActivity(MainActivity.class, AppHost.launcherIntent()).setup().get();
        settle();
    }

    private NavHostFragment tab() {
        // The primary navigation fragment of the activity is the current tab's NavHostFragment;
        // the cast fails if anything else is primary.
        return (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    /** The app at start, then its shop destination (where the coin counters lead). */
    private void openShop() {
        launch();
        // Pushes the shop above the tab's start destination, the place the coin counters lead to.
        NavigationHelper.navigateSafely(tab().getNavController(), R.id.shopFragment);
        settle();
    }

    private RecyclerView packs() {
        return view(activity, R.id.shop_packs_view);
    }

    /** The row at that adapter position, brought on screen. */
    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // scroll and the settle must come first.
        packs().scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = packs().findViewHolderForAdapterPosition(position);
        // A missing row fails with its position instead of a NullPointerException further on.
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the pack showing that many coins. */
    private void tapPack(int coins) {
        // Position 0 is the header banner, so the search starts at 1; the coin text is compared as
        // a string, e.g. 80 against "80".
        for (int position = 1; position < packs().getAdapter().getItemCount(); position++) {
            View row = row(position);
            if (rowText(row, R.id.ITEM_COIN_PACK_NB_COINS).equals(String.valueOf(coins))) {
                row.performClick();
                settle();
                return;
            }
        }
        fail("no pack of " + coins + " coins");
    }

    private static Purchase purchase(String storeId, String token) throws Exception {
        // Builds a store Purchase from a minimal JSON with the product id, a fixed order id and
        // the given token; an empty token is what the backend refuses in the not-synced test.
        return new Purchase("{\"productId\":\"" + storeId + "\",\"orderId\":\"order-1\",\"purchaseToken\":\"" + token + "\"}", "signature");
    }

    // The coin shop

    @Test
    @Config(qualifiers = "fr-rFR")
    public void shopListsTheStorePacksSortedByCoinsUnderTheBannerWithTheBalance() {
        Screens.signIn();
        // 35 coins credited before the shop opens, so the counter checked at the end must read 35.
        credit("coins_35");
        openShop();

        // Row 0 holds the banner, the pack rows follow from position 1.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.HEADER_BANNER).getVisibility());
        List<String> rows = new ArrayList<>();
        for (int position = 1; position < packs().getAdapter().getItemCount(); position++) {
            View row = row(position);
            rows.add(rowText(row, R.id.ITEM_COIN_PACK_NB_COINS) + " " + rowText(row, R.id.ITEM_COIN_PACK_PRICE));
        }
        // The store's price texts; the backend's original prices formatted for the French device.
        assertEquals(Arrays.asList("10 0,99\u00a0€", "35 3,49\u00a0€ 2,99\u00a0€", "80 5,99\u00a0€", "200 15,99\u00a0€ 12,99\u00a0€"), rows);
        // The counter shows the credited balance, not a pack value.
        assertEquals("35", text(activity, R.id.coin_counter));
    }

    // Buying a coin pack

    @Test
    public void signedOutTapOnAPackAsksForAnAccount() {
        // Not signed in, so the pack tap must stop at the account prompt and never reach billing.
        openShop();

        tapPack(10);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(string(R.string.account_required_title), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void paidPurchaseIsValidatedByTheBackendAndCreditsTheCoins() throws Exception {
        Screens.signIn();
        openShop();

        // Queued before the tap, because tapping the pack starts the billing flow that answers
        // with this result.
        BillingClient.StandIn.nextResult(BillingClient.BillingResponseCode.OK, purchase("coins_80", "token-" + UUID.randomUUID()));
        tapPack(80);

        assertEquals("80", text(activity, R.id.coin_counter));
        assertEquals(80, backendCoins());
        // No dialog at all: neither the account prompt nor the not-synced message appeared.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void purchaseTheStoreLeavesUnpaidChangesNothing() {
        Screens.signIn();
        credit("coins_10");
        openShop();

        // No result is queued, so the 200-coin tap must leave the credited 10 untouched both on
        // screen and on the backend.
        tapPack(200);

        assertEquals("10", text(activity, R.id.coin_counter));
        assertEquals(10, backendCoins());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void purchaseTheBackendRefusesShowsTheNotSyncedDialog() throws Exception {
        Screens.signIn();
        openShop();

        // The store says OK but the token is empty; the backend refuses validation, the not-synced
        // dialog shows and the balance stays 0.
        BillingClient.StandIn.nextResult(BillingClient.BillingResponseCode.OK, purchase("coins_35", ""));
        tapPack(35);

        assertEquals(string(R.string.billing_error_not_sync), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, backendCoins());
    }

    @Test
    public void unavailableBillingOffersToContactUs() {
        Screens.signIn();
        openShop();

        // Each error code leads to its own message: BILLING_UNAVAILABLE to a dialog, the service
        // codes below to toasts.
        BillingClient.StandIn.nextResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, null);
        tapPack(10);

        assertEquals(string(R.string.billing_error_contact_us), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void unavailableServiceAsksToTryLater() {
        Screens.signIn();
        openShop();

        BillingClient.StandIn.nextResult(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, null);
        tapPack(10);

        assertEquals(string(R.string.billing_error_try_later), lastToast());
    }

    @Test
    public void timedOutServiceAsksToCheckTheConnection() {
        Screens.signIn();
        openShop();

        BillingClient.StandIn.nextResult(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, null);
        tapPack(10);

        assertEquals(string(R.string.billing_error_check_connection), lastToast());
    }

    @Test
    public void disconnectedServiceReconnectsAndReloadsThePacks() {
        Screens.signIn();
        openShop();
        RecyclerView.Adapter<?> before = packs().getAdapter();

        // A disconnected service shows the try-later toast like SERVICE_UNAVAILABLE, and also
        // rebuilds the pack list.
        BillingClient.StandIn.nextResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, null);
        tapPack(10);

        assertEquals(string(R.string.billing_error_try_later), lastToast());
        // Adapters are compared by identity: a new instance after the tap shows the packs were
        // loaded again.
        assertNotEquals(before, packs().getAdapter());
        // 5 items are the banner plus the four packs listed in the shop test.
        assertEquals(5, packs().getAdapter().getItemCount());
    }

    // An episode or a season bought with coins, from the page before

    private void openPayment(boolean season) {
        launch();
        // blockingGet waits for serie 1, which both navigation calls take.
        Serie serie = Screens.koin(FeedRepository.class).getSerie(1).blockingGet();
        // The tab host's child manager holds the current page, so the payment destination is
        // pushed above it and popping returns there.
        Fragment page = tab().getChildFragmentManager().getPrimaryNavigationFragment();
        if (season) {
            NavigationKt.navigateToSeasonPurchase(page, 1, serie, 1, 6);
        } else {
            NavigationKt.navigateToPayment(page, 113, "What the trees said", serie, 3, 1);
        }
        settle();
    }

    /**
     * After a paid purchase the payment destination is gone, and the entry now on top carries the
     * reload flag set to true in its saved state.
     */
    private void assertBackWithTheReloadFlag() {
        NavController nav = tab().getNavController();
        assertNotEquals(R.id.paymentFragment, nav.getCurrentDestination().getId());
        assertEquals(Boolean.TRUE, nav.getCurrentBackStackEntry().getSavedStateHandle().get(PaymentFragment.BACKSTACK_KEY_RESULT_SHOULD_RELOAD_SERIE));
    }

    @Test
    public void episodeBoughtWithCoinsIsPaidByTheBackendAndThePageBeforeReloads() {
        Screens.signIn();
        credit("coins_10");
        openPayment(false);

        tap(activity, R.id.paymentBuyButton);

        assertBackWithTheReloadFlag();
        // 10 coins credited, 7 left, so the episode took 3.
        assertEquals(7, backendCoins());
        // blockingGet rethrows an error from the call, so the test fails if serie 1 with episode
        // 113 cannot be fetched after the purchase.
        Screens.koin(ContentRepository.class).getSerieWithEpisode(1, 113).blockingGet();
    }

    @Test
    public void seasonBoughtWithCoinsIsPaidByTheBackendAndThePageBeforeReloads() {
        Screens.signIn();
        credit("coins_10");
        openPayment(true);

        tap(activity, R.id.paymentBuyButton);

        assertBackWithTheReloadFlag();
        // 10 coins credited, 4 left, so the season took 6.
        assertEquals(4, backendCoins());
        // Episode 114, from the same season, must now be fetchable too.
        Screens.koin(ContentRepository.class).getSerieWithEpisode(1, 114).blockingGet();
    }

    @Test
    public void tooFewCoinsAreRefused() {
        Screens.signIn();
        // Nothing credited, so the balance is 0.
        openPayment(false);

        tap(activity, R.id.paymentBuyButton);

        assertEquals(string(R.string.payment_not_enough_coins), lastToast());
        // The refusal keeps the user on the payment page and spends nothing.
        assertEquals(R.id.paymentFragment, tab().getNavController().getCurrentDestination().getId());
        assertEquals(0, backendCoins());
    }
}
