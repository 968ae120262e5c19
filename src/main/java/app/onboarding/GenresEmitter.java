/*
 * Rx success consumer for loadGenres: posts the genre list as a Success through postValue, so the
 * value is set on the main thread.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;

import app.ui.Success;

import io.reactivex.functions.Consumer;

import java.util.List;

final class GenresEmitter implements Consumer<List<? extends GenreEnum>> {
    final MutableLiveData liveData;
    GenresEmitter(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(List<? extends GenreEnum> genres) {
        liveData.postValue(new Success<List>(genres, false));
    }
}
