/*
 * Builds argument bundles for episode screens and season purchases under fixed string keys, which
 * the receiving side must read back unchanged.
 */
package app.shop;

import android.os.Bundle;

import com.ixvivik.webtoonfactory.domain.entity.Serie;

public final class ShopBundles {
    public static final Bundle createEpisodeArgs(int episodeId, String episodeTitle, Serie serie, int episodeNumber, int seasonNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("EPISODE_ID", episodeId);
        // The series id is read from serie, so serie must be non-null here.
        bundle.putInt("SERIE_ID", serie.getId());
        bundle.putInt("EPISODE_NUMBER", episodeNumber);
        bundle.putInt("SEASON_NUMBER", seasonNumber);
        bundle.putString("EPISODE_TITLE", episodeTitle);
        bundle.putParcelable("EPISODE_SERIE", serie);
        return bundle;
    }

    public static final Bundle createSeasonBuyArgs(int serieId, Serie serie, int seasonNumber, int price) {
        Bundle bundle = new Bundle();
        // Unlike createEpisodeArgs, the id comes from serieId rather than from serie, and the
        // bundle is marked as a purchase and carries the season price.
        bundle.putInt("SERIE_ID", serieId);
        bundle.putInt("SEASON_NUMBER", seasonNumber);
        bundle.putParcelable("EPISODE_SERIE", serie);
        bundle.putBoolean("BUY_EPISODE", true);
        bundle.putInt("SEASON_PRICE", price);
        return bundle;
    }
}
