// Stand-in for Google Play Billing (not served in the versions this code calls): answers unpaid; only a test's own call may report a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Connecting always succeeds. */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
    }

    /** The store's products and their prices, in euros: the coin packs the backend sells. */
    private static final Map<String, Double> PRICES = new HashMap<>();

    static {
        PRICES.put("coins_10", 0.99);
        PRICES.put("coins_35", 2.99);
        PRICES.put("coins_80", 5.99);
        PRICES.put("coins_200", 12.99);
    }

    /**
     * Answers each asked id the store sells with its price text, written for the device's locale as a store writes it;
     * an id it doesn't sell is left out, as a store does.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        NumberFormat price = NumberFormat.getCurrencyInstance();
        price.setCurrency(Currency.getInstance("EUR"));
        if (params.skus != null) {
            for (String sku : params.skus) {
                if (PRICES.containsKey(sku)) {
                    details.add(new SkuDetails(sku, price.format(PRICES.get(sku)), "EUR"));
                }
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    /**
     * The flow opens (OK) and the listener hears USER_CANCELED with no purchase, unless a test
     * called {@link StandIn#nextResult} before.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int responseCode = StandIn.responseCode;
        Purchase purchase = StandIn.purchase;
        StandIn.responseCode = BillingResponseCode.USER_CANCELED;
        StandIn.purchase = null;
        List<Purchase> purchases = null;
        if (purchase != null) {
            purchases = new ArrayList<>();
            purchases.add(purchase);
        }
        if (listener != null) {
            listener.onPurchasesUpdated(new BillingResult(responseCode, ""), purchases);
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Test hook only: nothing in the app calls it. */
    public static final class StandIn {
        private static int responseCode = BillingResponseCode.USER_CANCELED;
        private static Purchase purchase;

        private StandIn() {
        }

        /**
         * The next launchBillingFlow reports this response code and purchase (null for none) to
         * the PurchasesUpdatedListener, once; after it the answer is USER_CANCELED again.
         */
        public static void nextResult(int responseCode, Purchase purchase) {
            StandIn.responseCode = responseCode;
            StandIn.purchase = purchase;
        }
    }
}
