/*
 * Builds the argument Bundles for the comment screens, one for an episode and one for a magazine
 * edition. Each value goes under a fixed string key that the reading side must use unchanged.
 */
package app.comment;

import android.os.Bundle;

public final class CommentArgs {
    public static final Bundle createEpisodeArgs(int episodeId, int serieId, int numberOfComments) {
        Bundle bundle = new Bundle();
        bundle.putInt("EPISODE_ID", episodeId);
        bundle.putInt("SERIES_ID", serieId);
        bundle.putInt("NUMBER_OF_COMMENTS", numberOfComments);
        return bundle;
    }

    public static final Bundle createMagazineArgs(int magazineId, int color, int numberOfComments, Integer commentToAnswer, String pseudoToAnswer) {
        Bundle bundle = new Bundle();
        bundle.putInt("MAGAZINE_ID", magazineId);
        bundle.putInt("EDITION_COLOR", color);
        bundle.putInt("NUMBER_OF_COMMENTS", numberOfComments);
        // With null, the two answer keys are left out, so a later Bundle.getInt on them returns
        // its default value.
        if (commentToAnswer != null) {
            bundle.putInt("COMMENT_TO_ANSWER", commentToAnswer.intValue());
        }
        if (pseudoToAnswer != null) {
            bundle.putString("PSEUDO_TO_ANSWER", pseudoToAnswer);
        }
        return bundle;
    }
}
