/*
 * Resolves AccountViewModel through Koin's getViewModel, using the fragment and the producers
 * stored at construction. EditionSeriesFragment wraps an instance in a lazy with a null qualifier,
 * null extras and parameters, and an EditionSeriesOwnerProvider as owner producer. The lookup
 * therefore happens on the first getViewModel call, not when the fragment is created.
 */
package app.edition.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import app.settings.AccountViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

/** Lazily resolves the account view model for the given fragment. */
public final class EditionSeriesViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel> {
	final Fragment fragment;
	final Qualifier qualifier;
	final Function0 extrasProducer;
	final Function0 ownerProducer;
	final Function0 parametersProducer;

	public EditionSeriesViewModelProvider(
			Fragment fragment,
			Qualifier qualifier,
			Function0 extrasProducer,
			Function0 ownerProducer,
			Function0 parametersProducer) {
		super(0);
		this.fragment = fragment;
		this.qualifier = qualifier;
		this.extrasProducer = extrasProducer;
		this.ownerProducer = ownerProducer;
		this.parametersProducer = parametersProducer;
	}

	@Override
	public final ViewModel invoke() {
		// Koin expects a Kotlin class, so the Java class is converted through Reflection. The
		// producers are forwarded unchanged, nulls included.
		return FragmentExtKt.getViewModel(
				fragment, qualifier, extrasProducer, ownerProducer,
				Reflection.getOrCreateKotlinClass(AccountViewModel.class), parametersProducer);
	}
}
