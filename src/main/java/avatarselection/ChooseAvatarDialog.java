/*
 * Lets the user pick an avatar name from a list controller and stores the picked name through
 * setNumber. On the change button it calls updateAvatar with the number from the arguments, and
 * the view model's result goes to an optional ResultListener and closes the dialog. onViewCreated
 * reads the arguments, then sets up the view model, the list and the buttons in that order, since
 * the later steps use the view model and binding.
 */
package avatarselection;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ChooseAvatarDialogBinding;
import app.payment.ui.BaseDialogFragment;

import callbacks.ResultListener;

import sa.dalnevan.vm.ui.data_pool_sharing.dialog.controller.ChooseAvatarController;

public class ChooseAvatarDialog extends BaseDialogFragment implements
		ChooseAvatarController.AvatarSelectionListener {

	private AvatarViewModel viewModel;
	private ChooseAvatarDialogBinding binding;
	private ChooseAvatarController controller;
	private ResultListener resultListener;
	private static String ARG_NUMBER = "arg.number";
	private static String ARG_AVATAR = "arg.avatar";
	private String number;
	private String avatar;

	String[] avatarNames = {"", "avatar_1", "avatar_2",
			"avatar_3", "avatar_4", "avatar_5", "avatar_6",
			"avatar_7", "avatar_8", "avatar_9", "avatar_10",
			"avatar_11" };

	/**
	 * Calls the listener only when one was set, then dismisses with state loss allowed, so the
	 * result can still close the dialog after its state was saved.
	 */
	private void finishWithResult(String result) {
		if (resultListener != null) {
			resultListener.onResult(result);
		}
		dismissAllowingStateLoss();
	}

	public static ChooseAvatarDialog newInstance(String number, String avatar){
		Bundle args = new Bundle();
		args.putString(ARG_NUMBER, number);
		args.putString(ARG_AVATAR, avatar);
		ChooseAvatarDialog fragment = new ChooseAvatarDialog();
		fragment.setArguments(args);
		return fragment;
	}

	private Observer<String> createResultObserver() {
		return ChooseAvatarDialog.this::finishWithResult;
	}

	private void setupListeners() {
		// Stays disabled until onAvatarSelected, so a click reaches updateAvatar only after a
		// picked name has gone through setNumber.
		binding.changeButton.setEnabled(false);
		viewModel.addRxClick(binding.closeButton, view -> dismissAllowingStateLoss() );
		viewModel.addRxClick(binding.changeButton, view -> viewModel.updateAvatar(number) );
	}

	private void setupView() {
		// The controller outlives the view and unBindView drops only the binding, so the same
		// controller is attached to each new list.
		if(controller == null)
			controller = new ChooseAvatarController(avatar, avatarNames, this::onAvatarSelected);
		binding.avatarList.setController(controller);
		controller.requestModelBuild();
	}

	private void setupViewModel() {
		viewModel = createFragmentViewModel(this, AvatarViewModel.class);
		// Observed with the view's lifecycle, so the observer goes away with the view.
		viewModel.getResult().observe(getViewLifecycleOwner(), createResultObserver());
	}

	@Override
	public void onAvatarSelected(String avatarName) {
		binding.changeButton.setEnabled(true);
		viewModel.setNumber(avatarName);
		controller.setAvatar(avatarName);
	}

	@Override
	public boolean adjustWindow() {
		return true;
	}

	@Override
	protected View bindView() {
		// Inflates once and reuses the binding until unBindView clears it.
		if (binding == null) {
			binding = ChooseAvatarDialogBinding.inflate(getLayoutInflater());
		}
		return binding.getRoot();
	}

	public ChooseAvatarDialog setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
		return this;
	}

	@Override
	public void onStart() {
		super.onStart();
		FlowState.setScreen(AppScreen.CHOOSE_AVATAR);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without arguments it shows only the error, and no view model, list or listeners are set
		// up.
		if (getArguments() == null) {
			showGeneralError();
			return;
		}
		number = getArguments().getString(ARG_NUMBER, "");
		avatar = getArguments().getString(ARG_AVATAR, "");
		setupViewModel();
		setupView();
		setupListeners();
	}

	@Override
	protected void unBindView() {
		binding = null;
	}
}
