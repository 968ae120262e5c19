/*
 * Packs an episode id and a magazine id as ints into a new Bundle under fixed string keys.
 */
package app.episode;

import android.os.Bundle;

public final class EpisodeArgs {
    public static final Bundle createArguments(int episodeId, int magazineId) {
        Bundle bundle = new Bundle();
        bundle.putInt("EPISODE_ID", episodeId);
        bundle.putInt("MAGAZINE_ID", magazineId);
        return bundle;
    }
}
