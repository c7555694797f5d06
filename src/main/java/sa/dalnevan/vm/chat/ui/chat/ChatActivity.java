/*
 * Hosts the chat screen. It reads chat input and headers from the launching intent, hands the
 * headers to ChatViewModel, and shows ChatFragment when the view model reports an active session,
 * or StartChatFragment otherwise. A survey callback passed to provideIntent is kept in a static
 * field and invoked at most once, when a fragment result asks to open the chat survey.
 */
package sa.dalnevan.vm.chat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.activity.VirginActivity;
import sa.dalnevan.vm.chat.databinding.ActivityChatBinding;
import sa.dalnevan.vm.chat.listeners.ChatSurveyCallback;
import sa.dalnevan.vm.chat.model.ChatHeaders;
import sa.dalnevan.vm.chat.model.ChatInput;
import sa.dalnevan.vm.chat.model.chat.SessionModel;

public class ChatActivity extends VirginActivity {

	ActivityChatBinding binding;
	static final String ARG_CHAT_PARAMS = "arg_chat_sdk_params";
	static final String ARG_CHAT_HEADERS = "arg_chat_sdk_headers";
	static final String RESULT_OPEN_CHAT_SURVEY = "result.open.chat_survey";

	/**
	 * Static, so it is shared by all instances; each provideIntent call replaces it, and it is
	 * cleared after it fires.
	 */
	private static ChatSurveyCallback surveyListener;

	private ChatViewModel viewModel;

	/**
	 * The listener cannot travel in the Bundle, so it is stored in the static field rather than as
	 * an extra.
	 */
	public static Intent provideIntent(final Context context,
									   final ChatInput params,
									   final ChatHeaders chatHeaders,
									   ChatSurveyCallback listener) {
		final Bundle bundle = new Bundle();
		bundle.putParcelable(ARG_CHAT_PARAMS, params);
		bundle.putParcelable(ARG_CHAT_HEADERS, chatHeaders);

		surveyListener = listener;

		final Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		// Without extras there are no chat parameters or headers, so an error is shown and no
		// fragment is attached.
		if (getIntent().getExtras() == null) {
			showGeneralError();
			return;
		}

		setupView();
	}

	private void setupView() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			setTitle(R.string.scr_30_1_header);
		}

		viewModel = getViewModel(this, ChatViewModel.class);
		viewModel.handleHeaders(this, getIntent().getExtras(), ARG_CHAT_HEADERS);

		// The session passed to ChatFragment comes from this first call, while the branch below is
		// decided by the second call's result.
		SessionModel session = viewModel.checkActiveSession(this);
		SessionModel currentSession = viewModel.checkActiveSession(this);

		if (currentSession != null) {
			transitToFragmentNoAnimation(ChatFragment.newInstance(getIntent().getExtras(), session));

		} else {
			transitToFragmentNoAnimation(StartChatFragment.newInstance(getIntent().getExtras()));
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_close, menu);
		return true;
	}

	@Override
	protected View bindView() {
		binding = ActivityChatBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void unBindView() {
		binding = null;
	}

	@Override
	public void onFragmentResult(Fragment fragment, Bundle bundle) {
		super.onFragmentResult(fragment, bundle);
		// The flag defaults to false, so results without it leave the listener untouched; nulling
		// it after the call keeps a repeated result from opening the survey again.
		if (bundle.getBoolean(RESULT_OPEN_CHAT_SURVEY, false)){
			if (surveyListener != null){
				surveyListener.openChatSurvey();
				surveyListener = null;
			}
		}
	}

}
