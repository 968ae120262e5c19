/*
 * Loads one edition by the id in its arguments, then binds the toolbar title, the follow and like
 * buttons, and a pager with a tab per EditionEnum value. Follow and like go through send, which
 * requires an active account, flips the local state only after the server accepts the change, and
 * then redraws the buttons. The loaded edition is kept in a field and saved with the instance
 * state. onCreate reads it back, and a child FragmentFactory uses it to rebuild the tab fragments.
 */
package app.edition.view

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.edition.EditionViewModel
import app.settings.AccountViewModel
import app.ui.Loading
import app.ui.Resource
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.WrappedErrorException
import com.google.android.material.tabs.TabLayout
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Edition
import com.ixvivik.webtoonfactory.domain.entity.EditionEnum
import navigation.navigateToLogin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts one edition (argument MAGAZINE_ID): its title, follow and like, and the summary and series
 * tabs through EditionPagerAdapter.
 */
class EditionHostFragment : StatefulFragment(R.layout.fragment_edition_host) {

    private val editionViewModel: EditionViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()

    /**
     * With no arguments, or no MAGAZINE_ID key, the id is 0, and that 0 is what the requests send.
     */
    private val magazineId: Int get() = arguments?.getInt("MAGAZINE_ID") ?: 0
    private var edition: Edition? = null
    private var followed = false
    private var liked = false
    private var likes = 0

    /**
     * The tabs take their edition in their constructor, so the tabs the pager saved are rebuilt with
     * the edition saved beside them when the screen is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        edition = savedInstanceState?.getParcelable(EDITION)
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                // Before any edition is known, every class falls back to the default no-argument
                // instantiation.
                val saved = edition ?: return super.instantiate(classLoader, className)
                return when (className) {
                    EditionFragment::class.java.name -> EditionFragment(saved)
                    EditionSeriesFragment::class.java.name -> EditionSeriesFragment(saved)
                    else -> super.instantiate(classLoader, className)
                }
            }
        }
        // The edition and the factory are set before super.onCreate, because that call restores
        // the saved child fragments through the factory.
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is put until a load has succeeded.
        edition?.let { outState.putParcelable(EDITION, it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Button>(R.id.editionFollowButton).setOnClickListener {
            // The sent value is computed from the current state, which flips only on success, so
            // two quick taps both send the same value.
            send({ editionViewModel.followMagazine(magazineId, !followed) }) { followed = !followed }
        }
        requireView().findViewById<Button>(R.id.editionLikeButton).setOnClickListener {
            send({ editionViewModel.likeMagazine(magazineId, !liked) }) {
                // Example: liked false with 12 likes sends true, and on success it becomes liked
                // with 13. The count is kept locally, not reloaded.
                likes += if (liked) -1 else 1
                liked = !liked
            }
        }
        loadEdition()
    }

    override fun onRetry() = loadEdition()

    private fun loadEdition() {
        editionViewModel.loadEdition(magazineId).observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> showLoading()
                is Success -> {
                    // data!! throws if a Success arrives without data.
                    bindEdition(it.data!!)
                    showContent()
                }
                is WrappedErrorException -> showError(it.error)
            }
        })
    }

    private fun bindEdition(edition: Edition) {
        this.edition = edition
        followed = edition.isFollowed
        liked = edition.isLiked
        likes = edition.likes
        requireView().findViewById<Toolbar>(R.id.toolbar).title = edition.title
        updateButtons()
        val pager = requireView().findViewById<ViewPager>(R.id.editionViewPager)
        // A new adapter is created on each successful load, with the tabs in EditionEnum
        // declaration order.
        pager.adapter = EditionPagerAdapter(requireContext(), childFragmentManager, EditionEnum.values().toList(), edition)
        requireView().findViewById<TabLayout>(R.id.editionTabs).setupWithViewPager(pager)
    }

    /** A signed-out user is sent to sign in; otherwise the change is shown once the server took it. */
    private fun send(response: () -> LiveData<Resource<Unit>>, onSuccess: () -> Unit) {
        // The account check runs on every tap, before the request is built, so no request is made
        // while signed out.
        if (!accountViewModel.isAccountActive) {
            navigateToLogin(true)
            return
        }
        // Loading is ignored, so the button shows no progress; on failure the local state stays
        // unchanged.
        response().observe(viewLifecycleOwner, Observer {
            when (it) {
                is Success -> {
                    onSuccess()
                    updateButtons()
                }
                is WrappedErrorException ->
                    Toast.makeText(requireActivity(), R.string.error_default_message, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        })
    }

    private fun updateButtons() {
        requireView().findViewById<Button>(R.id.editionFollowButton)
            .setText(if (followed) R.string.edition_followed else R.string.edition_follow)
        // The like count fills the format argument of either string.
        requireView().findViewById<Button>(R.id.editionLikeButton).text =
            getString(if (liked) R.string.edition_liked else R.string.edition_like, likes)
    }

    private companion object {
        const val EDITION = "EDITION"
    }
}
