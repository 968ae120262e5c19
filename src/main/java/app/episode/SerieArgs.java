/*
 * Builds an argument Bundle holding two int ids and three Parcelables: a network state, a full
 * episode and a serie.
 */
package app.episode;

import android.os.Bundle;

import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.ixvivik.webtoonfactory.ui.serie.NetworkState;

public final class SerieArgs {
    // Bit 8 of mask drops the episode, bit 16 drops the serie.
    public static Bundle createArgumentsWithDefaults(int episodeId, int serieId, NetworkState networkState,
            FullEpisode episode, Serie serie, int mask, Object marker) {
        // The mask values combine: 24 nulls both episode and serie, 8 keeps the serie but drops
        // the episode, and 0 passes everything through.
        return createArguments(episodeId, serieId, networkState, (mask & 8) != 0 ? null : episode, (mask & 16) != 0 ? null : serie);
    }

    public static final Bundle createArguments(int episodeId, int serieId,
            NetworkState networkState, FullEpisode episode, Serie serie) {
        Bundle bundle = new Bundle();
        bundle.putInt("EPISODE_ID", episodeId);
        bundle.putInt("SERIE_ID", serieId);
        // A null Parcelable is stored as a null entry under its key instead of being left out.
        bundle.putParcelable("NETWORK_STATE", networkState);
        bundle.putParcelable("FULL_EPISODE", episode);
        bundle.putParcelable("SERIE", serie);
        return bundle;
    }
}
