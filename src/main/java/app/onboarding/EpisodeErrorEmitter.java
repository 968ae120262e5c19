/*
 * Rx error consumer for loadEpisode: posts the failure, wrapped in WrappedErrorException, to the
 * LiveData that first received Loading.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import app.ui.WrappedErrorException;

import io.reactivex.functions.Consumer;

final class EpisodeErrorEmitter implements Consumer<Throwable> {
    final MutableLiveData liveData;
    EpisodeErrorEmitter(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(Throwable error) {
        liveData.postValue(new WrappedErrorException(error));
    }
}
