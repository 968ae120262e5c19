/*
 * Carries a product id and a token for a coin pack purchase as an immutable value that compares by
 * content. Both strings are null-checked on construction, and CoinPackPurchaseRequestJsonAdapter
 * serializes them under their own names.
 */
package com.ixvivik.webtoonfactory.data.entity;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CoinPackPurchaseRequest {
    private final String productId;
    private final String token;

    /**
     * Either null argument fails before any field is assigned.
     */
    public CoinPackPurchaseRequest(String productId, String token) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(token, "token");
        this.productId = productId;
        this.token = token;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object object) {
        // The same reference is equal at once; otherwise two instances are equal only when both
        // strings match.
        if (this != object) {
            if (object instanceof CoinPackPurchaseRequest) {
                CoinPackPurchaseRequest coinpackpurchaserequest = (CoinPackPurchaseRequest) object;
                if (Intrinsics.areEqual(this.productId, coinpackpurchaserequest.productId) && Intrinsics.areEqual(this.token, coinpackpurchaserequest.token)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String productId = this.productId;
        int tokenHash = 0;
        // The hash is productId*31 + token; with both set to "a" (hash 97) it is 97*31+97 = 3104.
        int hashCode = (productId != null ? productId.hashCode() : 0) * 31;
        String token = this.token;
        if (token != null) {
            tokenHash = token.hashCode();
        }
        return hashCode + tokenHash;
    }

    @Override
    public String toString() {
        return "CoinPackPurchaseRequest(productId=" + this.productId + ", token=" + this.token + ")";
    }
}
