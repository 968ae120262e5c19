/*
 * Rx error consumer for the validation step of postOnboarding; a failed profile refresh is
 * reported by that method's second callback instead.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import app.ui.WrappedErrorException;

import io.reactivex.functions.Consumer;

final class PostErrorEmitter implements Consumer<Throwable> {
    final MutableLiveData liveData;
    PostErrorEmitter(MutableLiveData liveData) {
        this.liveData = liveData;
    }
    @Override
    public final void accept(Throwable error) {
        liveData.postValue(new WrappedErrorException(error));
    }
}
