/*
 * Shows the user's coin balance from the activity-shared ShopViewModel, with up navigation enabled
 * in the toolbar.
 */
package com.ixvivik.webtoonfactory.ui.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixvivik.webtoonfactory.R.id as ViewIds
import app.shop.ShopViewModel
import app.ui.InjectedFragment
import app.ui.UpNavigationActivity
import com.ixvivik.webtoonfactory.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shop page showing the user's coin balance.
 */
class ShopPageFragment : InjectedFragment(R.layout.fragment_shop_page) {

  private val viewModel: ShopViewModel by sharedViewModel()
  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (activity as UpNavigationActivity).setupToolbar(requireView().findViewById<Toolbar>(ViewIds.toolbar))
    // Update action bar and tool bar
    (activity as UpNavigationActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Bound to the view lifecycle, so updates stop when the view is destroyed, and each emitted
    // value replaces the counter text through toString.
    viewModel.coinBalance.observe(viewLifecycleOwner) {
      val txt = requireView().findViewById<TextView>(ViewIds.coin_counter)
      txt.text=it.toString()
    }
  }
}
