package app.api;

import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.homenotification.HomeNotificationRequest;

public interface InboxApi {

	/**
	 * Deletes one message by its id, which goes in the query string rather than the path.
	 */
	@vq.b_2("inbox/messages")
	o_2<Response<Void>> deleteMessage(@vq.t_2("message_id") int messageId);

	@vq.b_2("inbox/messages/clear_all")
	o_2<Response<Void>> clearAllMessages();

	@vq.f_2("inbox/messages")
	o_2<HomeNotificationRequest> getMessages();

}
