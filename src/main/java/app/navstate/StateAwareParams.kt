package app.navstate

import androidx.lifecycle.z_2
import kotlin.reflect.KClass

class StateAwareParams(
    private val state: z_2,
    params: List<Any>
) : me.a_2(params) {

    // The held state answers requests for its own type; everything else goes to the base lookup.
    override fun <T : Any> a(clazz: KClass<T>): T {
        // Only an exact class match returns the state; supertypes and subtypes fall through to the
        // base lookup.
        if (clazz == z_2::class) return state as T
        return super.a(clazz)
    }

    companion object {
        fun create(
            state: z_2,
            params: me.a_2
        ): StateAwareParams = StateAwareParams(state, params.b())
    }
}
