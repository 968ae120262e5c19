package app.classnames

import types.FirstType
import types.SecondType

/**
 * Holds the canonical names of [FirstType] and [SecondType].
 */

object ClassNames {
    /**
     * canonicalName is null for local or anonymous classes; this cast then throws.
     */
    val firstClassName = FirstType::class.java.canonicalName as String
    val secondClassName = SecondType::class.java.canonicalName as String
}
