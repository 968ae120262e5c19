/*
 * Holds one purchasable coin bundle: a required store identifier, an optional coin count and two
 * optional price strings. Only the two prices can change after construction. Equality, hashing and
 * the text form all cover the same four fields.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import kotlin.jvm.internal.Intrinsics;

public final class CoinPack {
    /**
     * Checked for null in the constructor, so construction fails at once on a null identifier,
     * while the other three arguments may be null.
     */
    private final String storeId;

    private final Integer coins;

    private String currentPrice;

    private String originalPrice;

    public CoinPack(String storeId, Integer coins, String currentPrice, String originalPrice) {
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        this.storeId = storeId;
        this.coins = coins;
        this.currentPrice = currentPrice;
        this.originalPrice = originalPrice;
    }

    public final Integer getCoins() {
        return this.coins;
    }

    public final String getCurrentPrice() {
        return this.currentPrice;
    }

    public final String getOriginalPrice() {
        return this.originalPrice;
    }

    public final String getStoreId() {
        return this.storeId;
    }

    /**
     * Because equals and hashCode read both prices, calling this or setOriginalPrice on a pack
     * already held in a hash-based set or map leaves it filed under its old hash.
     */
    public final void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof CoinPack))
            return false;
        CoinPack coinPack = (CoinPack)other;
        return !(!Intrinsics.areEqual(this.storeId, coinPack.storeId) ||
            !Intrinsics.areEqual(this.coins, coinPack.coins) ||
            !Intrinsics.areEqual(this.currentPrice, coinPack.currentPrice) ||
            !Intrinsics.areEqual(this.originalPrice, coinPack.originalPrice));
    }

    public final void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    @Override
    public int hashCode() {
        String str = this.storeId;
        // Folds the four field hashes left to right, multiplying the running total by 31 before
        // adding each next field, with a null field adding 0; e.g. with the three nullable fields
        // all null the result is the storeId hash times 29791 (31 cubed), wrapping on int
        // overflow.
        int i = ((str != null) ? str.hashCode() : 0) * 31;
        Integer integer = this.coins;
        int k = (i + ((integer != null) ? integer.hashCode() : 0)) * 31;
        String str2 = this.currentPrice;
        k = (k + ((str2 != null) ? str2.hashCode() : 0)) * 31;
        String str1 = this.originalPrice;
        return k + ((str1 != null) ? str1.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CoinPack(storeId=" + this.storeId + ", coins=" + this.coins + ", currentPrice=" + this.currentPrice + ", originalPrice=" + this.originalPrice + ")";
    }

}
