/*
 * Adapts a list of in-progress series to rows built from item_in_progress_section. The list,
 * layout and click callback go to SimpleRecyclerAdapter, and row content comes from the shared
 * stateless InProgressItemBinder registered with setOnBinding in the constructor. The binder
 * builds a season and episode title from the serie's last reading and loads its cover icon.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.LinkedEpisode;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.image.ImageLoaderKt;
import ui.SimpleRecyclerAdapter;

import java.util.List;

public final class InProgressSectionAdapter extends SimpleRecyclerAdapter<Serie> {
    public InProgressSectionAdapter(List<Serie> inProgressList, Function1<? super Serie, Unit> onClick) {
        super(inProgressList, R.layout.item_in_progress_section, onClick);
        Intrinsics.checkNotNullParameter(inProgressList, "inProgressList");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.setOnBinding(InProgressSectionAdapter.InProgressItemBinder.INSTANCE);
    }

    /**
     * Kotlin two-argument function object; invoke casts the raw view and item, calls bind and
     * returns Unit.
     */
    static final class InProgressItemBinder extends Lambda implements Function2 {
        public static final InProgressItemBinder INSTANCE = new InProgressItemBinder();

        InProgressItemBinder() {
            super(2);
        }

        public final void bind(View view, Serie serie) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(serie, "serie");
            TextView titleView = (TextView) view.findViewById(R.id.inProgressItemTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.inProgressItemTitle");
            Context context = view.getContext();
            // The title string is formatted with two arguments: the season number at index 0 and
            // the episode number at index 1.
            int titleRes = R.string.home_section_in_progress_item_title;
            Object[] formatArgs = new Object[2];
            LinkedEpisode episode = serie.getLastReading();
            char seasonIndex = 0;
            Object episodeNumber = null;
            Integer seasonNumber;
            // With no last reading, both arguments stay null. For example, a last reading of
            // season 2, episode 5 gives the arguments [2, 5], and no reading gives [null, null].
            if (episode != null) {
                seasonNumber = Integer.valueOf(episode.getSeasonNumber());
            } else {
                seasonNumber = null;
            }

            formatArgs[seasonIndex] = seasonNumber;
            episode = serie.getLastReading();
            char episodeIndex = 1;
            if (episode != null) {
                episodeNumber = Integer.valueOf(episode.getEpisodeNumber());
            }

            formatArgs[episodeIndex] = episodeNumber;
            titleView.setText(context.getString(titleRes, formatArgs));
            ImageView coverView = (ImageView) view.findViewById(R.id.inProgressItemCover);
            Intrinsics.checkNotNullExpressionValue(coverView, "view.inProgressItemCover");
            // The cover icon is used here, not the square icon that SerieViewHolder loads.
            ImageLoaderKt.loadImage(coverView, serie.getCoverIcon());
        }

        @Override
        public Object invoke(Object view, Object serie) {
            this.bind((View) view, (Serie) serie);
            return Unit.INSTANCE;
        }
    }
}
