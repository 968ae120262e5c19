package domain;

import com.ixvivik.webtoonfactory.domain.entity.Serie;

import java.util.List;

import io.reactivex.Single;

/** The catalogue: the series of a category. */
public interface AccountRepository {
    Single<List<Serie>> getSeries(String category);
}
