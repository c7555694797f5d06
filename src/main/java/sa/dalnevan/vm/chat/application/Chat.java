/*
 * Static entry point of the chat library. init sets up bundled emoji, plants a Timber debug tree
 * when isAppInDebug is true, stores the context, initialises Joda time and saves the base URL
 * through CacheDataManager. getInstance returns null until init runs. The openChat and provideChat
 * overloads build a ChatInput from their arguments and pass it, with headers and callback, to
 * ChatActivity.provideIntent; openChat also starts the intent.
 */
package sa.dalnevan.vm.chat.application;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import timber.log.Timber;

import org.apache.commons.lang3.StringUtils;

import sa.dalnevan.vm.chat.listeners.ChatSurveyCallback;
import sa.dalnevan.vm.chat.manager.datamanagers.CacheDataManager;
import sa.dalnevan.vm.chat.model.ChatHeaders;
import sa.dalnevan.vm.chat.model.ChatInput;
import sa.dalnevan.vm.chat.model.VirginBaseConfig;
import sa.dalnevan.vm.chat.ui.chat.ChatActivity;

import net.danlew.android.joda.JodaTimeAndroid;

@SuppressWarnings("unused")
public class Chat {

	public static boolean isAppInDebug;


	/**
	 * Holds the context passed to init as given; it is null before init.
	 */
	public static Context instance;

	public static Context getInstance() {
		return instance;
	}


	/**
	 * Init Application.
	 */
	public static void init(Context context, String url) {
		setupEmoji(context);
		// isAppInDebug must be set before init. Setting it later does not trigger the Timber.f call.
		if (isAppInDebug) {
			Timber.plant(new Timber.DebugTree());
		}

		instance = context;
		JodaTimeAndroid.init(context);
		CacheDataManager cacheDataManager = CacheDataManager.getInstance();
		cacheDataManager.save(context, new VirginBaseConfig(url));

	}


	/**
	 * Create chat UI intent
	 */
	public static void openChat(Context context, String subject, ChatHeaders headers, int department, @Nullable String userData, ChatSurveyCallback
			callback, String appName, String language) {
		Intent intent = provideChat(context, subject, headers, department, userData, callback, appName, language);
		context.startActivity(intent);
	}

	/**
	 * Create chat UI intent
	 *
	 * @return the new intent
	 */
	public static Intent provideChat(Context context, String subject, ChatHeaders headers, int department, @Nullable String userData, ChatSurveyCallback
			callback, String appName, String language) {

		// The leading ChatInput slots get fixed values: empty strings, ChatConstants.ANONYMOUS, -1
		// and another empty string. The caller's subject, department, userData, appName and
		// language follow.
		ChatInput mRequest = new ChatInput("", "", "", ChatConstants.ANONYMOUS, -1, "", subject, department, userData, appName, language);
		return ChatActivity.provideIntent(context, mRequest, headers, callback);
	}


	/**
	 * Create chat UI intent
	 */
	public static Intent provideChat(Context context, @Nullable String firstName, @Nullable String email,
									 @Nullable String queueID,
									 @Nullable String department, ChatHeaders headers, int brand,
									 @Nullable String language, @Nullable ChatSurveyCallback callback) {


		// Null or empty firstName and email become "", and two empty strings fill the slots
		// between them. queueID, department, brand and language pass through unchanged and may be
		// null.
		ChatInput mRequest = new ChatInput(StringUtils.isEmpty(firstName) ? "" : firstName, "", "", StringUtils.isEmpty(email)? "" : email, queueID, department, brand, language);

		return ChatActivity.provideIntent(context, mRequest, headers, callback);

	}

	/**
	 * Create chat UI intent
	 */
	public static void openChat(Context context, @Nullable String firstName, @Nullable String lastName,
								@Nullable String nickName, @Nullable String email, @Nullable int queueID,
								@Nullable String department, @Nullable String userData, @Nullable ChatHeaders headers, int brand, @Nullable String msisdn, @NonNull String appName, @NonNull String language, ChatSurveyCallback
										callback) {
		// Arguments are forwarded in order to the fourteen-parameter provideChat, so department
		// fills its service slot and userData its department slot.
		Intent intent = provideChat(context, firstName, lastName, nickName, email, queueID, department, userData, headers, brand, msisdn, appName, language, callback);
		context.startActivity(intent);

	}


	/**
	 * Create chat UI intent
	 *
	 * @return the new intent
	 */
	public static Intent provideChat(Context context, @Nullable String fname, @Nullable String lname, @Nullable String alias,
									 @Nullable String email, @Nullable int queue, @Nullable String service,
									 @Nullable String department, @Nullable ChatHeaders headers, int brand,
									 @Nullable String msisidn, @NonNull String appName, @NonNull String language, @Nullable ChatSurveyCallback callback) {

		// Each of fname, lname, alias and email becomes "" when null or empty; the other arguments
		// pass through as given.
		ChatInput mRequest = new ChatInput(StringUtils.isEmpty(fname) ? "" : fname, StringUtils.isEmpty(lname) ? "" : lname, StringUtils.isEmpty(alias) ? "" : alias,
				StringUtils.isEmpty(email) ? "" : email, queue, service, department, brand, msisidn, appName, language);
		return ChatActivity.provideIntent(context, mRequest, headers, callback);
	}


	private static void setupEmoji(Context context){
		// The bundled config ships the emoji font inside the app, so EmojiCompat needs no font
		// download.
		EmojiCompat.init(new BundledEmojiCompatConfig(context));
	}
}
