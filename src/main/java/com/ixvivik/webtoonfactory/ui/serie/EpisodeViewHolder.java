/*
 * Binds one episode to a list row. It fills the title, a subtitle holding either the release date
 * or the episode and season numbers, the image, a new badge, and the price or free labels. bind
 * then picks a row state. LOCKED applies when the pricing status is neither free nor paid, or when
 * the episode needs a login the user lacks. Otherwise applyProgress merges the episode's progress
 * with the saved progress and chooses UNREAD, STARTED or FINISHED. applyState colors the row, sets
 * the progress bar and can replace the listeners bind installed first, so it must run after them.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoaderKt;
import app.util.AppExtensionsKt;
import app.util.PricingStatusChecker;
import app.util.ViewsKt;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.Episode;
import com.ixvivik.webtoonfactory.domain.entity.PricingStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import org.jetbrains.anko.Sdk27PropertiesKt;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

  public EpisodeViewHolder(View view) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "view");
  }

  /**
   * Click and long-click listeners are installed unconditionally here; applyState may then swap or
   * clear them for locked and incoming rows, so the order of these steps matters.
   */
  public final void bind(
      boolean isLoggedIn,
      Episode episode,
      final Function1<? super Episode, Unit> onAvailableEpisodeClick,
      Function1<? super Episode, Unit> onLockedEpisodeClick,
      Function1<? super Episode, Boolean> onEpisodeLongClick) {
    Intrinsics.checkNotNullParameter(episode, "episode");
    Intrinsics.checkNotNullParameter(onAvailableEpisodeClick, "onAvailableEpisodeClick");
    Intrinsics.checkNotNullParameter(onLockedEpisodeClick, "onLockedEpisodeClick");
    Intrinsics.checkNotNullParameter(onEpisodeLongClick, "onEpisodeLongClick");
    TextView textView = itemView.findViewById(R.id.item_episode_title);
    Intrinsics.checkNotNullExpressionValue(textView, "itemView.item_episode_title");
    textView.setText(episode.getTitle());
    TextView text;
    // Incoming episodes show their start date, formatted dd/MM/yyyy, in place of the episode and
    // season numbers.
    if (episode.isIncoming()) {
      text = itemView.findViewById(R.id.item_episode_season_episode_number);
      Intrinsics.checkNotNullExpressionValue(text, "itemView.item_episode_season_episode_number");
      text.setText(itemView
          .getContext()
          .getString(
              R.string.is_incoming_date, AppExtensionsKt.formatDate(episode.getStartDate(), "dd/MM/yyyy")));
    } else {
      text = itemView.findViewById(R.id.item_episode_season_episode_number);
      Intrinsics.checkNotNullExpressionValue(text, "itemView.item_episode_season_episode_number");
      text.setText(itemView
          .getContext()
          .getString(
              R.string.episode_and_season_number,
              episode.getEpisodeNumber(),
              episode.getSeasonNumber()));
    }
    ImageView imageView = itemView.findViewById(R.id.item_episode_image);
    Intrinsics.checkNotNullExpressionValue(imageView, "itemView.item_episode_image");
    ImageLoaderKt.loadImage(imageView, episode.getIcon());
    itemView.setOnClickListener(new AvailableEpisodeClickListener(onAvailableEpisodeClick, episode));
    itemView.setOnLongClickListener(new LockedEpisodeLongClickListener(onEpisodeLongClick, episode));
    TextView episodeNew = itemView.findViewById(R.id.item_episode_new);
    Intrinsics.checkNotNullExpressionValue(episodeNew, "itemView.item_episode_new");
    // The new badge appears only for released episodes; an incoming episode hides it even when
    // marked new.
    episodeNew.setVisibility(episode.isNew() && !episode.isIncoming() ? View.VISIBLE : View.GONE);
    if (!episode.isIncoming()) {
      PricingStatus status = episode.getPricingStatus();
      // FREE shows only the free label, PAYABLE shows only the price, and PAID shows neither. Any
      // other status leaves both labels as they were.
      switch (status) {
        case FREE:
          ViewsKt.setVisible(false, (TextView) itemView.findViewById(R.id.item_episode_price));
          ViewsKt.setVisible(true, (TextView) itemView.findViewById(R.id.item_episode_free));
          break;
        case PAYABLE:
          ViewsKt.setVisible(true, (TextView) itemView.findViewById(R.id.item_episode_price));
          ViewsKt.setVisible(false, (TextView) itemView.findViewById(R.id.item_episode_free));
          TextView price = itemView.findViewById(R.id.item_episode_price);
          Intrinsics.checkNotNullExpressionValue(price, "itemView.item_episode_price");
          // Every payable episode shows the constant 3 here; nothing is read from the episode.
          price.setText(String.valueOf(3));
          break;
        case PAID:
          ViewsKt.setVisible(false,
              (TextView) itemView.findViewById(R.id.item_episode_price),
              (TextView) itemView.findViewById(R.id.item_episode_free));
          break;
        default:
          break;
      }
    } else {
      // Incoming episodes hide both labels whatever their pricing status.
      ViewsKt.setVisible(false, (TextView) itemView.findViewById(R.id.item_episode_price), (TextView) itemView.findViewById(R.id.item_episode_free));
    }
    // A row is openable when the episode is free or paid and either needs no login or the user is
    // logged in. For example, a paid episode that needs login with isLoggedIn false becomes
    // LOCKED, and taps go to onLockedEpisodeClick.
    if (PricingStatusChecker.INSTANCE.isFreeOrPaid(episode.getPricingStatus())
        && (!episode.getNeedsLogin() || isLoggedIn)) {
      applyProgress(episode);
    } else {
      applyState(EpisodeState.LOCKED, null, onLockedEpisodeClick, episode);
    }
  }

  // A progression of 10000 means the episode has been read to the end
  private void applyProgress(Episode episode) {
    // Progress 1 to 9999 gives STARTED with that value on the bar, and exactly 10000 gives
    // FINISHED. Zero, negative values and anything above 10000 fall through to UNREAD; for
    // example, 4200 is STARTED and 0 is UNREAD.
    int progress = getProgression(episode);
    if (new IntRange(1, 9999).contains(progress)) {
      // Unlocked states get the no-op action because applyState uses onClick only in the LOCKED
      // branch.
      applyState(EpisodeState.STARTED, progress, NoOpEpisodeClickAction.INSTANCE, episode);
    } else if (progress == 10000) {
      applyState(EpisodeState.FINISHED, null, NoOpEpisodeClickAction.INSTANCE, episode);
    } else {
      applyState(EpisodeState.UNREAD, null, NoOpEpisodeClickAction.INSTANCE, episode);
    }
  }

  /**
   * Returns the larger of the episode's own progress and the value stored under the episode id,
   * with a missing entry counting as 0. For example, episode progress 3000 and saved progress 7000
   * give 7000.
   */
  private int getProgression(Episode episode) {
    // Mode 0 is Context.MODE_PRIVATE.
    SharedPreferences sharedPreferences = itemView.getContext().getSharedPreferences("EPISODE_PROGRESSION", 0);
    int savedProgress = sharedPreferences.getInt(String.valueOf(episode.getId()), 0);
    return Math.max(episode.getProgress(), savedProgress);
  }

  /**
   * Picks colors, progress bar visibility and, for LOCKED, the listeners. A null progress shows as
   * 0 on the bar.
   */
  private void applyState(EpisodeState state, Integer progress, Function1<? super Episode, Unit> onClick, Episode episode) {
    @ColorRes int background;
    int progressBar;
    @ColorRes int title;
    @ColorRes int season;

    // UNREAD takes the default branch, with the same colors as STARTED but the bar hidden.
    switch (state) {
      case STARTED:
        background = R.color.black_main;
        title = R.color.white;
        season = R.color.white_transparent_50;
        progressBar = View.VISIBLE;
        break;
      case FINISHED:
        background = R.color.black_main;
        title = R.color.dark_grey;
        season = R.color.grey;
        progressBar = View.INVISIBLE;
        break;
      case LOCKED:
        background = R.color.episode_locked;
        title = R.color.white;
        season = R.color.white;
        progressBar = View.INVISIBLE;
        // Locked rows send taps to the locked callback and drop the long click that bind set.
        itemView.setOnClickListener(new LockedEpisodeClickListener(onClick, episode));
        itemView.setOnLongClickListener((View.OnLongClickListener) null);
        break;
      default:
        background = R.color.black_main;
        title = R.color.white;
        season = R.color.white_transparent_50;
        progressBar = View.INVISIBLE;
    }

    // Incoming episodes are dimmed and cannot be clicked
    float alpha = 1f;
    // This runs after the state switch, so for an incoming episode it also clears a listener just
    // set by the LOCKED branch.
    if (episode.isIncoming()) {
      alpha = 0.25f;
      itemView.setOnClickListener((View.OnClickListener) null);
      itemView.setOnLongClickListener((View.OnLongClickListener) null);
    }

    // The color resource ids are resolved with a null theme.
    Sdk27PropertiesKt.setBackgroundColor(itemView, ResourcesCompat.getColor(itemView.getContext().getResources(), background, null));
    Sdk27PropertiesKt.setTextColor(itemView.findViewById(R.id.item_episode_title), ResourcesCompat.getColor(itemView.getContext().getResources(), title, null));
    Sdk27PropertiesKt.setTextColor(itemView.findViewById(R.id.item_episode_season_episode_number), ResourcesCompat.getColor(itemView.getContext().getResources(), season, null));
    itemView.findViewById(R.id.item_episode_title).setAlpha(alpha);
    itemView.findViewById(R.id.item_episode_image).setAlpha(alpha);
    itemView.findViewById(R.id.item_episode_season_episode_number).setAlpha(alpha);

    ((ProgressBar) itemView.findViewById(R.id.item_episode_progress)).setProgress(progress != null ? progress : 0);
    ((ProgressBar) itemView.findViewById(R.id.item_episode_progress)).setVisibility(progressBar);
  }

  /**
   * Display states chosen by bind and applyProgress; applyState handles UNREAD through its default
   * branch.
   */
  public enum EpisodeState {
    UNREAD,
    STARTED,
    FINISHED,
    LOCKED;
  }
}
