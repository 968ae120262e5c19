/*
 * Shows the progress of a download of a whole serie, one season or one episode, and lets the user
 * cancel it, retry it or close the dialog. newInstance packs the serie, the download type and the
 * optional numbers into the arguments bundle, and lazy properties read them back the first time
 * they are used. onViewCreated fills the title and subtitle and connects the buttons to the shared
 * view model. showDownloadFailed and showDownloadCompleted use requireView, so they only work
 * while the view exists, and both turn the cancel button into a plain close button.
 */
package download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Serie
import com.ixvivik.webtoonfactory.ui.serie.DownloadType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DownloadProgressDialogFragment : DialogFragment() {
    /**
     * sharedViewModel scopes the view model to the hosting activity, so this dialog and the screen
     * that opened it share one instance.
     */
    private val viewModel by sharedViewModel<DownloadViewModel>()

    private val serie: Serie? by lazy {
        // A missing value, or one that is not a Serie, gives null; the title is then formatted
        // with a null argument and cancel passes null to cancelDownload.
        arguments?.getParcelable(BUNDLE_SERIE_KEY) as? Serie
    }

    /**
     * Bundle.getInt returns 0 for a key that was never put, so the key is checked first and a
     * missing number reads as null.
     */
    private val seasonNumber: Int? by lazy {
        arguments?.takeIf { it.containsKey(BUNDLE_SEASON_NUMBER_KEY) }?.getInt(BUNDLE_SEASON_NUMBER_KEY)
    }

    /**
     * This uses the same containsKey check as seasonNumber, so an episode number left out by
     * newInstance reads as null rather than 0.
     */
    private val episodeNumber: Int? by lazy {
        arguments?.takeIf { it.containsKey(BUNDLE_EPISODE_NUMBER_KEY) }?.getInt(BUNDLE_EPISODE_NUMBER_KEY)
    }

    /**
     * This is null when the key is absent; the subtitle then falls back to the empty string and
     * retry does nothing.
     */
    private val downloadType: DownloadType? by lazy {
        arguments?.getSerializable(DOWNLOAD_TYPE) as? DownloadType
    }

    fun showDownloadFailed() {
        // requireView throws if this is called before onViewCreated or after the view has been
        // destroyed.
        val progressBar = requireView().findViewById<ProgressBar>(R.id.downloadProgressBar)
        progressBar.visibility = View.GONE

        val retryButton = requireView().findViewById<Button>(R.id.downloadProgressRetryButton)
        // The retry button only appears after a failure; showDownloadCompleted hides it again.
        retryButton.visibility = View.VISIBLE

        val progressText = requireView().findViewById<TextView>(R.id.downloadProgressInProgressText)
        progressText.text = getString(R.string.download_progress_in_progress_text_failed_status)


        val dismiss = requireView().findViewById<Button>(R.id.downloadProgressCancelButton)
        // Modify the cancel button to be a dismissable button so the fragment can be closed without cancelling the download
        dismiss.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * This hides the progress bar and the retry button, relabels the cancel button, and replaces
     * its cancel listener with a plain dismiss.
     */
    fun showDownloadCompleted() {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.downloadProgressBar)
        progressBar.visibility = View.GONE

        val retryButton = requireView().findViewById<Button>(R.id.downloadProgressRetryButton)
        retryButton.visibility = View.GONE

        val dismiss = requireView().findViewById<Button>(R.id.downloadProgressCancelButton)
        dismiss.text = getString(R.string.download_progress_dialog_cancel_button_completed_status)

        val progressText = requireView().findViewById<TextView>(R.id.downloadProgressInProgressText)
        progressText.text = getString(R.string.download_progress_in_progress_text_completed_status)

        // Modify the cancel button to be a dismissable button so the fragment can be closed
        dismiss.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * The serie page's name for showDownloadCompleted.
     */
    fun showDownloadSuccess() = showDownloadCompleted()

    companion object {
        private const val BUNDLE_SERIE_KEY = "SERIE"
        private const val BUNDLE_SEASON_NUMBER_KEY = "SEASON_NUMBER"
        private const val BUNDLE_EPISODE_NUMBER_KEY = "EPISODE_NUMBER"
        private const val DOWNLOAD_TYPE = "DOWNLOAD_TYPE"
        fun newInstance(
            serie: Serie,
            downloadType: DownloadType,
            seasonNumber: Int?,
            episodeNumber: Int?,
        ): DownloadProgressDialogFragment {
            val downloadProgressDialog = DownloadProgressDialogFragment()
            val arguments = Bundle()
            arguments.putParcelable(BUNDLE_SERIE_KEY, serie)
            arguments.putSerializable(DOWNLOAD_TYPE, downloadType)
            // The numbers are put only when they are non-null, so the containsKey checks can tell
            // a missing number from 0. For example, newInstance(serie, SEASON, 2, null) stores
            // SEASON_NUMBER=2 and no EPISODE_NUMBER, so episodeNumber reads null.
            if (seasonNumber != null) {
                arguments.putInt(BUNDLE_SEASON_NUMBER_KEY, seasonNumber)
            }
            if (episodeNumber != null) {
                arguments.putInt(BUNDLE_EPISODE_NUMBER_KEY, episodeNumber)
            }
            downloadProgressDialog.arguments = arguments
            return downloadProgressDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before the dialog is built, so STYLE_NO_FRAME and the custom
        // theme take effect.
        setStyle(STYLE_NO_FRAME, R.style.DialogWithBackgroundStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_download_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = requireView().findViewById<TextView>(R.id.downloadProgressTitle)
        title.text = getString(R.string.downloads_progress_dialog_title, serie?.title)

        val cancel = requireView().findViewById<Button>(R.id.downloadProgressCancelButton)
        cancel.setOnClickListener {
            // Until a failed or completed state replaces this listener, the cancel button stops
            // the download through the view model and then closes the dialog.
            viewModel.cancelDownload(serie)
            dismiss()
        }

        val retry = requireView().findViewById<Button>(R.id.downloadProgressRetryButton)
        retry.setOnClickListener {
            // Retry only acts when both the type and the serie were read back; otherwise the click
            // does nothing and the dialog stays open.
            downloadType?.let { downloadType ->
                serie?.let { serie ->
                    viewModel.retry(
                        RetryObject(downloadType, serie, seasonNumber, episodeNumber)
                    )
                    dismiss()
                }
            }
        }

        val subtitle = requireView().findViewById<TextView>(R.id.downloadProgressSubtitle)
        // EPISODE and SEASON share one format string, filled with a label and a number, with 0
        // when the number is missing; for example, SEASON with seasonNumber 3 gives the season
        // label and 3. SERIE uses a fixed string, and a null type gives the empty string.
        subtitle.text = when (downloadType) {
            DownloadType.EPISODE -> {
                getString(
                    R.string.downloads_progress_dialog_season_number,
                    getString(R.string.downloads_progress_dialog_episode),
                    episodeNumber ?: 0
                )
            }
            DownloadType.SEASON -> {
                getString(
                    R.string.downloads_progress_dialog_season_number,
                    getString(R.string.downloads_progress_dialog_season),
                    seasonNumber ?: 0
                )
            }
            DownloadType.SERIE -> {
                getString(R.string.downloads_progress_dialog_download_all_season)
            }
            else -> ""
        }
    }
}
