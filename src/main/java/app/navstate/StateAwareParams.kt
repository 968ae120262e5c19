package app.navstate

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KClass
import org.koin.core.parameter.DefinitionParameters

class StateAwareParams(
    private val state: SavedStateHandle,
    params: List<Any?>
) : DefinitionParameters(params) {

    // The held state answers requests for its own type; everything else goes to the base lookup.
    override fun <T : Any> getOrNull(clazz: KClass<T>): T? {
        // Only an exact class match returns the state; supertypes and subtypes fall through to the
        // base lookup.
        if (clazz == SavedStateHandle::class) return state as T
        return super.getOrNull(clazz)
    }

    companion object {
        fun create(
            state: SavedStateHandle,
            params: DefinitionParameters
        ): StateAwareParams = StateAwareParams(state, params.values)
    }
}
