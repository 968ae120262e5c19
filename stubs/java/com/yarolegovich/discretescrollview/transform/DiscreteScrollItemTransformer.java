// Stand-in for DiscreteScrollView 1.4 (com.yarolegovich.discretescrollview), which no registry serves: only the members this app calls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Changes an item as it scrolls: {@code position} is 0 for the centred item and moves towards -1 or
 * 1 as the item goes one position to either side.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
