package di

import org.koin.core.Koin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.scope.Scope

/**
 * Built once at construction, so the factory, when given, runs exactly once.
 */
class ScopeHolder(
    koin: Koin,
    val scope: Scope,
    private val factory: (() -> DefinitionParameters)? = null
) {

    // Uses the factory's result, or the default one when there is none.
    val instance: DefinitionParameters =
        factory?.invoke() ?: emptyParametersHolder()

}
