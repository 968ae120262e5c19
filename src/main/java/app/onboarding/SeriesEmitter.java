/*
 * Rx success consumer for loadSeries: posts either the genre-filtered or the full series list as a
 * Success, depending on which query ran.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import com.ixvivik.webtoonfactory.domain.entity.Serie;

import app.ui.Success;

import io.reactivex.functions.Consumer;

import java.util.List;

final class SeriesEmitter implements Consumer<List<Serie>> {
    final MutableLiveData liveData;
    SeriesEmitter(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(List<Serie> series) {
        liveData.postValue(new Success(series, false));
    }
}
