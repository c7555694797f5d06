package app.data.base;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import app.repository.CustomerNumberRepository;
import app.time.DateTimeHolder;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import sa.dalnevan.vm.model.BaseCacheList;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.util.DateTimeUtils3;

/**
 * Base of the Kotlin repositories: the caching and network helpers of CachedRepository, and the
 * Retrofit instance handed in by RetrofitSetter.
 */
public abstract class BaseRepository extends CachedRepository {

    Retrofit retrofit;

    /**
     * The body of a successful response of a suspend call; a cacheable body gets the server time
     * and is saved to the cache, as fromNetwork does. Any other response is thrown as HttpException.
     */
    protected <T> T handleResponse(@Nullable Response<T> response) {
        if (response == null) {
            throw new IllegalStateException("No response");
        }
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        T body = response.body();
        if (body instanceof ObjectDataModel || body instanceof BaseCacheList) {
            DateTimeHolder dateTimeHolder = new DateTimeHolder();
            if (updateServerTime(response, dateTimeHolder, new DateTime())) {
                if (body instanceof ObjectDataModel) {
                    ((ObjectDataModel) body).setTimeServer(dateTimeHolder);
                } else {
                    ((BaseCacheList) body).setTimeServer(dateTimeHolder);
                }
            }
            CustomerNumberRepository.getInstance().saveToCache(body);
        }
        return body;
    }

    /**
     * The cached model while it is younger than the duration, else null.
     */
    @Nullable
    protected <T extends ObjectDataModel> T getFreshFromCache(T model, Duration duration) {
        T cached = getFromCacheAllowEmpty(model, false);
        if (cached == null || DateTimeUtils3.hasExpiredAfter(cached.getCreationDateUTC(), duration)) {
            return null;
        }
        return cached;
    }
}
