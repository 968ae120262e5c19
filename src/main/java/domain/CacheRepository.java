/*
 * Declares the home screen's data as one asynchronous load returning HomeData.
 */
package domain;

import com.ixvivik.webtoonfactory.domain.entity.HomeData;

import io.reactivex.Single;

/** The home feed. */
public interface CacheRepository {
    Single<HomeData> getHomeData();
}
