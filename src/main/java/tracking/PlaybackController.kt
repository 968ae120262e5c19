/*
 * Implements TrackingListener by turning each callback into an analytics event object that it
 * hands to MixpanelTracker, mostly through enqueue, and it keeps no state of its own. Callbacks
 * that take a Boolean pick one of two event types from it. Four callbacks first call requestSync,
 * so a SyncEvent is enqueued ahead of their own event. Two view callbacks pass registerView =
 * true, and their follow-up callbacks send with trackNow instead, while logScreenEnter flushes.
 * Parcelable is met with an empty parcel, which works because there are no fields to restore.
 */
package tracking

import android.os.Parcel
import android.os.Parcelable
import com.ixvivik.webtoonfactory.domain.entity.UserProfile
import com.onesignal.OneSignal

/**
 * Has no properties, so every instance behaves the same and a fresh one can replace any parceled
 * one.
 */
class PlaybackController : TrackingListener, Parcelable {
    /**
     * Position is passed unchanged as SeekEvent's second argument; a tap at position 3 on serie 12
     * enqueues SeekEvent(12, 3).
     */
    override fun logSerieClick(serieId: Int, position: Int) {
        MixpanelTracker.enqueue(SeekEvent(serieId, position))
    }

    /**
     * The flag chooses the type and serieId is the only payload: logSerieToggle(true, 5) queues
     * LikeSeriesTag(5), and logSerieToggle(false, 5) queues DislikeSeriesTag(5).
     */
    override fun logSerieToggle(isFavorite: Boolean, serieId: Int) {
        MixpanelTracker.enqueue(
            if (isFavorite) {
                LikeSeriesTag(serieId)
            } else {
                DislikeSeriesTag(serieId)
            }
        )
    }

    override fun logEpisodeView(episodeId: Int) {
        MixpanelTracker.enqueue(VolumeEvent(episodeId))
    }

    override fun logMagazineView(magazineId: Int, seriesId: Int) {
        // registerView = true is passed only here and in logTripleIds; logScrollDepth later sends
        // the same tag type through trackNow.
        MixpanelTracker.enqueue(ReadEpisodeSerieTag(magazineId, seriesId), registerView = true)
    }

    /**
     * commentId is the only data sent, placed in whichever of the two magazine tags isLiked
     * selects.
     */
    override fun logCommentToggle(isLiked: Boolean, commentId: Int) {
        MixpanelTracker.enqueue(
            if (isLiked) {
                LikeMagazineTag(commentId)
            } else {
                DislikeMagazineTag(commentId)
            }
        )
    }

    override fun logEpisodeReadProgress(episodeId: Int, seenMs: Int, totalMs: Int) {
        // seenMs and totalMs are forwarded raw and no ratio is computed here, so a totalMs of zero
        // reaches RangeEvent unchanged.
        MixpanelTracker.enqueue(RangeEvent(episodeId, seenMs, totalMs))
    }

    override fun logGenreSelect(genreId: Int) {
        MixpanelTracker.enqueue(MagazineBlockSerieClickTag(genreId))
    }

    /**
     * Both counts go to TrackEvent in this order without any check, so episodesRead larger than
     * episodesCount is passed through.
     */
    override fun logSeriesShare(episodesRead: Int, episodesCount: Int) {
        MixpanelTracker.enqueue(TrackEvent(episodesRead, episodesCount))
    }

    override fun logSerieView(serieId: Int) {
        MixpanelTracker.enqueue(ReadSeriesTag(serieId))
    }

    override fun logShare(serieId: Int) {
        MixpanelTracker.enqueue(ShareSerieEvent(serieId))
    }

    override fun loadAuthor(authorId: Int) {
        MixpanelTracker.enqueue(AuthorDetailsTag(authorId))
    }

    override fun logBannerClick(position: Int) {
        MixpanelTracker.enqueue(QualityEvent(position))
    }

    override fun logSearchOpen() {
        // SyncEvent is enqueued before SearchBarTapTag; logLoginPrompt, logDialogDismiss and
        // logPause keep the same order, and swapping the two lines reverses it.
        requestSync()
        MixpanelTracker.enqueue(SearchBarTapTag.instance)
    }

    override fun logTabSelect(tabIndex: Int) {
        MixpanelTracker.enqueue(BufferEvent(tabIndex))
    }

    /**
     * isFollowed selects the previous- or next-click tag, and both receive seriesId then
     * magazineId in that order.
     */
    override fun logFollowState(isFollowed: Boolean, seriesId: Int, magazineId: Int) {
        MixpanelTracker.enqueue(
            if (isFollowed) {
                SeriesReaderPreviousClickTag(seriesId, magazineId)
            } else {
                SeriesReaderNextClickTag(seriesId, magazineId)
            }
        )
    }

    override fun logLoginPrompt() {
        requestSync()
        MixpanelTracker.enqueue(LoginOpenedTag.instance)
    }

    /**
     * priceCents is an Int passed as is; pack 3 with 100 coins at 199 queues TripleEvent(3, 100,
     * 199).
     */
    override fun logPurchaseStart(packId: Int, coins: Int, priceCents: Int) {
        MixpanelTracker.enqueue(
            TripleEvent(packId, coins, priceCents)
        )
    }

    override fun logSettingsOpen() {
        MixpanelTracker.enqueue(TabSettingsTag.INSTANCE)
    }

    /**
     * All three ids go to whichever tag isRewarded selects, always in the order seriesId,
     * episodeId, magazineId.
     */
    override fun logAdImpression(isRewarded: Boolean, seriesId: Int, episodeId: Int, magazineId: Int) {
        MixpanelTracker.enqueue(
            if (isRewarded) {
                LikeEpisodeCommentTag(seriesId, episodeId, magazineId)
            } else {
                DislikeEpisodeCommentTag(seriesId, episodeId, magazineId)
            }
        )
    }

    override fun logScrollDepth(episodeId: Int, totalChars: Int) {
        // Goes through trackNow rather than enqueue. It reuses ReadEpisodeSerieTag, filling with
        // episodeId and totalChars the two slots that logMagazineView fills with magazineId and
        // seriesId.
        MixpanelTracker.trackNow(ReadEpisodeSerieTag(episodeId, totalChars))
    }

    override fun logRefresh() {
        // SkipPreviousEvent is referenced without arguments, so each call enqueues the same shared
        // value.
        MixpanelTracker.enqueue(SkipPreviousEvent)
    }

    override fun logLogout() {
        MixpanelTracker.enqueue(UnmuteEvent)
    }

    override fun logMenuOpen(serieId: Int) {
        MixpanelTracker.enqueue(ResetEvent(serieId))
    }

    override fun logDialogDismiss() {
        requestSync()
        MixpanelTracker.enqueue(DismissEvent)
    }

    override fun logNotificationToggle(enabled: Boolean) {
        // Unlike the other callbacks this sends no event; it only switches MixpanelTracker's
        // tracking on or off with the given flag.
        MixpanelTracker.setTrackingEnabled(enabled)
    }

    override fun logFilterChange(filterIndex: Int) {
        MixpanelTracker.enqueue(DurationEvent(filterIndex))
    }

    override fun logSortChange(sortIndex: Int, directionIndex: Int) {
        MixpanelTracker.enqueue(BuyEpisodeTag(sortIndex, directionIndex))
    }

    override fun logScreenEnter() {
        // Sends the queued events and records nothing itself.
        MixpanelTracker.flush()
    }

    override fun logRankClick(position: Int) {
        MixpanelTracker.enqueue(IndexEvent(position))
    }

    /**
     * packId and price stay strings and go into BuyCoinsTag unparsed.
     */
    override fun logLabeledEvent(position: Int, packId: String, price: String) {
        MixpanelTracker.enqueue(BuyCoinsTag(position, packId, price))
    }

    /**
     * searchTerms is passed as given, with no trimming or empty check here.
     */
    override fun logTextEvent(ratingValue: Int, searchTerms: String) {
        MixpanelTracker.enqueue(SearchResultSelectedTag(ratingValue, searchTerms))
    }

    override fun logCountEvent(episodeId: Int) {
        MixpanelTracker.enqueue(CountEvent(episodeId))
    }

    override fun logPairEvent(serieId: Int, episodeId: Int) {
        MixpanelTracker.enqueue(RatingEvent(serieId, episodeId))
    }

    /**
     * The three ids keep the same order in both tags; only isSet decides between previous and
     * next.
     */
    override fun logFlagEvent(isSet: Boolean, episodeId: Int, serieId: Int, prevId: Int) {
        MixpanelTracker.enqueue(
            if (isSet) {
                MagazineReaderPreviousClickTag(episodeId, serieId, prevId)
            } else {
                MagazineReaderNextClickTag(episodeId, serieId, prevId)
            }
        )
    }

    override fun logEmptyState() {
        MixpanelTracker.enqueue(EmptyStateEvent)
    }

    override fun logTripleEvent(seriesId: Int, episodeId: Int, pages: Int) {
        // Like logScrollDepth, this sends with trackNow the view that logTripleIds started.
        MixpanelTracker.trackNow(ReadEpisodeMagazineTag(seriesId, episodeId, pages))
    }

    override fun logNamedEvent(categoryName: String, seriesId: Int) {
        MixpanelTracker.enqueue(OriginalsSelectedTag(categoryName, seriesId))
    }

    override fun logSingleEvent(itemId: Int) {
        MixpanelTracker.enqueue(ProgressEvent(itemId))
    }

    override fun logResume() {
        MixpanelTracker.enqueue(CloseEvent)
    }

    /**
     * Identifies the user to Mixpanel first, then sets the OneSignal external user id to the
     * string form of the profile id, so a numeric id 42 becomes "42".
     */
    override fun logUserProfile(userProfile: UserProfile) {
        MixpanelTracker.identifyUser(userProfile)
        OneSignal.setExternalUserId(userProfile.id.toString())
    }

    override fun logQuery(url: String) {
        MixpanelTracker.enqueue(AdExternalLinkContentTag(url))
    }

    override fun logIdPairShown(rawWidth: Int, rawHeight: Int) {
        MixpanelTracker.enqueue(SizeEvent(rawWidth, rawHeight))
    }

    /**
     * As in logSearchOpen, the SyncEvent from requestSync is enqueued before ClearEvent.
     */
    override fun logPause() {
        requestSync()
        MixpanelTracker.enqueue(ClearEvent)
    }

    override fun logItemView(itemId: Int) {
        MixpanelTracker.enqueue(LevelEvent(itemId))
    }

    /**
     * isSet picks LikeEpisodeTag or DislikeEpisodeTag, each taking serieId then episodeId.
     */
    override fun logBoolPairEvent(isSet: Boolean, serieId: Int, episodeId: Int) {
        MixpanelTracker.enqueue(
            if (isSet) {
                LikeEpisodeTag(serieId, episodeId)
            } else {
                DislikeEpisodeTag(serieId, episodeId)
            }
        )
    }

    /**
     * Same shape as logBoolPairEvent, but isOn chooses between the magazine-comment tags.
     */
    override fun logBoolPairToggle(isOn: Boolean, serieId: Int, episodeId: Int) {
        MixpanelTracker.enqueue(
            if (isOn) {
                LikeMagazineCommentTag(serieId, episodeId)
            } else {
                DislikeMagazineCommentTag(serieId, episodeId)
            }
        )
    }

    override fun logTripleIds(episodeId: Int, seriesId: Int, collectionId: Int) {
        // Starts the view with registerView = true; logTripleEvent later sends
        // ReadEpisodeMagazineTag through trackNow.
        MixpanelTracker.enqueue(ReadEpisodeMagazineTag(episodeId, seriesId, collectionId), registerView = true)
    }

    override fun logItemTap(itemId: Int) {
        MixpanelTracker.enqueue(ErrorEvent(itemId))
    }

    override fun logDestroy() {
        MixpanelTracker.enqueue(RetryEvent)
    }

    override fun logStart() {
        MixpanelTracker.enqueue(FinishEvent)
    }

    override fun logStop() {
        MixpanelTracker.enqueue(ResumeEvent)
    }

    override fun logOptionSelect(optionId: Int) {
        MixpanelTracker.enqueue(CodeEvent(optionId))
    }

    override fun logOptionToggle(itemId: Int) {
        MixpanelTracker.enqueue(TagEvent(itemId))
    }

    override fun logAppear() {
        MixpanelTracker.enqueue(MuteEvent)
    }

    /**
     * enabled = true queues VisibilityOnEvent(id) and false queues UnfollowSerieTag(id); id is the
     * only payload either way.
     */
    override fun logToggleOn(enabled: Boolean, id: Int) {
        MixpanelTracker.enqueue(
            if (enabled) {
                VisibilityOnEvent(id)
            } else {
                UnfollowSerieTag(id)
            }
        )
    }

    /**
     * enabled = true queues FocusOnEvent(id) and false queues UnfollowMagazineTag(id).
     */
    override fun logToggleOff(enabled: Boolean, id: Int) {
        MixpanelTracker.enqueue(
            if (enabled) {
                FocusOnEvent(id)
            } else {
                UnfollowMagazineTag(id)
            }
        )
    }

    override fun logClose() {
        MixpanelTracker.enqueue(ExitEvent)
    }

    override fun logReload() {
        MixpanelTracker.enqueue(PlayEvent)
    }

    /**
     * Not an override; it only enqueues SyncEvent and does not call flush itself.
     */
    fun requestSync() {
        MixpanelTracker.enqueue(SyncEvent)
    }

    override fun logTripleNumbers(serieId: Int, episodeId: Int, pageId: Int) {
        MixpanelTracker.enqueue(TimedEvent(serieId, episodeId, pageId))
    }

    override fun logDismiss(magazineId: Int) {
        MixpanelTracker.enqueue(AdDeepLinkContentTag(magazineId))
    }

    override fun logLoad() {
        MixpanelTracker.enqueue(BackEvent)
    }

    override fun logMessage(searchTerms: String) {
        MixpanelTracker.enqueue(SearchLeftWithoutSelectionTag(searchTerms))
    }

    override fun logError() {
        MixpanelTracker.enqueue(NextEvent)
    }

    override fun logUrlEvent(categoryName: String) {
        MixpanelTracker.enqueue(OriginalsCategoriesTabTag(categoryName))
    }

    /**
     * Each home-screen callback from here through trackLatestClick queues one event built from the
     * single id it receives.
     */
    override fun trackFeaturedSerieClick(serieId: Int) {
        MixpanelTracker.enqueue(HomeFeaturedClickEvent(serieId))
    }

    override fun trackShopClick() {
        MixpanelTracker.enqueue(HomeShopClickEvent)
    }

    override fun trackMagazineClick(magazineId: Int) {
        MixpanelTracker.enqueue(HomeWeeklyMagsClickTag(magazineId))
    }

    override fun trackInProgressClick(serieId: Int) {
        MixpanelTracker.enqueue(HomeInProgressClickEvent(serieId))
    }

    override fun trackPopularClick(serieId: Int) {
        MixpanelTracker.enqueue(HomePopularClickTag(serieId))
    }

    override fun trackRecommendedClick(serieId: Int) {
        MixpanelTracker.enqueue(HomeRecommendedClickTag(serieId))
    }

    override fun trackLatestClick(serieId: Int) {
        MixpanelTracker.enqueue(HomeLatestClickEvent(serieId))
    }

    override fun onOnboardingSerieRead(serieId: Int) {
        MixpanelTracker.enqueue(OnboardingSerieReadEvent(serieId))
    }

    override fun onOnboardingSkipped(serieId: Int) {
        MixpanelTracker.enqueue(OnboardingSkippedEvent(serieId))
    }

    override fun logMagazineComment(magazineId: Int, commentId: Int) {
        MixpanelTracker.enqueue(MagazineCommentTag(magazineId, commentId))
    }

    override fun logMagazineAnswer(magazineId: Int, commentId: Int) {
        MixpanelTracker.enqueue(AnswerMagazineCommentTag(magazineId, commentId))
    }

    override fun logMagazineReport(magazineId: Int, commentId: Int) {
        MixpanelTracker.enqueue(ReportMagazineCommentTag(magazineId, commentId))
    }

    /**
     * This callback and the next two keep the order serieId, episodeId, commentId in their events.
     */
    override fun logEpisodeComment(serieId: Int, episodeId: Int, commentId: Int) {
        MixpanelTracker.enqueue(EpisodeCommentEvent(serieId, episodeId, commentId))
    }

    override fun logEpisodeAnswer(serieId: Int, episodeId: Int, commentId: Int) {
        MixpanelTracker.enqueue(AnswerEpisodeCommentTag(serieId, episodeId, commentId))
    }

    override fun logEpisodeReport(serieId: Int, episodeId: Int, commentId: Int) {
        MixpanelTracker.enqueue(ReportEpisodeCommentTag(serieId, episodeId, commentId))
    }

    /**
     * Sends the shared LoginFacebookSuccessTag.instance, and resetFlow sends
     * LoginClosedTag.instance.
     */
    override fun finishLogin() {
        MixpanelTracker.enqueue(LoginFacebookSuccessTag.instance)
    }

    override fun resetFlow() {
        MixpanelTracker.enqueue(LoginClosedTag.instance)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Writes nothing, since there are no properties whose state needs saving.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PlaybackController> {
        /**
         * Reads nothing from the parcel and returns a new instance, which matches the empty
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = PlaybackController()

        /**
         * Every element starts as null, and the caller fills the array.
         */
        override fun newArray(size: Int) = arrayOfNulls<PlaybackController>(size)
    }
}
