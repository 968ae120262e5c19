/*
 * One event property, held as a name and a text value.
 */
package tracking

abstract class TagEntry protected constructor(
    val name: String,
    val value: String
)
