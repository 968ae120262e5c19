/*
 * Turns an episode callback into a view click listener. Each click hands the episode captured at
 * construction to the stored action.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import android.view.View;

import com.ixvivik.webtoonfactory.domain.entity.Episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class AvailableEpisodeClickListener implements android.view.View.OnClickListener {

  final Function1<? super Episode, Unit> onClickAction;
  final Episode episode;

  AvailableEpisodeClickListener(Function1<? super Episode, Unit> onClickAction, Episode episode) {
    this.onClickAction = onClickAction;
    this.episode = episode;
  }

  @Override
  public final void onClick(View it) {
    // The clicked view is ignored, so the row always reports the episode it was built with, even
    // if the view is later reused.
    onClickAction.invoke(episode);
  }
}
