/*
 * Turns a callback into a click listener that passes the captured episode to it. applyState
 * installs it on LOCKED rows, routing taps to the locked-episode callback.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import android.view.View;

import com.ixvivik.webtoonfactory.domain.entity.Episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class LockedEpisodeClickListener implements android.view.View.OnClickListener {

  final Function1<? super Episode, Unit> onClickAction;
  final Episode episode;

  LockedEpisodeClickListener(Function1<? super Episode, Unit> onClickAction, Episode episode) {
    this.onClickAction = onClickAction;
    this.episode = episode;
  }

  @Override
  public final void onClick(View it) {
    // The view argument is unused; only the captured episode reaches the callback.
    onClickAction.invoke(episode);
  }
}
