/*
 * Exposes Kotlin's coroutine-suspended marker object through a static Java method.
 */
package coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

class CoroutineMarkers {
    public static Object getSuspendedMarker() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
