/*
 * Draws a line between the rows of a vertical RecyclerView list, using a drawable resource in
 * place of the default divider.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/** A vertical list's divider, drawn with the given drawable (e.g. recycler_line_divider). */
public final class LineDividerItemDecoration extends DividerItemDecoration {

    public LineDividerItemDecoration(Context context, @DrawableRes int drawableRes) {
        super(context, VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, drawableRes);
        // If the resource resolves to no drawable, the base class's theme divider stays in place.
        if (divider != null) {
            setDrawable(divider);
        }
    }
}
