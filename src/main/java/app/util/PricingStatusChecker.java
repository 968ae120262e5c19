/*
 * Stateless singleton, reached through INSTANCE, that reports whether a pricing status is FREE or
 * PAID; any other status returns false, and a null status is rejected with an exception.
 */
package app.util;

import com.ixvivik.webtoonfactory.domain.entity.PricingStatus;

import kotlin.jvm.internal.Intrinsics;

public final class PricingStatusChecker {

    public static final PricingStatusChecker INSTANCE = new PricingStatusChecker();

    private PricingStatusChecker() {
    }

    public final boolean isFreeOrPaid(PricingStatus pricingStatus) {
        Intrinsics.checkNotNullParameter(pricingStatus, "pricingStatus");
        return pricingStatus == PricingStatus.FREE || pricingStatus == PricingStatus.PAID;
    }
}
