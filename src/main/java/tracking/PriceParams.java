/*
 * Tag parameter keyed "Price" that holds the price as unparsed text; equality and hashing use that
 * string.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;

public final class PriceParams extends TagEntry {

    private final String price;

    public PriceParams(String price) {
        super("Price", price);

        // A null price throws here.
        Intrinsics.checkParameterIsNotNull(price, "price");

        this.price = price;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof PriceParams) {
                PriceParams other = (PriceParams) obj;
                // Compares the text, not a number, so "1.0" and "1.00" are not equal.
                if (Intrinsics.areEqual(this.price, other.price)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String price = this.price;
        // Uses the String hash, so it always agrees with the text comparison in equals.
        return price != null ? price.hashCode() : 0;
    }

    @Override
    public String toString() { 
        return "PriceParams(price=" + this.price + ')';
    }
}
