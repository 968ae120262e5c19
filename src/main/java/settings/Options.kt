/*
 * Three mutable Boolean options, each false unless set.
 */
package settings

data class Options(
    var isCreatedAtStart: Boolean = false,
    var override: Boolean = false,
    var isExtraDefinition: Boolean = false
)
