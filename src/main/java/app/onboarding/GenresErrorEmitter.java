/*
 * Rx error consumer for loadGenres: wraps the throwable in WrappedErrorException and posts it
 * where observers would otherwise receive the genre list.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import app.ui.WrappedErrorException;

import io.reactivex.functions.Consumer;

final class GenresErrorEmitter implements Consumer<Throwable> {
    final MutableLiveData liveData;
    GenresErrorEmitter(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(Throwable error) {
        this.liveData.postValue(new WrappedErrorException(error));
    }
}
