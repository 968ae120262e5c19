/*
 * Turns an episode callback into a long-click listener and returns the callback's Boolean, which
 * tells the view whether the long press was consumed. bind installs it on every row, and
 * applyState clears it for locked and incoming rows.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import android.view.View;

import com.ixvivik.webtoonfactory.domain.entity.Episode;

import kotlin.jvm.functions.Function1;

final class LockedEpisodeLongClickListener implements android.view.View.OnLongClickListener {

  final Function1<? super Episode, Boolean> onLongClickAction;
  final Episode episode;

  LockedEpisodeLongClickListener(
      Function1<? super Episode, Boolean> onLongClickAction,
      Episode episode) {
    this.onLongClickAction = onLongClickAction;
    this.episode = episode;
  }

  @Override
  public final boolean onLongClick(View it) {
    return onLongClickAction.invoke(episode);
  }
}
