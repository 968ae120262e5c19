// Stand-in for Google Play Billing's SkuDetails (billing 2.x/3.x, not served): the id, the price text the store shows and its currency.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;
    private final String priceCurrencyCode;

    SkuDetails(String sku, String price, String priceCurrencyCode) {
        this.sku = sku;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
