/*
 * Second step of ShopViewModel.buyEpisode: stores the loaded series in the shared serie holder and
 * pairs it with the episode the earlier flatMap step put in fullEpisode, so that step must run
 * first.
 */
package app.shop;

import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import kotlin.Pair;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Ref;

final class EpisodeMapper<T, R> implements Function<Serie, Pair<? extends Serie, ? extends FullEpisode>> {
    final Ref.ObjectRef serie;
    final Ref.ObjectRef fullEpisode;

    EpisodeMapper(Ref.ObjectRef serie, Ref.ObjectRef fullEpisode) {
        this.serie = serie;
        this.fullEpisode = fullEpisode;
    }

    @Override
    public final Pair<Serie, FullEpisode> apply(Serie it) {
        this.serie.element = (Serie) it;
        return new Pair((Serie) this.serie.element, (FullEpisode) this.fullEpisode.element);
    }
}
