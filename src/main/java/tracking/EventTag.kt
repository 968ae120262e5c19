/*
 * Base for named analytics events, carrying a list of property entries, empty by default.
 */
package tracking

abstract class EventTag @JvmOverloads protected constructor(
    val name: String,
    val properties: List<TagEntry> = listOf()
)
