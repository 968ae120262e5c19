/*
 * Adapts a Kotlin Function1 to an Rx Consumer, so loadUserProfile can hand each received
 * UserProfile to the caller's success callback.
 */
package app.onboarding;

import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

final class ProfileCallback implements Consumer<UserProfile> {
    final Function1 callback;
    ProfileCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(UserProfile it) {
        Function1 target = this.callback;
        target.invoke(it);
    }
}
