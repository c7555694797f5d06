package app.api;

import app.time.DateTimeHolder;
import retrofit2.Response;
import rn.o_2;

public interface TimestampApi {

    /**
     * Gets the time from the server instead of reading the device clock.
     */
    @vq.f_2("me/current_timestamp")
    o_2<Response<DateTimeHolder>> getCurrentTimestamp();
}
