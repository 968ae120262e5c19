/*
 * Shows a single Episode as a one-row section that uses the section_episode_magazine layout,
 * forwarding the episode and its click callback to EpisodeViewHolder.
 */
package app.edition.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.domain.entity.Episode
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class EditionEpisodeSection(private val episode: Episode, private val onClick: (Episode) -> Unit) :
    Section(SectionParameters.builder().itemResourceId(R.layout.section_episode_magazine).build()) {

    /**
     * The cast holds because getItemViewHolder builds the same EpisodeViewHolder type.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EpisodeViewHolder).bind(episode, onClick)
    }

    /**
     * One episode per section, so a list of episodes becomes one section for each episode.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = EpisodeViewHolder(view)



}
