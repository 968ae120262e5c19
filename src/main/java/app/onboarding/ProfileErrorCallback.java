/*
 * Adapts a Kotlin Function1 to an Rx error Consumer, forwarding the throwable from loadUserProfile
 * to the caller's error callback.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

final class ProfileErrorCallback implements Consumer<Throwable> {
    final Function1 errorCallback;
    ProfileErrorCallback(Function1 callback) {
        this.errorCallback = callback;
    }

    @Override
    public final void accept(Throwable it) {
        Function1 target = this.errorCallback;
        target.invoke(it);
    }
}
