/*
 * Maps each DeepLinkTypeEnum constant's ordinal to a switch case number: SERIE to 1, SHOP to 2 and
 * LOGIN to 3. Any other constant keeps the array's default 0.
 */
package app.home;

import com.ixvivik.webtoonfactory.domain.entity.DeepLinkTypeEnum;

public final class DeepLinkSwitchMap {
    public static final int[] $SwitchMap$com$ixvivik$webtoonfactory$domain$entity$DeepLinkTypeEnum = new int[DeepLinkTypeEnum.values().length];

    static {
        $SwitchMap$com$ixvivik$webtoonfactory$domain$entity$DeepLinkTypeEnum[DeepLinkTypeEnum.SERIE.ordinal()] = 1;
        $SwitchMap$com$ixvivik$webtoonfactory$domain$entity$DeepLinkTypeEnum[DeepLinkTypeEnum.SHOP.ordinal()] = 2;
        $SwitchMap$com$ixvivik$webtoonfactory$domain$entity$DeepLinkTypeEnum[DeepLinkTypeEnum.LOGIN.ordinal()] = 3;
    }
}
