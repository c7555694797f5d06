/*
 * Retrofit contract for the chat service. Each method returns an RxJava Observable that the
 * Retrofit adapter turns into an HTTP call on subscription. requestChat opens a session from form
 * fields, and each other call names the session by chat id, user id, alias and secure key.
 * Endpoints under chat/session use snake_case names, while the {chatId}/ endpoints use camelCase,
 * so a new parameter must follow its endpoint's naming.
 */
package sa.dalnevan.vm.chat.api;

import io.reactivex.Observable;

import sa.dalnevan.vm.chat.model.chat.ChatModel;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

public interface ChatAPI {

	/**
	 * User data goes in two fixed key/value slots, sent as user_data_key_1/user_data_value_1 and
	 * user_data_key_2/user_data_value_2.
	 */
	@FormUrlEncoded
	@retrofit2.http.POST("chat/session")
	Observable<ChatModel> requestChat(@Field("firstname") String firstname,
									  @Field("lastname") String lastname,
									  @Field("nickname") String nickname,
									  @Field("email") String email,
									  @Field("subject") String subject,
									  @Field("user_data_key_1") String userDataKey,
									  @Field("user_data_value_1") String userDataValue,
									  @Field("user_data_key_2") String userDataKey2,
									  @Field("user_data_value_2") String userDataValue2
	);


	@GET("chat/session")
	Observable<ChatModel> refreshChat(@Query("chat_id") String chatNo,
									  @Query("user_id") String userID,
									  @Query("alias") String alias,
									  @Query("secure_key") String secureKey,
									  @Query("transcript_position") int transctiptsize
	);

	/**
	 * chatId fills the path segment, and the remaining values are sent as form fields.
	 */
	@FormUrlEncoded
	@retrofit2.http.POST("{chatId}/send")
	Observable<ChatModel> sendMessage(@Path("chatId") String chatNo,
									  @Field("userId") String userID,
									  @Field("alias") String alias,
									  @Field("secureKey") String secureKey,
									  @Field("message") String message,
									  @Field("transcriptPosition") int transctiptsize
	);


	@FormUrlEncoded
	@retrofit2.http.POST("{chatId}/disconnect")
	Observable<ChatModel> disconnect(@Path("chatId") String chatNo,
									 @Field("userId") String userID,
									 @Field("alias") String alias,
									 @Field("secureKey") String secureKey
	);

	@DELETE("chat/session")
	Observable<ChatModel> deleteChatSession(@Query("chat_id") String chatNo,
											@Query("user_id") String userID,
											@Query("alias") String alias,
											@Query("secure_key") String secureKey
	);

	@FormUrlEncoded
	@retrofit2.http.POST("{chatId}/startTyping")
	Observable<ChatModel> startTyping(@Path("chatId") String chatNo,
									  @Field("userId") String userID,
									  @Field("alias") String alias,
									  @Field("secureKey") String secureKey
	);

	@FormUrlEncoded
	@retrofit2.http.POST("{chatId}/stopTyping")
	Observable<ChatModel> stopTyping(@Path("chatId") String chatNo,
									 @Field("userId") String userID,
									 @Field("alias") String alias,
									 @Field("secureKey") String secureKey
	);

	/**
	 * The three session values are RequestBody parts named by their annotations, while filePart
	 * carries its own part name and file body.
	 */
	@Multipart
	@retrofit2.http.POST("{chatId}/file")
	Observable<ChatModel> uploadFile(@Path("chatId") String chatNo,
									 @Part("userId") RequestBody userID,
									 @Part("alias") RequestBody alias,
									 @Part("secureKey") RequestBody secureKey,
									 @Part MultipartBody.Part filePart
	);

	/**
	 * Also a multipart POST, with fileId in the path. It returns the raw ResponseBody, which the
	 * caller reads for the file bytes and must close.
	 */
	@Multipart
	@retrofit2.http.POST("{chatId}/file/{fileId}/download")
	Observable<ResponseBody> downloadFile(@Path("chatId") String chatNo,
											@Part("userId") RequestBody userID,
											@Part("alias") RequestBody alias,
											@Part("secureKey") RequestBody secureKey,
											@Path("fileId") String filePid
	);


}
