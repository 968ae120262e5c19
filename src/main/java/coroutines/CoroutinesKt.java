package coroutines;

import kotlin.Unit;

import continuation.Continuation;

import functions.Function1;
import functions.Function2;

/**
 * Static entry points that forward unchanged to CoroutineIntrinsicsImpl and CoroutineMarkers.
 */
public final class CoroutinesKt extends CoroutineMarkers {

    public static <T> Continuation<Unit> createCoroutine(Function1<? super Continuation<? super T>, ?> block, Continuation<? super T> completion) {
        return CoroutineIntrinsicsImpl.createCoroutine(block, completion);
    }

    public static <R, T> Continuation<Unit> createCoroutineWithReceiver(Function2<? super R, ? super Continuation<? super T>, ?> block, R receiver, Continuation<? super T> completion) {
        return CoroutineIntrinsicsImpl.createCoroutineWithReceiver(block, receiver, completion);
    }

    public static <T> Continuation<T> intercepted(Continuation<? super T> completion) {
        return CoroutineIntrinsicsImpl.intercepted(completion);
    }

    /**
     * A suspending call returns this object when it has suspended instead of finishing. Callers
     * compare by identity.
     */
    public static Object getSuspendedMarker() {
        return CoroutineMarkers.getSuspendedMarker();
    }
}
