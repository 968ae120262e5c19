/*
 * Shows email login as swipeable tabs, with a ViewPager2 fed by LoginTabsAdapter and a TabLayout
 * that TabLayoutMediator keeps in sync. onViewCreated sets the toolbar as the action bar with an
 * up arrow, looks up the tab and pager views, and then calls setupViewPager. The two lateinit
 * views must therefore be assigned before that call. The inputEnabled navigation argument both
 * turns off swiping and is passed to the adapter. onAttach registers a back handler that navigates
 * up within the navigation graph.
 */
package com.ixvivik.webtoonfactory.ui.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import auth.AuthEmailFragmentArgs
import app.auth.login.LoginTabsAdapter
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.base.BaseActivity
import app.ui.InjectedFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvivik.webtoonfactory.R.id as ViewIds

class AuthEmailFragment : InjectedFragment() {

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout

    private val args: AuthEmailFragmentArgs by navArgs()
    /**
     * The argument is read lazily, on first use in onViewCreated, and the value is then kept for
     * the fragment's lifetime.
     */
    private val inputEnabled by lazy { args.inputEnabled }

    /**
     * The mediator calls this once for each page, and the tab at each position takes its title
     * from the adapter at the same position.
     */
    private class TabConfigurator(private val adapter: LoginTabsAdapter) : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = adapter.getTabTitle(position)
        }
    }

    private fun setupViewPager(isInputEnabled: Boolean) {
        // When input is false, the user cannot swipe between pages, but the tabs created below can
        // still be used to change pages.
        viewPager.isUserInputEnabled = isInputEnabled
        val adapter = LoginTabsAdapter(requireContext(), childFragmentManager, lifecycle, isInputEnabled)
        viewPager.adapter = adapter
        // Until attach() runs, the TabLayout has no tabs, because the mediator builds them from
        // the adapter's item count.
        TabLayoutMediator(tabLayout, viewPager, TabConfigurator(adapter)).attach()


        // The circle indicator drawable replaces the default underline, and the call that follows
        // tints it with the primary color.
        val mDrawable = ResourcesCompat.getDrawable(resources, R.drawable.tab_indicator_circle_3, null)
        tabLayout.setSelectedTabIndicator(mDrawable)
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auth_email, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = (activity as BaseActivity)
        activity.setSupportActionBar(this.view?.findViewById<Toolbar>(ViewIds.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tabLayout = view.findViewById(R.id.loginEmailTabs)
        viewPager = view.findViewById(R.id.loginEmailViewPager)

        setupViewPager(inputEnabled)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is registered with this fragment as lifecycle owner, so back presses reach
        // it only while the fragment is started, and it is removed when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }

        }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }
}
