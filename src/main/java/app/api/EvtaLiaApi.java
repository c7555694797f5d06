package app.api;

import http.b_2;
import http.f_2;
import http.t_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.evtalia.EvtaLiaDetailsResponse;
import sa.dalnevan.vm.model.evtalia.EvtaLiaSummaryResponse;

public interface EvtaLiaApi {
    /**
     * message_ids is one String, so several ids must be joined by the caller. The Void body means
     * success can only be read from the status.
     */
    @b_2("messages_center/message")
    rn.o_2<Response<Void>> deleteMessages(
            @t_2("message_ids") String messageIds);

    /**
     * Returns the details model directly, not wrapped in Response, so the caller cannot see the
     * status or headers.
     */
    @f_2("messages_center/message")
    rn.o_2<EvtaLiaDetailsResponse> getMessage(
            @t_2("message_id") Integer messageId);

    @f_2("messages_center/summary")
    rn.o_2<Response<EvtaLiaSummaryResponse>> getSummary(
            @t_2("page") Integer page,
            @t_2("page_count") Integer pageCount);
}
