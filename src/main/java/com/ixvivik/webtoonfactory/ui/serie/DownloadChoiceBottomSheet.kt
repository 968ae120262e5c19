package com.ixvivik.webtoonfactory.ui.serie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvivik.webtoonfactory.R

/**
 * Offers one row per season and one for every season. [onChoice] gets SEASON with the 0-based
 * season index, or SERIE with null. Made again after a rotation or a restore, it has no [onChoice]
 * to answer and closes.
 */
class DownloadChoiceBottomSheet(
    private val seasonCount: Int = 0,
    private val onChoice: ((DownloadType, Int?) -> Unit)? = null
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onChoice == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_download_choice, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val seasons = view.findViewById<LinearLayout>(R.id.downloadChoiceSeasons)
        for (index in 0 until seasonCount) {
            val row = layoutInflater.inflate(R.layout.item_download_choice, seasons, false) as TextView
            row.text = getString(R.string.download_choice_season, index + 1)
            row.setOnClickListener { choose(DownloadType.SEASON, index) }
            seasons.addView(row)
        }
        view.findViewById<TextView>(R.id.downloadChoiceAll).setOnClickListener { choose(DownloadType.SERIE, null) }
    }

    private fun choose(downloadType: DownloadType, seasonIndex: Int?) {
        dismiss()
        onChoice?.invoke(downloadType, seasonIndex)
    }
}
