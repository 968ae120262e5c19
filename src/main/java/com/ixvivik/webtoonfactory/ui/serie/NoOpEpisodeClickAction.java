/*
 * A shared episode action that does nothing beyond a null check. applyProgress passes it for
 * unlocked states, where applyState never calls onClick.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import com.ixvivik.webtoonfactory.domain.entity.Episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpEpisodeClickAction extends Lambda implements Function1 {

  public static final NoOpEpisodeClickAction INSTANCE = new NoOpEpisodeClickAction();

  NoOpEpisodeClickAction() {
    super(1);
  }

  @Override
  public Object invoke(Object episode) {
    // The untyped entry casts to Episode, so any other argument throws ClassCastException; it
    // always returns Unit.
    invoke((Episode) episode);
    return Unit.INSTANCE;
  }

  public final void invoke(Episode it) {
    Intrinsics.checkNotNullParameter(it, "it");
  }
}
