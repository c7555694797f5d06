/*
 * Shows the chat start screen. It loads the chat input from the arguments, opens an app chooser
 * when the start button is tapped, and asks users without an email for one through a transcript
 * sheet. Choosing chat goes through permissionStorage. Below Android Q it asks for write storage
 * if that is missing; otherwise it opens ChatFragment with the current chat input after 200 ms.
 */
package sa.dalnevan.vm.chat.ui.chat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.databinding.FragmentStartChatBinding;
import sa.dalnevan.vm.chat.fragment.VirginFragment;
import sa.dalnevan.vm.chat.listeners.ChooseAppListener;
import sa.dalnevan.vm.chat.ui.chat.dialog.ChooseAppBottomSheetFragment;
import sa.dalnevan.vm.chat.ui.chat.dialog.TranscriptDialogFragment;
import sa.dalnevan.vm.chat.ui.chat.dialog.listener.TranscriptBottomSheetListener;

public class StartChatFragment extends VirginFragment implements TranscriptBottomSheetListener,ChooseAppListener {

  FragmentStartChatBinding binding;
  private ChatViewModel viewModel;

  /**
   * Registered as a field initializer because activity result launchers must be registered before
   * the fragment is created. On grant, permissionStorage runs again and now takes the branch that
   * opens the chat; a denial shows the general error.
   */
  private final ActivityResultLauncher<String> cameraRequestPermissionLauncher =
          registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                  isGranted -> {
                    if(isGranted){
                      permissionStorage();
                    } else {
                      showGeneralError();
                    }
                  });

  public static StartChatFragment newInstance(Bundle bundle) {
    final StartChatFragment startChatFragment = new StartChatFragment();
    startChatFragment.setArguments(bundle);
    return startChatFragment;
  }

  private void permissionStorage(){
    /* If the device is below Q then check if the write storage is granted */
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      cameraRequestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    } else {
      // The chat input passed on includes any email added through addEmail; no session is passed.
      binding.btnActionStart.postDelayed(() -> {
        getVirginActivity().transitToFragment(ChatFragment.newInstance(viewModel.getChatInput(), null), false);
      },200L);
    }
  }

  /**
   * Runs after setupViewModel, so the anonymousChat observer exists before handleInputExtras posts
   * to it.
   */
  private void setupView() {
    setTitle(R.string.scr_30_1_header);
    viewModel.addRxClick(binding.btnActionStart, unit -> showChooseAppBottomSheet());
    viewModel.handleInputExtras(getArguments(), "arg_chat_sdk_params");
  }

  private void setupViewModel() {
    viewModel = getDefaultViewModel(this, ChatViewModel.class);
    viewModel.anonymousChat().observe(this, isAnonymous -> {
      // The transcript sheet opens 700 ms later and cannot be dismissed by back or an outside
      // touch.
      if (isAnonymous) {
        binding.btnActionStart.postDelayed(() -> showTranscriptBottomSheet(), 700L);
      }
    });
  }

  private void showChooseAppBottomSheet() {
    // Non-cancelable, so the user must act in the sheet; choosing chat comes back through
    // onChooseChat.
    final ChooseAppBottomSheetFragment chooseAppFragment = new ChooseAppBottomSheetFragment(viewModel.getChatInput().getSupportNumber());
    chooseAppFragment.setCancelable(false);
    chooseAppFragment.setChooseAppListener(this);
    chooseAppFragment.show(getChildFragmentManager(), TranscriptDialogFragment.class.getName());
  }

  private void showTranscriptBottomSheet() {
    final TranscriptDialogFragment transcriptDialogFragment = new TranscriptDialogFragment();
    transcriptDialogFragment.setTranscriptBottomSheetListener(this);
    transcriptDialogFragment.setCancelable(false);
    transcriptDialogFragment.show(getChildFragmentManager(), TranscriptDialogFragment.class.getName());
  }

  private void startChat() {
    permissionStorage();
  }

  /**
   * Called from the transcript sheet; it writes the email into the view model's chat input.
   */
  @Override
  public void addEmail(String email) {
    viewModel.updateEmail(email);
  }

  @Override
  protected View bindView() {
    binding = FragmentStartChatBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void onChooseChat() {
    startChat();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_close) {
      finishActivity();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without arguments, nothing is set up and only the error is shown.
    if (getArguments() != null) {
      setupViewModel();
      setupView();
    } else {
      showGeneralError();
    }
  }

}
