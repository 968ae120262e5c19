/*
 * Rx success consumer for loadCachedSeries: posts the fetched series list to the shared LiveData
 * as a Success, without storing it in the view model's series field.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import com.ixvivik.webtoonfactory.domain.entity.Serie;

import app.ui.Success;

import io.reactivex.functions.Consumer;

import java.util.List;

final class CachedSeriesEmitter implements Consumer<List<Serie>> {
    final MutableLiveData liveData;
    CachedSeriesEmitter(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(List<Serie> series) {
        liveData.postValue(new Success(series, false));
    }
}
