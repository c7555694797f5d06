package app.data.base;

import retrofit2.Retrofit;

/**
 * Base of the Kotlin repositories: the caching and network helpers of CachedRepository, and the
 * Retrofit instance handed in by RetrofitSetter.
 */
public abstract class BaseRepository extends CachedRepository {

    Retrofit retrofit;
}
