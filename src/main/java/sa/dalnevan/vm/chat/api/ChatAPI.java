package sa.dalnevan.vm.chat.api;

import rn.o_2;

import sa.dalnevan.vm.chat.model.chat.ChatModel;

import http.b_2;
import http.c_2;
import http.e_2;
import http.f_2;
import http.l_2;
import http.q_2;
import http.s_2;
import http.t_2;

import yp.c0_2;
import yp.e0_2;
import yp.y_2;

public interface ChatAPI {

	/**
	 * requestChat, refreshChat and deleteChatSession share the path "chat/session" and differ only
	 * by method annotation. Their field names are snake_case, unlike the camelCase names of the
	 * per-chat calls.
	 */
	@e_2
	@vq.o_2("chat/session")
	o_2<ChatModel> requestChat(@c_2("firstname") String firstname,
									  @c_2("lastname") String lastname,
									  @c_2("nickname") String nickname,
									  @c_2("email") String email,
									  @c_2("subject") String subject,
									  @c_2("user_data_key_1") String userDataKey,
									  @c_2("user_data_value_1") String userDataValue,
									  @c_2("user_data_key_2") String userDataKey2,
									  @c_2("user_data_value_2") String userDataValue2
	);


	@f_2("chat/session")
	o_2<ChatModel> refreshChat(@t_2("chat_id") String chatNo,
									  @t_2("user_id") String userID,
									  @t_2("alias") String alias,
									  @t_2("secure_key") String secureKey,
									  @t_2("transcript_position") int transctiptsize
	);

	/**
	 * {chatId} in the path is filled from chatNo.
	 */
	@e_2
	@vq.o_2("{chatId}/send")
	o_2<ChatModel> sendMessage(@s_2("chatId") String chatNo,
									  @c_2("userId") String userID,
									  @c_2("alias") String alias,
									  @c_2("secureKey") String secureKey,
									  @c_2("message") String message,
									  @c_2("transcriptPosition") int transctiptsize
	);


	@e_2
	@vq.o_2("{chatId}/disconnect")
	o_2<ChatModel> disconnect(@s_2("chatId") String chatNo,
									 @c_2("userId") String userID,
									 @c_2("alias") String alias,
									 @c_2("secureKey") String secureKey
	);

	@b_2("chat/session")
	o_2<ChatModel> deleteChatSession(@t_2("chat_id") String chatNo,
											@t_2("user_id") String userID,
											@t_2("alias") String alias,
											@t_2("secure_key") String secureKey
	);

	@e_2
	@vq.o_2("{chatId}/startTyping")
	o_2<ChatModel> startTyping(@s_2("chatId") String chatNo,
									  @c_2("userId") String userID,
									  @c_2("alias") String alias,
									  @c_2("secureKey") String secureKey
	);

	@e_2
	@vq.o_2("{chatId}/stopTyping")
	o_2<ChatModel> stopTyping(@s_2("chatId") String chatNo,
									 @c_2("userId") String userID,
									 @c_2("alias") String alias,
									 @c_2("secureKey") String secureKey
	);

	/**
	 * Identity fields go as c0_2 parts here rather than Strings, alongside the file part.
	 */
	@l_2
	@vq.o_2("{chatId}/file")
	o_2<ChatModel> uploadFile(@s_2("chatId") String chatNo,
									 @q_2("userId") c0_2 userID,
									 @q_2("alias") c0_2 alias,
									 @q_2("secureKey") c0_2 secureKey,
									 @q_2 y_2.c_2 filePart
	);

	/**
	 * Returns o_2<e0_2> rather than ChatModel. fileId fills the second path placeholder.
	 */
	@l_2
	@vq.o_2("{chatId}/file/{fileId}/download")
	o_2<e0_2> downloadFile(@s_2("chatId") String chatNo,
											@q_2("userId") c0_2 userID,
											@q_2("alias") c0_2 alias,
											@q_2("secureKey") c0_2 secureKey,
											@s_2("fileId") String filePid
	);


}
