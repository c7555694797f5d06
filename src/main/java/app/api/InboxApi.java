/*
 * Lists inbox messages, deletes one by id, or clears them all.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.homenotification.HomeNotificationRequest;

public interface InboxApi {

	/**
	 * The message id goes in the query string of the DELETE.
	 */
	@retrofit2.http.DELETE("inbox/messages")
	Observable<Response<Void>> deleteMessage(@retrofit2.http.Query("message_id") int messageId);

	@retrofit2.http.DELETE("inbox/messages/clear_all")
	Observable<Response<Void>> clearAllMessages();

	@retrofit2.http.GET("inbox/messages")
	Observable<HomeNotificationRequest> getMessages();

}
