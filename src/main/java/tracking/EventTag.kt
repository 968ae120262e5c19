package tracking

/**
 * With no properties, track() sends an empty JSON object.
 */
sealed class EventTag protected constructor(
    val name: String,
    val properties: List<TagEntry> = listOf()
)
