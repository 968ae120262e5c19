/*
 * Rx error consumer for loadCachedSeries: wraps the failure in WrappedErrorException and posts it
 * to the same LiveData that first received Loading.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import app.ui.WrappedErrorException;

import io.reactivex.functions.Consumer;

final class CachedSeriesErrorEmitter implements Consumer<Throwable> {
    final MutableLiveData liveData;
    CachedSeriesErrorEmitter(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(Throwable it) {
        liveData.postValue(new WrappedErrorException(it));
    }
}
