package app.data.base;

import retrofit2.y_2;

public final class RetrofitSetter {
    /**
     * Writes repository.retrofit directly; a null repository throws.
     */
    public static void assignRetrofit(BaseRepository repository, y_2 retrofit) {
        repository.retrofit = retrofit;
    }
}
