package di

/**
 * Built once at construction, so the factory, when given, runs exactly once.
 */
class ScopeHolder(
    koin: ee.a_2,
    val scope: pe.a_2,
    private val factory: (() -> me.a_2)? = null
) {

    // Uses the factory's result, or the default one when there is none.
    val instance: me.a_2 =
        factory?.invoke() ?: me.b_2.a()

}
