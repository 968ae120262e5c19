/*
 * Gives Java callers static access to Kotlin coroutine intrinsics: building a coroutine from a
 * suspending block, with or without a receiver, wrapping a continuation in its interceptor, and
 * reading the suspension marker.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Static entry points that forward unchanged to Kotlin's IntrinsicsKt and CoroutineMarkers.
 */
public final class CoroutinesKt extends CoroutineMarkers {

    /**
     * The returned continuation is unintercepted, so resuming it runs the block on the resuming
     * thread unless it is first passed through intercepted.
     */
    public static <T> Continuation<Unit> createCoroutine(Function1<? super Continuation<? super T>, ?> block, Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, completion);
    }

    public static <R, T> Continuation<Unit> createCoroutineWithReceiver(Function2<? super R, ? super Continuation<? super T>, ?> block, R receiver, Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static <T> Continuation<T> intercepted(Continuation<? super T> completion) {
        return IntrinsicsKt.intercepted(completion);
    }

    /**
     * Hides the inherited static of the same name; a suspending call returns this object instead
     * of a result when it has suspended.
     */
    public static Object getSuspendedMarker() {
        return CoroutineMarkers.getSuspendedMarker();
    }
}
