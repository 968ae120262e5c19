/*
 * A deferred factory that resolves a SerieViewModel through Koin's getViewModel for a fragment. It
 * stores its five arguments and, on invoke, forwards them along with the SerieViewModel class.
 * SearchFragment wraps it in a Lazy, so resolution happens on first access and the Lazy keeps the
 * result.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

public final class SerieViewModelProvider extends Lambda implements Function0 {

  final Fragment fragment;

  final Qualifier qualifier;

  /**
   * SearchFragment passes null here and supplies its owner provider as storeProducer instead.
   */
  final Function0 ownerProducer;

  final Function0 storeProducer;

  final Function0 parameters;

  public SerieViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 storeProducer, Function0 parameters) {
    super(0);
    this.fragment = fragment;
    this.qualifier = qualifier;
    this.ownerProducer = ownerProducer;
    this.storeProducer = storeProducer;
    this.parameters = parameters;
  }

  @Override
  public final ViewModel invoke() {
    Fragment target = fragment;
    Qualifier name = qualifier;
    Function0 owner = ownerProducer;
    Function0 store = storeProducer;
    Function0 params = parameters;
    // Every invoke queries Koin again; any reuse of the instance comes from the enclosing Lazy,
    // not from this class.
    return FragmentExtKt.getViewModel(target, name, owner, store, Reflection.getOrCreateKotlinClass(SerieViewModel.class), params);
  }
}
