/*
 * Supplies a section of episode rows, laid out with item_episode, for a sectioned RecyclerView
 * adapter. An AccountViewModel is injected lazily through Koin. Each bind asks it whether the
 * account is active and passes that flag to EpisodeViewHolder, together with the episode and the
 * callbacks for available taps, locked taps and long presses.
 */
package com.ixvivik.webtoonfactory.ui.serie

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Episode
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.settings.AccountViewModel

class EpisodeSection(
    private val itemList: List<Episode>, private val onAvailableEpisodeClick: (
        Episode
    ) -> Unit, private val onLockedEpisodeClick: (
        Episode
    ) -> Unit, private val onEpisodeLongClick: (
        Episode
    ) -> Boolean
) : Section(
    SectionParameters.builder()

        .itemResourceId(R.layout.item_episode)
        .build()
), KoinComponent {

    private val repositoryLazy: AccountViewModel by inject()

    private fun getRepository() = repositoryLazy

    /* Rendering */

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder =
        EpisodeViewHolder(
            view
        )

    override fun getContentItemsTotal(): Int = itemList.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as EpisodeViewHolder).bind(
            getRepository().isAccountActive(), itemList[position],
            onAvailableEpisodeClick, onLockedEpisodeClick, onEpisodeLongClick
        )
    }
}
