/*
 * Sets the retrofit field of a BaseRepository from outside that class.
 */
package app.data.base;

import retrofit2.Retrofit;

public final class RetrofitSetter {
    public static void assignRetrofit(BaseRepository repository, Retrofit retrofit) {
        repository.retrofit = retrofit;
    }
}
