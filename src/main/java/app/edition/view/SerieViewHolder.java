/*
 * Shows one series card: the square icon, title, genres, up to two round author avatars, a "+N"
 * badge and a line of author names. The constructor finds every view once. bind fills them and
 * makes a row tap pass the series to the callback, while bindAuthors lays out the author part
 * according to the number of authors. Each branch of bindAuthors sets the visibility of the second
 * avatar, the badge and both borders, so a recycled card does not keep extra avatars.
 */
package app.edition.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoaderKt;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.Author;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public final class SerieViewHolder extends RecyclerView.ViewHolder {

	private final ImageView serieImage;
	private final TextView serieTitle;
	private final TextView serieGenre;
	private final ImageView authorImage1;
	private final ImageView authorImage2;
	private final ImageView authorImage2Border;
	private final TextView authorThirdText;
	private final ImageView authorThirdBorder;
	private final TextView authorsText;

	public SerieViewHolder(View view) {
		super(view);
		serieImage = view.findViewById(R.id.item_episode_magazine_image);
		serieTitle = view.findViewById(R.id.item_episode_section_serie_title);
		serieGenre = view.findViewById(R.id.item_episode_magazine_genre);
		authorImage1 = view.findViewById(R.id.author_episode_magazine_1);
		authorImage2 = view.findViewById(R.id.author_episode_magazine_2);
		authorImage2Border = view.findViewById(R.id.author_episode_magazine_2_border);
		authorThirdText = view.findViewById(R.id.author_episode_magazine_3);
		authorThirdBorder = view.findViewById(R.id.author_episode_magazine_3_border);
		authorsText = view.findViewById(R.id.item_authors_episode_magazine);
	}

	public final void bind(Serie serie, Function1<? super Serie, Unit> onClick) {
		String imageUrl = serie.getSquareIcon();
		ImageLoaderKt.loadImage(serieImage, imageUrl);
		serieTitle.setText(serie.getTitle());

		serieGenre.setText(serie.formatGenres(itemView.getContext()));
		List<Author> authors = serie.getAuthors();
		// The first avatar is loaded here, outside bindAuthors. When the author list is null, both
		// this step and bindAuthors are skipped.
		if (authors != null) {
			Author firstAuthor = CollectionsKt.getOrNull(authors, 0);
			if (firstAuthor != null) {
				// The transformation crops the avatar into a circle.
				ImageLoaderKt.loadImage(authorImage1, firstAuthor.getIcon(), new CropCircleTransformation());
			}
		}

		List<Author> authorList = serie.getAuthors();
		if (authorList != null) {
			bindAuthors(authorList, serie);
		}

		itemView.setOnClickListener(v -> onClick.invoke(serie));
	}

	private void bindAuthors(List<Author> authors, Serie serie) {
		int size = authors.size();
		switch (size) {
			// With no authors, the first avatar is cleared along with everything else, and the
			// method returns before any other image is loaded.
			case 0:
				authorImage1.setImageDrawable(null);
				authorImage2.setVisibility(View.GONE);
				authorImage2Border.setVisibility(View.GONE);
				authorThirdText.setVisibility(View.GONE);
				authorThirdBorder.setVisibility(View.GONE);
				authorsText.setText("");
				return;
			case 1:
				authorImage2.setVisibility(View.GONE);
				authorImage2Border.setVisibility(View.GONE);
				authorThirdText.setVisibility(View.GONE);
				authorThirdBorder.setVisibility(View.GONE);
				// A single author shows only that name, and no second avatar or badge.
				authorsText.setText(authors.get(0).getName());
				break;
			case 2:
				authorImage2.setVisibility(View.VISIBLE);
				authorImage2Border.setVisibility(View.VISIBLE);
				authorThirdText.setVisibility(View.GONE);
				authorThirdBorder.setVisibility(View.GONE);
				ImageLoaderKt.loadImage(authorImage2, authors.get(1).getIcon(), new CropCircleTransformation());
				// Two authors fill the name_and_name string with both names, in list order.
				authorsText.setText(authorsText.getContext().getResources().getString(
						R.string.name_and_name,
						authors.get(0).getName(),
						authors.get(1).getName()
				));
				break;
			default:
				// Second avatar plus a "+N" badge for the remaining authors
				authorImage2.setVisibility(View.VISIBLE);
				authorImage2Border.setVisibility(View.VISIBLE);
				authorThirdText.setVisibility(View.VISIBLE);
				authorThirdBorder.setVisibility(View.VISIBLE);
				ImageLoaderKt.loadImage(authorImage2, authors.get(1).getIcon(), new CropCircleTransformation());
				// This branch only runs for three or more authors, so others is at least 1. For
				// example, 5 authors give others = 3, the badge "+3", and the plural string with
				// the first two names and 3.
				int others = size - 2;
				authorThirdText.setText("+" + others);
				// The plural form is chosen by others, which is also passed as the last format
				// argument.
				authorsText.setText(authorsText.getContext().getResources().getQuantityString(
						R.plurals.name_name_and_x_others,
						others,
						authors.get(0).getName(),
						authors.get(1).getName(),
						Integer.valueOf(others)
				));
				break;
		}
	}
}
