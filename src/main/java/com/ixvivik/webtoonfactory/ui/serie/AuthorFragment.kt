/*
 * Shows one author's detail screen. The Author from the fragment arguments fills the name,
 * circular picture and HTML description, and its id is then passed to dependency.loadAuthor. Views
 * are found through a per-fragment cache that is emptied when the view is destroyed. Links in the
 * description stay clickable but are drawn without underlines, because each URLSpan is swapped for
 * an UnderlinelessUrlSpan.
 */
package com.ixvivik.webtoonfactory.ui.serie

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.InjectedFragment
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Author
import app.image.loadImage
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import com.ixvivik.webtoonfactory.R.id as ViewIds

class AuthorFragment : InjectedFragment() {

    /* Lifecycle */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that onOptionsItemSelected below receives menu clicks.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_author, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindAuthor()
        // Binding from the argument comes first so the screen has content at once; when no Author
        // was passed, both binding and loading are skipped.
        getAuthor()?.let { dependency.loadAuthor(it.id) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed tree, so the cache is emptied and a recreated view
        // is looked up afresh.
        clearViewCache()
    }

    /* Lazy data */

    private val authorLazy: Author? by lazy {
        // Read once; null when arguments are missing or the AUTHOR entry is not an Author.
        arguments?.run {
            (getParcelable("AUTHOR") as? Author)
        }
    }

    private fun getAuthor(): Author? = authorLazy

    /* Private */

    private fun setupToolbar() {
        with(activity as? AppCompatActivity) {
            this?.setSupportActionBar(getCachedView(ViewIds.toolbar) as Toolbar?)
            this?.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    private fun bindAuthor() {
        getAuthor()?.let {
            (getCachedView(ViewIds.descriptionText) as TextView).text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // A null description becomes an empty string, which gives empty text. Only API
                    // 24 and above use the overload that takes a flag.
                    Html.fromHtml(it.description ?: "", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(it.description ?: "")
                }
            (getCachedView(ViewIds.descriptionText) as TextView).movementMethod =
                LinkMovementMethod.getInstance()
            // Runs after movementMethod is set, because replaceUrlSpans casts the text to
            // Spannable and the TextView keeps its text as Spannable once it has a movement
            // method.
            replaceUrlSpans(getCachedView(ViewIds.descriptionText) as TextView)
            (getCachedView(ViewIds.nameText) as TextView).text = it.name
            (getCachedView(ViewIds.pictureImage) as ImageView)
                .loadImage(it.icon, CropCircleTransformation())
        }
    }

    // Swaps every link span for one that is drawn without an underline
    private fun replaceUrlSpans(textView: TextView) {
        val spannable = textView.text as Spannable
        // Example: a description with one link over "site" gives one span, which is replaced by an
        // UnderlinelessUrlSpan with the same url, start and end.
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(
                UnderlinelessUrlSpan(span.url), start, end, 0
            )
        }
        textView.text = spannable
    }

    /* Menu */

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_follow -> {
                false
            }
            R.id.action_share -> {
                false
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    /* Internal */

    inner class UnderlinelessUrlSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Set after super, which applies the link styling including the underline, so only the
            // underline is undone while the colour and the URLSpan click behaviour remain.
            ds.isUnderlineText = false
        }
    }

    /* View cache */

    private var viewCache: HashMap<Int, View?>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    // Looks a view up once and keeps it for later calls
    fun getCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cached = cache[id]
        // A null entry comes from an id that was never looked up or was not found; either way
        // findViewById runs again, so a missing view is searched for on every call.
        if (cached == null) {
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned and nothing is cached.
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            cache[id] = cached
        }
        return cached
    }

}
