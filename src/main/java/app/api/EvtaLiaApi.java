/*
 * Message-center calls: list summaries page by page, open one message by id, and delete several at
 * once. getMessage returns the body directly, so a non-2xx reply ends its stream with an error.
 */
package app.api;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Response;
import sa.dalnevan.vm.model.evtalia.EvtaLiaDetailsResponse;
import sa.dalnevan.vm.model.evtalia.EvtaLiaSummaryResponse;

public interface EvtaLiaApi {
    /**
     * Ids travel as one query string, so several ids are joined by the caller.
     */
    @DELETE("messages_center/message")
    io.reactivex.Observable<Response<Void>> deleteMessages(
            @Query("message_ids") String messageIds);

    @GET("messages_center/message")
    io.reactivex.Observable<EvtaLiaDetailsResponse> getMessage(
            @Query("message_id") Integer messageId);

    /**
     * A null page or pageCount leaves that parameter off the URL.
     */
    @GET("messages_center/summary")
    io.reactivex.Observable<Response<EvtaLiaSummaryResponse>> getSummary(
            @Query("page") Integer page,
            @Query("page_count") Integer pageCount);
}
