/*
 * Click callback for a recommended series row. It navigates from the fragment to the series
 * captured at construction and ignores the Serie passed to invoke.
 */
package app.edition.view;

import navigation.NavigationKt;

import com.ixvivik.webtoonfactory.domain.entity.Serie;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EditionSeriesSerieListener extends Lambda<Unit> implements Function1<Serie, Unit> {
	final Serie serie;
	final EditionSeriesFragment fragment;

	EditionSeriesSerieListener(Serie serie, EditionSeriesFragment fragment) {
		super(1);
		this.serie = serie;
		this.fragment = fragment;
	}

	@Override
	public Unit invoke(Serie it) {
		// The id and the Serie object both come from the stored series. The third argument is left
		// null.
		NavigationKt.navigateToSerie(fragment, serie.getId(), null, serie);
		return Unit.INSTANCE;
	}
}
