/*
 * Turns a coin count into a tag entry keyed "Coins" and gives the base class its decimal text, so
 * 250 becomes "250".
 */
package tracking;

public final class CoinsParams extends TagEntry {
    private final int coins;

    public CoinsParams(int coins) {
        super("Coins", String.valueOf(coins));
        this.coins = coins;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof CoinsParams && this.coins == ((CoinsParams) other).coins;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The count itself is the hash, so entries with equal counts always hash alike.
        return this.coins;
    }

    @Override
    public String toString() {
        return "CoinsParams(coins=" + this.coins + ")";
    }
}
