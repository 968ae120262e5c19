package app.edition.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the fragment itself as the owner of the view model. */
public final class EditionSeriesOwnerProvider extends Lambda<xd.a_2> implements Function0<xd.a_2> {
	final Fragment fragment;

	public EditionSeriesOwnerProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final xd.a_2 invoke() {
		// The same fragment is given for both arguments. A new value is built on every call, and
		// nothing is kept.
		xd.a_2.a_3 companion = xd.a_2.c;
		return companion.a(fragment, fragment);
	}
}
