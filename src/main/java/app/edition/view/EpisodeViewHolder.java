/*
 * Binds one episode to a recycled list row: cover image, series title with episode number, genres,
 * title, author images with a count badge, a summary of author names, a new label and a click
 * handler. The constructor looks up each child view once and fails if an id is missing, so bind
 * and setAuthors only use cached references. bind fills the fixed fields and the first author
 * image, then hands a non-null author list to setAuthors for the slots that vary with the number
 * of authors.
 */
package app.edition.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoaderKt;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.Author;
import com.ixvivik.webtoonfactory.domain.entity.Episode;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views cached by the constructor; every bind reuses them instead of searching the row
     * again.
     */
    private final ImageView magazineImage;
    private final TextView serieTitle;
    private final TextView genre;
    private final TextView sectionTitle;
    private final ImageView firstAuthorImage;
    private final ImageView secondAuthorImage;
    private final ImageView secondAuthorBorder;
    private final TextView thirdAuthorText;
    private final ImageView thirdAuthorBorder;
    private final TextView authorsText;
    private final TextView newLabel;

    public EpisodeViewHolder(View view) {
        super(view);
        // Each lookup is checked as it is made, so a layout lacking one of these ids throws here
        // rather than on the first bind.
        View magazineImageView = view.findViewById(R.id.item_episode_magazine_image);
        Intrinsics.checkNotNullExpressionValue(magazineImageView, "view.findViewById(R.id.i\u2026m_episode_magazine_image)");
        magazineImage = (ImageView) magazineImageView;
        View serieTitleView = view.findViewById(R.id.item_episode_section_serie_title);
        Intrinsics.checkNotNullExpressionValue(serieTitleView, "view.findViewById(R.id.i\u2026sode_section_serie_title)");
        serieTitle = (TextView) serieTitleView;
        View genreView = view.findViewById(R.id.item_episode_magazine_genre);
        Intrinsics.checkNotNullExpressionValue(genreView, "view.findViewById(R.id.i\u2026m_episode_magazine_genre)");
        genre = (TextView) genreView;
        View sectionTitleView = view.findViewById(R.id.item_episode_section_title);
        Intrinsics.checkNotNullExpressionValue(sectionTitleView, "view.findViewById(R.id.item_episode_section_title)");
        sectionTitle = (TextView) sectionTitleView;
        View firstAuthorView = view.findViewById(R.id.author_episode_magazine_1);
        Intrinsics.checkNotNullExpressionValue(firstAuthorView, "view.findViewById(R.id.author_episode_magazine_1)");
        firstAuthorImage = (ImageView) firstAuthorView;
        View secondAuthorView = view.findViewById(R.id.author_episode_magazine_2);
        Intrinsics.checkNotNullExpressionValue(secondAuthorView, "view.findViewById(R.id.author_episode_magazine_2)");
        secondAuthorImage = (ImageView) secondAuthorView;
        View secondAuthorBorderView = view.findViewById(R.id.author_episode_magazine_2_border);
        Intrinsics.checkNotNullExpressionValue(secondAuthorBorderView, "view.findViewById(R.id.a\u2026pisode_magazine_2_border)");
        secondAuthorBorder = (ImageView) secondAuthorBorderView;
        View thirdAuthorView = view.findViewById(R.id.author_episode_magazine_3);
        Intrinsics.checkNotNullExpressionValue(thirdAuthorView, "view.findViewById(R.id.author_episode_magazine_3)");
        thirdAuthorText = (TextView) thirdAuthorView;
        View thirdAuthorBorderView = view.findViewById(R.id.author_episode_magazine_3_border);
        Intrinsics.checkNotNullExpressionValue(thirdAuthorBorderView, "view.findViewById(R.id.a\u2026pisode_magazine_3_border)");
        thirdAuthorBorder = (ImageView) thirdAuthorBorderView;
        View authorsView = view.findViewById(R.id.item_authors_episode_magazine);
        Intrinsics.checkNotNullExpressionValue(authorsView, "view.findViewById(R.id.i\u2026authors_episode_magazine)");
        authorsText = (TextView) authorsView;
        View newLabelView = view.findViewById(R.id.new_label_edition);
        Intrinsics.checkNotNullExpressionValue(newLabelView, "view.findViewById(R.id.new_label_edition)");
        newLabel = (TextView) newLabelView;
    }

    /**
     * Fills the second author image, the "+N" badge and the author summary text. The first
     * author's image is loaded in bind. Visibility is set both ways in every branch because rows
     * are recycled: a row that showed three authors must hide the extra slots when rebound with
     * one.
     */
    private void setAuthors(List<Author> authors, Episode episode) {
        int it = authors.size();
        switch (it) {
            // An empty list hides the extra slots and clears the text and first author image, so
            // nothing from the previous bind of this holder stays visible.
            case 0:
                firstAuthorImage.setImageDrawable(null);
                secondAuthorImage.setVisibility(View.GONE);
                secondAuthorBorder.setVisibility(View.GONE);
                thirdAuthorText.setVisibility(View.GONE);
                thirdAuthorBorder.setVisibility(View.GONE);
                authorsText.setText("");
                return;
            // One author: only the first image remains, and the name is shown alone.
            case 1:
                secondAuthorImage.setVisibility(View.GONE);
                secondAuthorBorder.setVisibility(View.GONE);
                thirdAuthorText.setVisibility(View.GONE);
                thirdAuthorBorder.setVisibility(View.GONE);
                authorsText.setText(authors.get(0).getName());
                break;
            // Two authors: the second image and its border show, and the name_and_name string
            // joins both names.
            case 2:
                secondAuthorImage.setVisibility(View.VISIBLE);
                secondAuthorBorder.setVisibility(View.VISIBLE);
                thirdAuthorText.setVisibility(View.GONE);
                thirdAuthorBorder.setVisibility(View.GONE);
                // The circle crop matches the first author image loaded in bind.
                ImageLoaderKt.loadImage(secondAuthorImage, authors.get(1).getIcon(), new CropCircleTransformation());
                Context context = authorsText.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "authorText.context");
                authorsText.setText(context.getResources().getString(R.string.name_and_name, authors.get(0).getName(), authors.get(1).getName()));
                break;
            // Three or more authors: the badge counts the authors beyond the first two.
            default:
                secondAuthorImage.setVisibility(View.VISIBLE);
                secondAuthorBorder.setVisibility(View.VISIBLE);
                thirdAuthorText.setVisibility(View.VISIBLE);
                thirdAuthorBorder.setVisibility(View.VISIBLE);
                ImageLoaderKt.loadImage(secondAuthorImage, authors.get(1).getIcon(), new CropCircleTransformation());
                // Example: five authors give "+3"; the plural string is chosen by that same count
                // of 3 and also receives it as its third argument after the first two names.
                thirdAuthorText.setText("+" + (authors.size() - 2));
                Context authorContext = authorsText.getContext();
                Intrinsics.checkNotNullExpressionValue(authorContext, "authorText.context");
                authorsText.setText(authorContext.getResources().getQuantityString(R.plurals.name_name_and_x_others, authors.size() - 2, authors.get(0).getName(), authors.get(1).getName(), Integer.valueOf(authors.size() - 2)));
                break;
        }
    }

    /**
     * Fills the row for one episode and registers onClick. Call it on every reuse of the holder,
     * since the texts, images, new label and listener are overwritten here.
     */
    public final void bind(Episode episode, Function1<? super Episode, Unit> onClick) {
        Intrinsics.checkNotNullParameter(episode, "episode");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        ImageLoaderKt.loadImage(magazineImage, episode.getIcon());
        String seriesName = episode.getSerieTitle();
        TextView textView = serieTitle;
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        Context context = view.getContext();
        // The template receives the series title and the episode number as its two arguments.
        int i = R.string.content_description_episode_title_template;
        Object[] formatArgs = new Object[2];
        formatArgs[0] = seriesName;
        formatArgs[1] = episode.getEpisodeNumber();
        textView.setText(context.getString(i, formatArgs));
        View genreItemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(genreItemView, "itemView");
        Context genreContext = genreItemView.getContext();
        Intrinsics.checkNotNullExpressionValue(genreContext, "itemView.context");
        // The episode builds its own genre text using the row's context.
        genre.setText(episode.formatGenres(genreContext));
        String title = episode.getTitle();
        sectionTitle.setText(title);
        List<Author> authors = episode.getAuthors();
        // Nothing is loaded here for a null or empty author list; an empty list is cleared in
        // setAuthors instead.
        if (authors != null) {
            Author author = CollectionsKt.getOrNull(authors, 0);
            if (author != null) {
                ImageLoaderKt.loadImage(firstAuthorImage, author.getIcon(), new CropCircleTransformation());
            }
        }
        List<Author> authorList = episode.getAuthors();
        // A null author list skips setAuthors, leaving the author slots as the previous bind set
        // them.
        if (authorList != null) {
            setAuthors(authorList, episode);
        }
        // A new listener on each bind, so a tap reports the episode most recently bound to this
        // row.
        this.itemView.setOnClickListener(new EpisodeClickListener(onClick, episode));
        // Hidden unless the episode is marked new; setting it on every bind resets the value left
        // by a previous episode.
        int visibility = View.GONE;
        if (episode.isNew()) {
            visibility = View.VISIBLE;
        }
        newLabel.setVisibility(visibility);
    }

    /**
     * Passes the episode captured at bind time to the caller's callback on each tap.
     */
    static final class EpisodeClickListener implements View.OnClickListener {
        final Function1 onClick;
        final Episode episode;

        EpisodeClickListener(Function1 onClick, Episode episode) {
            this.onClick = onClick;
            this.episode = episode;
        }

        @Override
        public final void onClick(View view) {
            onClick.invoke(episode);
        }
    }
}
