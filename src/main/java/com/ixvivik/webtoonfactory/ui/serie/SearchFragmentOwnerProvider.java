/*
 * Builds a Koin ViewModelOwner from a fragment, passing that fragment as both arguments of
 * ViewModelOwner.from. SearchFragment hands an instance to SerieViewModelProvider when creating
 * its view model.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class SearchFragmentOwnerProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {

  final Fragment fragment;

  public SearchFragmentOwnerProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final ViewModelOwner invoke() {
    ViewModelOwner.Companion companion = ViewModelOwner.Companion;
    Fragment owner = fragment;
    return companion.from(owner, owner);
  }
}
