// Stand-in for Google Play Billing's BillingFlowParams (billing 2.x/3.x, not served).
package com.android.billingclient.api;

public class BillingFlowParams {
    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
