/*
 * Fetches a category's series through the Retrofit SeriesApi and maps the response to domain
 * Series with SeriesListResponseMapper.
 */
package app.repository;

import api.SeriesApi;

import com.ixvivik.webtoonfactory.domain.entity.Serie;

import domain.AccountRepository;
import domain.SessionService;

import java.util.List;

import io.reactivex.Single;

import retrofit2.Retrofit;

/** The catalogue over SeriesApi, in the session's language and with its explicit flag. */
public final class AccountRepositoryImpl implements AccountRepository {
    private final SeriesApi seriesApi;
    private final SessionService sessionService;

    public AccountRepositoryImpl(Retrofit retrofit, SessionService sessionService) {
        this.seriesApi = retrofit.create(SeriesApi.class);
        this.sessionService = sessionService;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Single<List<Serie>> getSeries(String category) {
        // The language and the flag are read each time getSeries is called, so a setting changed
        // later applies only to later requests.
        return seriesApi.getSeries(sessionService.getLanguage(), category, sessionService.isNsfwEnabled()).map(SeriesListResponseMapper.INSTANCE);
    }
}
