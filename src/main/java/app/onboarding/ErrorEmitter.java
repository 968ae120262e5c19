/*
 * Rx error consumer for checkOnboardingStatus: when the progress request fails, posts the wrapped
 * error in place of a Boolean Success.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import app.ui.WrappedErrorException;

import io.reactivex.functions.Consumer;

final class ErrorEmitter implements Consumer<Throwable> {

    final MutableLiveData liveData;

    ErrorEmitter(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(Throwable error) {
        this.liveData.postValue(new WrappedErrorException(error));
    }
}
