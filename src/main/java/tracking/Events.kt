/*
 * Defines tracking events as EventTag subclasses. Objects stand for events that carry only a name,
 * and classes turn their int arguments into a list of TagEntry parameters in constructor order.
 * IdParams gives any int a caller-chosen name and sends it as a decimal string, so
 * IdParams("Position", 3) becomes Position "3". EpisodeIdParams does the same under the fixed name
 * EpisodeId.
 */
package tracking

/**
 * The events PlaybackController sends that no Tag class stands for, each named after the listener
 * member that sends it (or the screen call that reaches that member).
 */
class IdParams(name: String, id: Int) : TagEntry(name, id.toString())

/**
 * The quoted string is the name the event is sent under. These objects pass no parameter list, and
 * each is a single shared instance.
 */
object SyncEvent : EventTag("Sync")
object SkipPreviousEvent : EventTag("Refresh")
object UnmuteEvent : EventTag("Logout")
object DismissEvent : EventTag("Dialog Dismiss")
object EmptyStateEvent : EventTag("Empty State")
object CloseEvent : EventTag("Resume")
object ClearEvent : EventTag("Pause")
object RetryEvent : EventTag("Destroy")
object FinishEvent : EventTag("Start")
object ResumeEvent : EventTag("Stop")
object MuteEvent : EventTag("Appear")
object ExitEvent : EventTag("Close")
object PlayEvent : EventTag("Reload")
object BackEvent : EventTag("Load")
object NextEvent : EventTag("Error")
object HomeShopClickEvent : EventTag("Home Shop Click")

/**
 * From here on each send builds a new instance, because each carries values. The list passed to
 * EventTag fixes both which parameters go out and their order.
 */
class VolumeEvent(episodeId: Int) : EventTag("Episode View", listOf(EpisodeIdParams(episodeId)))
class QualityEvent(position: Int) : EventTag("Banner Click", listOf(IdParams("Position", position)))
class BufferEvent(tabId: Int) : EventTag("Tab Select", listOf(IdParams("TabId", tabId)))
class ResetEvent(serieId: Int) : EventTag("Menu Open", listOf(SerieIdParams(serieId)))
class DurationEvent(filterIndex: Int) : EventTag("Filter Change", listOf(IdParams("FilterIndex", filterIndex)))
class IndexEvent(position: Int) : EventTag("Rank Click", listOf(IdParams("Position", position)))
class CountEvent(episodeId: Int) : EventTag("Count", listOf(EpisodeIdParams(episodeId)))
class ProgressEvent(itemId: Int) : EventTag("Single Event", listOf(IdParams("ItemId", itemId)))
class LevelEvent(itemId: Int) : EventTag("Item View", listOf(IdParams("ItemId", itemId)))
class ErrorEvent(itemId: Int) : EventTag("Item Tap", listOf(IdParams("ItemId", itemId)))
class CodeEvent(optionId: Int) : EventTag("Option Select", listOf(IdParams("OptionId", optionId)))
class TagEvent(itemId: Int) : EventTag("Option Toggle", listOf(IdParams("ItemId", itemId)))
class VisibilityOnEvent(serieId: Int) : EventTag("Follow Series", listOf(SerieIdParams(serieId)))
class FocusOnEvent(magazineId: Int) : EventTag("Follow Magazine", listOf(MagazineIdParams(magazineId)))
class HomeFeaturedClickEvent(serieId: Int) : EventTag("Home Featured Click", listOf(SerieIdParams(serieId)))
class HomeInProgressClickEvent(serieId: Int) : EventTag("Home In Progress Click", listOf(SerieIdParams(serieId)))
class HomeLatestClickEvent(serieId: Int) : EventTag("Home Latest Click", listOf(SerieIdParams(serieId)))
class OnboardingSerieReadEvent(serieId: Int) : EventTag("Onboarding Series Read", listOf(SerieIdParams(serieId)))
class OnboardingSkippedEvent(serieId: Int) : EventTag("Onboarding Skipped", listOf(SerieIdParams(serieId)))
class ShareSerieEvent(serieId: Int) : EventTag("Share Series", listOf(SerieIdParams(serieId)))

/**
 * The list follows the constructor order, so SeekEvent(7, 2) sends SerieIdParams(7) first and then
 * Position "2".
 */
class SeekEvent(serieId: Int, position: Int) :
    EventTag("Series Click", listOf(SerieIdParams(serieId), IdParams("Position", position)))
/**
 * Here position comes first and episodeId second, so TrackEvent(2, 40) sends Position "2" and then
 * EpisodeId "40".
 */
class TrackEvent(position: Int, episodeId: Int) :
    EventTag("Share Episode", listOf(IdParams("Position", position), EpisodeIdParams(episodeId)))
class RatingEvent(serieId: Int, episodeId: Int) :
    EventTag("Pair Event", listOf(SerieIdParams(serieId), EpisodeIdParams(episodeId)))
class SizeEvent(rawWidth: Int, rawHeight: Int) :
    EventTag("Id Pair Shown", listOf(IdParams("RawWidth", rawWidth), IdParams("RawHeight", rawHeight)))

/**
 * Both times are sent exactly as given, with no check between them. RangeEvent(4, 1500, 6000)
 * sends EpisodeId "4", SeenMs "1500" and TotalMs "6000".
 */
class RangeEvent(episodeId: Int, seenMs: Int, totalMs: Int) : EventTag(
    "Episode Read Progress",
    listOf(EpisodeIdParams(episodeId), IdParams("SeenMs", seenMs), IdParams("TotalMs", totalMs))
)
/**
 * The price is passed as whole cents in an int, so 499 is sent as PriceCents "499". The coin
 * amount goes through CoinsParams.
 */
class TripleEvent(packId: Int, coins: Int, priceCents: Int) : EventTag(
    "Purchase Start",
    listOf(IdParams("PackId", packId), CoinsParams(coins), IdParams("PriceCents", priceCents))
)
class TimedEvent(serieId: Int, episodeId: Int, pageId: Int) : EventTag(
    "Triple Numbers",
    listOf(SerieIdParams(serieId), EpisodeIdParams(episodeId), IdParams("PageId", pageId))
)
/**
 * Sends three ids in the order serie, episode, comment, each through its own parameter type.
 */
class EpisodeCommentEvent(serieId: Int, episodeId: Int, commentId: Int) : EventTag(
    "Episode Comment",
    listOf(SerieIdParams(serieId), EpisodeIdParams(episodeId), CommentIdParams(commentId))
)
