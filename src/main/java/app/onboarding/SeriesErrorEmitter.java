/*
 * Rx error consumer for loadSeries: wraps the failure from either series query and posts it to the
 * LiveData that was returned.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import app.ui.WrappedErrorException;

import io.reactivex.functions.Consumer;

final class SeriesErrorEmitter implements Consumer<Throwable> {
    final MutableLiveData liveData;
    SeriesErrorEmitter(MutableLiveData liveData) {
        this.liveData = liveData;
    }
    @Override
    public final void accept(Throwable it) {
        liveData.postValue(new WrappedErrorException(it));
    }
}
