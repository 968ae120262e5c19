/*
 * Receives tracking events from the app: each method stands for one kind of event and takes only
 * the ids, flags, text or user profile that event needs, and none returns a value. Methods with no
 * arguments mark plain moments such as pause, resume, logout or an error. The last group names its
 * serie, magazine, episode and comment ids directly in its parameter names.
 */
package tracking;

import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

public interface TrackingListener {

    void logSingleEvent(int id);

    void logBoolPairToggle(boolean flag, int id1, int id2);

    void logResume();

    void logItemView(int id);

    void logTextEvent(int id, String text);

    void logIdPairShown(int id1, int id2);

    void logQuery(String name);

    /**
     * Takes the whole profile object rather than separate ids.
     */
    void logUserProfile(UserProfile user);

    void logCountEvent(int id);

    void logPause();

    void logBoolPairEvent(boolean flag, int id1, int id2);

    void logFlagEvent(boolean flag, int id1, int id2, int id3);

    void logTripleIds(int id1, int id2, int id3);

    void logItemTap(int id);

    void logNamedEvent(String name, int id);

    void logDestroy();

    void logEmptyState();

    void logStart();

    void logStop();

    void logOptionSelect(int id);

    void logOptionToggle(int id);

    void logAppear();

    void logToggleOn(boolean flag, int id);

    void logToggleOff(boolean flag, int id);

    void logClose();

    void logReload();

    void logTripleNumbers(int id1, int id2, int id3);

    void logDismiss(int id);

    void logLoad();

    void logMessage(String text);

    void logTripleEvent(int id1, int id2, int id3);

    void logLabeledEvent(int id, String label, String value);

    void logUrlEvent(String url);

    void logError();

    void logPairEvent(int id, int count);

    void logSerieToggle(boolean flag, int id);

    void logSerieClick(int id, int index);

    void logEpisodeView(int id);

    void logLoginPrompt();

    void logLogout();

    void logGenreSelect(int genre);

    void logMagazineView(int id, int count);

    void logScreenEnter();

    void logSettingsOpen();

    void logSearchOpen();

    void logCommentToggle(boolean flag, int id);

    void logEpisodeReadProgress(int id1, int id2, int id3);

    void logSeriesShare(int id1, int id2);

    /** A serie page opened, or its description expanded. */
    void logSerieView(int serieId);

    /** A serie shared from its page. */
    void logShare(int serieId);

    /** An author page opened. */
    void loadAuthor(int authorId);

    void logBannerClick(int id);

    void logTabSelect(int id);

    void logFollowState(boolean flag, int id1, int id2);

    void logPurchaseStart(int id1, int id2, int id3);

    void logAdImpression(boolean flag, int id1, int id2, int id3);

    void logScrollDepth(int id1, int id2);

    void logRefresh();

    void logMenuOpen(int id);

    void logDialogDismiss();

    void logNotificationToggle(boolean flag);

    void logFilterChange(int id);

    void logSortChange(int id1, int id2);

    void logRankClick(int id);

    /**
     * Each track*Click method takes the id of the clicked item, except trackShopClick, which takes
     * none.
     */
    void trackFeaturedSerieClick(int serieId);

    void trackShopClick();

    void trackMagazineClick(int magazineId);

    void trackInProgressClick(int serieId);

    void trackPopularClick(int serieId);

    void trackRecommendedClick(int serieId);

    void trackLatestClick(int serieId);

    /**
     * Both onboarding callbacks carry a serieId.
     */
    void onOnboardingSerieRead(int serieId);

    void onOnboardingSkipped(int serieId);

    /**
     * Magazine comment callbacks take magazineId and then commentId, the same order
     * AnswerMagazineCommentTag uses for its parameters.
     */
    void logMagazineComment(int magazineId, int commentId);

    void logMagazineAnswer(int magazineId, int commentId);

    void logMagazineReport(int magazineId, int commentId);

    /**
     * Episode comment callbacks take serieId, episodeId and commentId, the same order the episode
     * comment tags use for their parameter lists.
     */
    void logEpisodeComment(int serieId, int episodeId, int commentId);

    void logEpisodeAnswer(int serieId, int episodeId, int commentId);

    void logEpisodeReport(int serieId, int episodeId, int commentId);

    /** A Facebook login went through. */
    void finishLogin();

    /** The login hub was left without starting a login. */
    void resetFlow();
}
