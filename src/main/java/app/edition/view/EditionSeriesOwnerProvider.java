/*
 * Returns a Koin ViewModelOwner built from the fragment, which is passed as both arguments, so the
 * view model is scoped to that fragment rather than to its activity.
 */
package app.edition.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;

/** Supplies the fragment itself as the owner of the view model. */
public final class EditionSeriesOwnerProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
	final Fragment fragment;

	public EditionSeriesOwnerProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final ViewModelOwner invoke() {
		ViewModelOwner.Companion companion = ViewModelOwner.Companion;
		return companion.from(fragment, fragment);
	}
}
