/*
 * Shows the comments of one episode or one magazine and lets the user post, reply to, like and
 * report them. onCreateView reads the target ids and tint colour from the arguments.
 * onActivityCreated then wires the toolbar, the send button and the adapter, attaches two LiveData
 * observers and asks CommentViewModel to load. A successful post reloads the list with the new
 * comment's id in selectedCommentId, so the list scrolls to it. Likes change the row at once and
 * are flipped back if saving fails, and actions that need an account open AuthActivity with
 * request code 100 instead.
 */
package com.ixvivik.webtoonfactory.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentAdapter
import app.comment.CommentViewModel
import app.settings.AccountViewModel
import app.ui.StatefulFragment
import app.ui.Success
import app.ui.WrappedErrorException
import app.ui.Loading
import app.util.KeyboardKt
import app.util.AppExtensionsKt
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.data.entity.CommentRequest
import com.ixvivik.webtoonfactory.domain.entity.Comment
import com.ixvivik.webtoonfactory.ui.login.AuthActivity
import com.google.android.material.textfield.TextInputEditText
import org.jetbrains.anko.alert
import org.jetbrains.anko.intentFor
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * showLoading, showContent, showContentAndEmpty and showError are inherited from StatefulFragment
 * and switch the screen state from the observers below.
 */
class CommentFragment : StatefulFragment() {

    private val commentViewModel: CommentViewModel by viewModel()
    private val authViewModel: AccountViewModel by viewModel()

    /**
     * Only used for the first toolbar title; showComments later replaces it with the size of the
     * loaded list.
     */
    private var numberOfComments = 0
    /**
     * A missing argument or a 0 argument both end up as null here, through takeIf in onCreateView.
     */
    private var episodeId: Int? = null
    private var seriesId: Int? = null
    private var magazineId: Int? = null
    private var editionColor: Int? = null
    /**
     * Every loadComments call overwrites it, so a plain reload clears it; observeComments reads it
     * on each Success to scroll.
     */
    private var selectedCommentId: Int? = null
    /**
     * Non-null means reply mode: it is sent as the parent id in CommentRequest and cleared by
     * clearCommentInput.
     */
    private var commentIdToAnswer: Int? = null
    private var pseudoToAnswer: String? = null

    /**
     * Assigned in onActivityCreated before setupRecyclerView; the like handler uses its layout
     * manager to find the tapped row.
     */
    private lateinit var recyclerView: RecyclerView

    private lateinit var commentAdapter: CommentAdapter

    private fun createAdapter(): CommentAdapter {

        // Enters reply mode for the tapped comment: stores its id, focuses the input, shows the
        // author banner and opens the keyboard.
        val handleAnswerClick: (Comment) -> Unit = {
            commentIdToAnswer = it.id
            requireView().findViewById<TextInputEditText>(R.id.commentInput).requestFocus()
            showReplyAuthor(it.pseudo)
            KeyboardKt.showKeyboard(context, requireView().findViewById(R.id.commentInput))
        }

        val handleLikeClick: (Comment, Int) -> Unit = { comment, position ->
            if (!authViewModel.isAccountActive) {
                startActivityForResult(requireActivity().intentFor<AuthActivity>(), 100)
            } else {
                // findViewByPosition returns null for a row that is not laid out, and in that case
                // the like is silently dropped.
                val view = recyclerView.layoutManager?.findViewByPosition(position)
                if (view != null) {
                    toggleCommentLike(comment, view)
                }
            }
        }

        // The report runs only after the user confirms in the alert; the negative button just
        // dismisses it.
        val handleReportClick: (Int) -> Unit = { reason ->
            if (!authViewModel.isAccountActive) {
                startActivityForResult(requireActivity().intentFor<AuthActivity>(), 100)
            } else {
                requireActivity().alert(R.string.comment_report_alert_text, R.string.comment_report_alert_title) {
                    positiveButton(R.string.comment_report_alert_ok_button) {
                        reportComment(reason)
                    }
                    negativeButton(R.string.comment_report_alert_cancel_button) { }
                }.show()
            }
        }

        // Maps 0 to null, so the adapter receives either no tint or a nonzero colour.
        val tintColor = if (editionColor == 0) null else editionColor

        return CommentAdapter(emptyList(), handleAnswerClick, handleLikeClick, handleReportClick, tintColor)
    }

    /**
     * Linear scan in which the last match wins; for ids [5, 9, 12] and target 9 it returns 1, and
     * for target 7 it returns 0, so a missing comment scrolls to the top.
     */
    private fun findCommentIndex(comments: List<Comment>, commentToGetId: Int): Int {
        var selectedCommentIndex: Int? = null
        comments.forEachIndexed { index, it ->
            if (it.id == commentToGetId) {
                selectedCommentIndex = index
            }
        }
        return selectedCommentIndex ?: 0
    }

    /**
     * Episode comments take precedence over magazine comments; with neither id set nothing is
     * requested.
     */
    private fun loadComments(commentIdToSelect: Int? = null) {
        selectedCommentId = commentIdToSelect
        if (episodeId != null) {
            commentViewModel.loadEpisodeComments(seriesId, episodeId)
        } else if (magazineId != null) {
            commentViewModel.loadMagazineComments(magazineId)
        }
    }

    /**
     * updateLikeIcon flips isLiked before the request, so saveComment receives the new state. For
     * example, isLiked false with 3 likes becomes true with 4 and saves true; on failure the
     * second flip restores false and 3.
     */
    private fun toggleCommentLike(comment: Comment, itemView: View) {
        // Optimistic update
        updateLikeIcon(comment, itemView)

        // Update server
        AppExtensionsKt.observeOnce(commentViewModel.saveComment(comment.id, comment.isLiked), this, Observer {
            when (it) {
                is Success -> {
                    // Only episode comments report the like or dislike to tracking
                    // (LikeEpisodeCommentTag). Magazine comments skip this step.
                    if (seriesId != null && episodeId != null) {
                        // isLiked is read after the optimistic flip, so it is the state that was
                        // just saved.
                        dependency.logAdImpression(comment.isLiked, seriesId!!, episodeId!!, comment.id)
                    }
                }
                is WrappedErrorException -> {
                    // updateLikeIcon toggles, so calling it again undoes the icon, the count and
                    // the flag.
                    updateLikeIcon(comment, itemView)
                    Toast.makeText(requireActivity(), R.string.error_default_message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun observeComments() {
        commentViewModel.commentsData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> showLoading()
                is Success -> {
                    // A Success without data is handled like an empty list, which leads to the
                    // empty state below.
                    val comments = it.data ?: emptyList()
                    showComments(comments)

                    // If there's a selected comment
                    selectedCommentId?.let { commentToGetId ->
                        val selectedCommentIndex = findCommentIndex(comments, commentToGetId)
                        // Runs after setComments, so the position refers to the list just set.
                        recyclerView.scrollToPosition(selectedCommentIndex)
                    }
                    if (comments.isEmpty()) {
                        showContentAndEmpty()
                    } else {
                        showContent()
                    }
                }
                is WrappedErrorException -> showError()
            }
        })
    }

    private fun observeSelectedComment() {
        // Handles the result of postComment: on success the list is reloaded with the new comment
        // marked for scrolling, and a null payload is ignored.
        commentViewModel.postedCommentData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> showLoading()
                is Success -> {
                    if (it.data == null) return@Observer
                    loadComments(it.data.id)
                }
                is WrappedErrorException -> {
                    // A failed post shows a toast and also switches the whole screen to the error
                    // state.
                    Toast.makeText(requireActivity(), getString(R.string.error_default_message), Toast.LENGTH_SHORT).show()
                    showError()
                }
            }
        })
    }

    private fun showComments(comments: List<Comment>) {
        commentAdapter.setComments(comments)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.comment_toolbar_title, comments.size)
    }

    private fun clearCommentInput() {
        KeyboardKt.hideKeyboard(context, requireView().findViewById(R.id.commentInput))
        requireView().findViewById<ImageView>(R.id.commentInputCancelIcon).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.commentInputAuthorName).visibility = View.GONE
        requireView().findViewById<TextInputEditText>(R.id.commentInput).text?.clear()
        commentIdToAnswer = null
    }

    private fun reportComment(reason: Int) {
        // Each report observes a fresh LiveData from the view model, tied to the view lifecycle.
        commentViewModel.reportComment(reason, seriesId, episodeId, magazineId).observe(viewLifecycleOwner, Observer {
            when (it) {
                is Success -> Toast.makeText(requireActivity(), R.string.comment_report_toast_success, Toast.LENGTH_SHORT).show()
                is WrappedErrorException -> Toast.makeText(requireActivity(), R.string.error_default_message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun setupListeners() {

        // Color icon
        if (editionColor != null) {
            // A non-null editionColor is already nonzero after onCreateView, so this check only
            // repeats that rule.
            if (editionColor != 0) {
                requireView().findViewById<AppCompatImageView>(R.id.commentSendIcon).setColorFilter(editionColor!!)
            }
        }

        // Click Send comment button
        requireView().findViewById<AppCompatImageView>(R.id.commentSendIcon).setOnClickListener {
            // The account check comes first, so a user without an account never reaches the
            // empty-input check.
            if (!authViewModel.isAccountActive) {
                startActivityForResult(requireActivity().intentFor<AuthActivity>(), 100)
                return@setOnClickListener
            }

            val commentInput = requireView().findViewById<TextInputEditText>(R.id.commentInput)
            // Null or empty text is ignored; whitespace-only text is still posted.
            if (commentInput.text.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // Falls through to the magazine branch when the input text is unavailable
            episodeId?.let {
                // An episode comment carries the episode and series ids and no magazine id;
                // commentIdToAnswer is read here before clearCommentInput resets it.
                val comment = CommentRequest(episodeId, seriesId, null, commentIdToAnswer, commentInput.text.toString())
                commentViewModel.postComment(comment)

                clearCommentInput()
                commentInput.text?.clear()
            } ?: magazineId?.let {
                // A magazine comment carries only the magazine id and the optional parent id.
                val comment = CommentRequest(null, null, magazineId, commentIdToAnswer, commentInput.text.toString())
                commentViewModel.postComment(comment)

                clearCommentInput()
                commentInput.text?.clear()
            }
        }

        // Click close answer mode
        requireView().findViewById<ImageView>(R.id.commentInputCancelIcon).setOnClickListener {
            clearCommentInput()
        }
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Uses the count passed in the arguments until the first load replaces the title.
            supportActionBar?.title = this@CommentFragment.getString(R.string.comment_toolbar_title, numberOfComments)
        }
    }

    private fun showReplyAuthor(pseudo: String) {
        requireView().findViewById<ImageView>(R.id.commentInputCancelIcon).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.commentInputAuthorName).apply {
            visibility = View.VISIBLE
            text = getString(R.string.comment_author_name, pseudo)
        }
    }

    /**
     * Expects itemView to be the row bound to comment. The branch follows the old isLiked value:
     * un-liking sets the empty icon with a white tint, and liking sets the filled icon, tinted
     * only when editionColor is nonzero.
     */
    private fun updateLikeIcon(comment: Comment, itemView: View) {
        if (comment.isLiked) {
            itemView.findViewById<ImageView>(R.id.commentLikeIcon).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_like_empty, null))
            itemView.findViewById<ImageView>(R.id.commentLikeIcon).setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null))
            comment.likes--
        } else {
            itemView.findViewById<ImageView>(R.id.commentLikeIcon).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_like_filled, null))
            if (editionColor != null) {
                if (editionColor != 0) {
                    itemView.findViewById<ImageView>(R.id.commentLikeIcon).setColorFilter(editionColor!!)
                }
            }
            comment.likes++
        }
        itemView.findViewById<TextView>(R.id.commentLikesNumber).text = comment.likes.toString()
        // Flipped last so that both branches above read the state from before the tap.
        comment.isLiked = !comment.isLiked
    }

    /**
     * Needs recyclerView to be assigned already; it creates the adapter that the like handler's
     * lookup relies on.
     */
    private fun setupRecyclerView() {
        commentAdapter = createAdapter()

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CommentFragment.context)
            adapter = commentAdapter
        }

        // Answer mode
        if (commentIdToAnswer != null) {
            requireView().findViewById<TextInputEditText>(R.id.commentInput).requestFocus()
            // Falls back to an empty name when PSEUDO_TO_ANSWER is missing.
            showReplyAuthor(pseudoToAnswer ?: "")
            KeyboardKt.showKeyboard(context, requireView().findViewById(R.id.commentInput))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Get back arguments
        numberOfComments = arguments?.getInt("NUMBER_OF_COMMENTS") ?: 0
        // getInt returns 0 for a missing key, and takeIf turns that into null; with no arguments
        // bundle the chain is already null.
        episodeId = arguments?.getInt("EPISODE_ID").takeIf { it != 0 }
        seriesId = arguments?.getInt("SERIES_ID").takeIf { it != 0 }
        magazineId = arguments?.getInt("MAGAZINE_ID").takeIf { it != 0 }
        editionColor = arguments?.getInt("EDITION_COLOR").takeIf { it != 0 }
        commentIdToAnswer = arguments?.getInt("COMMENT_TO_ANSWER").takeIf { it != 0 }
        pseudoToAnswer = arguments?.getString("PSEUDO_TO_ANSWER")
        return inflater.inflate(R.layout.comment_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the view is absent or contentView is not a RecyclerView.
        recyclerView = view?.findViewById<View>(R.id.contentView) as RecyclerView
        setHasOptionsMenu(true)
        setupToolbar()
        // recyclerView is set before setupRecyclerView, and both observers are attached before
        // loadComments issues the request.
        setupListeners()
        setupRecyclerView()
        observeComments()
        observeSelectedComment()
        loadComments()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With ADJUST_RESIZE the window shrinks when the soft keyboard opens, which keeps the
        // comment input above it.
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
