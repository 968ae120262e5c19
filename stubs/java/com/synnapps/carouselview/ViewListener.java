// Stand-in for CarouselView 0.1 (com.synnapps.carouselview), which no registry serves: only the members this app calls.
package com.synnapps.carouselview;

import android.view.View;

/** Supplies the view of each carousel page. */
public interface ViewListener {
    View setViewForPosition(int position);
}
