/*
 * RecyclerView holder for a single serie row. bind fills the latestTitle, latestGenre and
 * latestImage views from the serie and attaches a click listener that carries that serie. Click
 * wiring lives in the holder, so the adapter must call bind with the callback on every rebind for
 * clicks to report the current serie.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.webtoonfactory.domain.entity.Serie;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.image.ImageLoaderKt;
import com.ixvivik.webtoonfactory.R;

public final class SerieViewHolder extends RecyclerView.ViewHolder {
    public SerieViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void bind(Serie serie, Function1<? super Serie, Unit> onClick) {
        Intrinsics.checkNotNullParameter(serie, "serie");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        TextView titleView = (TextView) itemView.findViewById(R.id.latestTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.latestTitle");
        titleView.setText(serie.getTitle());
        itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        TextView genreView = (TextView) itemView.findViewById(R.id.latestGenre);
        Intrinsics.checkNotNullExpressionValue(genreView, "itemView.latestGenre");
        // itemView is read again and checked again before each lookup; the field does not change
        // between these reads.
        itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        genreView.setText(serie.formatGenres(context));
        itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ImageView imageView = (ImageView) itemView.findViewById(R.id.latestImage);
        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.latestImage");
        // The square icon is loaded here, while the section adapters load the cover icon.
        ImageLoaderKt.loadImage(imageView, serie.getSquareIcon());
        // A new listener is made on each bind and replaces the old one, so a recycled holder
        // reports the serie from its latest bind.
        this.itemView.setOnClickListener(new SerieClickListener(onClick, serie));
    }

    /**
     * Captures onClick and serie at bind time; a click passes that serie to onClick.invoke.
     */
    static final class SerieClickListener implements View.OnClickListener {
        final Function1 onClick;
        final Serie serie;

        SerieClickListener(Function1 onClick, Serie serie) {
            this.onClick = onClick;
            this.serie = serie;
        }

        @Override
        public final void onClick(View view) {
            this.onClick.invoke(this.serie);
        }
    }
}
