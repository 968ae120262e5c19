/*
 * Records a coin purchase as a "Buy Coins" event whose entries are the coin count, pack id and
 * price, in that order. The same three values are also kept as fields, and equals, hashCode and
 * toString read only those fields, never the entry list.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;

public final class BuyCoinsTag extends EventTag {
    private final int coins;
    private final String packId;
    private final String price;

    public BuyCoinsTag(int coins, String packId, String price) {
        // The array order here fixes the order of the entry list passed to the base class.
        super("Buy Coins", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new CoinsParams(coins), new PackIdParams(packId), new PriceParams(price)}));
        this.coins = coins;
        this.packId = packId;
        this.price = price;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The two strings are compared with a null-tolerant check, so two tags that both have
            // a null packId still match.
            return other instanceof BuyCoinsTag && this.coins == ((BuyCoinsTag) other).coins && Intrinsics.areEqual(this.packId, ((BuyCoinsTag) other).packId) && Intrinsics.areEqual(this.price, ((BuyCoinsTag) other).price);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.coins;
        String value = this.packId;
        // A null string adds 0 to the hash; for example, coins 10 with both strings null gives
        // (10*31+0)*31+0 = 9610.
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.price;
        return result * 31 + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BuyCoinsTag(coins=" + this.coins + ", packId=" + this.packId + ", price=" + this.price + ")";
    }
}
