/*
 * Rx success consumer for loadEpisode: posts the loaded episode as a Success, replacing the
 * Loading value on the LiveData the view model returned.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;

import app.ui.Success;

import io.reactivex.functions.Consumer;

final class EpisodeEmitter implements Consumer<FullEpisode> {
    final MutableLiveData liveData;
    EpisodeEmitter(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(FullEpisode episode) {
        liveData.postValue(new Success<FullEpisode>(episode, false));
    }
}
