/*
 * Runs a live chat screen: it wires the send, camera and gallery buttons and feeds messages from
 * ChatViewModel's LiveData streams into a ChatController that renders them in epoxyChat.
 * onViewCreated calls setupViewModel before setupView, because setupView reads the view model and
 * creates the controller that the observers later use. The fields agentJoined, clearChat,
 * isScrolledToBottom and messageModel are shared across callbacks. They decide whether an ended
 * chat sets the survey flag or shows the no-agent sheet, whether the saved list is wiped first,
 * and whether new messages auto-scroll. Camera and gallery requests pass through chained
 * permission launchers before calling easyImage, and the first picked file is uploaded through the
 * view model.
 */
package sa.dalnevan.vm.chat.ui.chat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.ArrayList;

import logging.AppLog;

import org.jetbrains.annotations.NotNull;

import pl.aprilapps.easyphotopicker.MediaFile;

import pq.b_2;
import pq.f_2;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.databinding.FragmentChatBinding;
import sa.dalnevan.vm.chat.fragment.VirginFragment;
import sa.dalnevan.vm.chat.model.ChatInput;
import sa.dalnevan.vm.chat.model.chat.MessageModel;
import sa.dalnevan.vm.chat.model.chat.SessionModel;
import sa.dalnevan.vm.chat.model.chat.enums.EntryType;
import sa.dalnevan.vm.chat.ui.chat.controller.ChatController;
import sa.dalnevan.vm.chat.ui.chat.dialog.NoAgentAvailableBottomSheetFragment;
import sa.dalnevan.vm.chat.util.ChatDialogUtils;
import sa.dalnevan.vm.chat.util.VirginUtils;

public class ChatFragment extends VirginFragment implements b_2.c_2 {

    /**
     * Bundle key shared by both newInstance variants and by handleExtras in setupView, so the
     * three must stay in step.
     */
    private static final String ARG_ACTIVE_SESSION = "arg_active_session";
    FragmentChatBinding binding;
    private b_2 easyImage;
    private ChatViewModel viewModel;
    /**
     * Starts false and is updated only by the scroll listener added in setupView; the
     * chat-response observer auto-scrolls only while it is true.
     */
    private boolean isScrolledToBottom = false;
    /**
     * Holds the most recent agent FILE_UPLOADED message so that permissionStorage can download its
     * text once storage access is granted.
     */
    private MessageModel messageModel;
    private ChatController controller;
    /**
     * Set when an agent PARTICIPANT_JOINED entry arrives or is found in the restored list; it
     * chooses between the survey result and the no-agent sheet when the chat ends or disconnects.
     */
    private boolean agentJoined = false;
    /**
     * Set once the chat has ended, so that onSaveInstanceState and onDestroy empty the controller
     * before saving and an empty list is persisted.
     */
    private boolean clearChat = false;

    /**
     * Final step of the camera chain: a grant calls easyImage.i with this fragment as the
     * callback, and a denial shows the general error.
     */
    ActivityResultLauncher<String> cameraRequestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    easyImage.i(this);
                } else {
                    showGeneralError();
                }
            });

    /**
     * Used below Android Q, where the camera path first asks for WRITE_EXTERNAL_STORAGE and only
     * on grant moves on to the CAMERA request.
     */
    private final ActivityResultLauncher<String> cameraStorageRequestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    cameraRequestPermissionLauncher.launch(Manifest.permission.CAMERA);
                } else {
                    showGeneralError();
                }
            });

    /**
     * On grant it re-enters permissionGallery, whose check now passes, so easyImage.j is reached.
     */
    private final ActivityResultLauncher<String> storageRequestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    permissionGallery();
                } else {
                    showGeneralError();
                }
            });

    /**
     * Toggles all four inputs together; they stay disabled from setupView until an agent joins or
     * a resumed session has a name, and are disabled again when the agent leaves or the chat ends.
     */
    private void enableSendMessage(boolean value) {
        binding.editMessage.setEnabled(value);
        binding.btnSend.setEnabled(value);
        binding.imgTakePhoto.setEnabled(value);
        binding.imgChooseLibrary.setEnabled(value);
    }

    @Override
    protected View bindView() {
        // Assigns binding as a side effect before returning the root; unBindView nulls it, which
        // is why the delayed scroll re-checks binding.
        return (binding = FragmentChatBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to easyImage with this fragment as the callback, which is
        // how onMediaFilesPicked is reached.
        easyImage.c(requestCode, resultCode, data, getVirginActivity(), this);
    }

    @Override
    public void onCanceled(@NotNull f_2 source) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Built in onCreate so it exists before any permission callback or activity result can use
        // it.
        easyImage = new b_2.b_3(getBaseActivity()).a();
    }

    @Override
    public void onDestroy() {

        if (clearChat) {
            controller.clearList();
        }

        // Persists the current list; if clearChat was set, the list was emptied just above, so the
        // saved chat is empty.
        viewModel.saveData(getContext(), controller.getMessagesList());
        super.onDestroy();
    }

    @Override
    public void onImagePickerError(@NotNull Throwable error, @NotNull f_2 source) {

    }

    @Override
    public void onMediaFilesPicked(@NotNull MediaFile[] mediaFiles, @NotNull f_2 source) {

        // Only the first picked file is uploaded; an empty array does nothing.
        if (mediaFiles.length > 0) {
            viewModel.uploadResizedImage(getContext(), mediaFiles[0].a());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_close) {

            // A closed session finishes at once; otherwise a confirmation dialog runs
            // viewModel.disconnect, whose result arrives in the getDisconnected observer.
            if (viewModel.isClosedSession()) {
                finishActivity();
            } else {
                openEndChatDialog();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (clearChat) {
            controller.clearList();
        }

        // Same clear-then-save step as onDestroy, so the stored chat is current even if the
        // process is killed without onDestroy.
        viewModel.saveData(getContext(), controller.getMessagesList());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Without arguments neither the view model nor the controller is created, so none of the
        // observers or buttons are wired.
        if (getArguments() == null) {
            showGeneralError();

            return;
        }

        setupViewModel();
        setupView();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    private void openCamera() {

        hideKeyboard();
        permissionCamera();
    }

    private void openEndChatDialog() {

        ChatDialogUtils.builder()
            .withTitle(getString(R.string.popup_30_2_title))
            .withImageResource(R.drawable.confirm)
            .withBody(getString(R.string.popup_30_2_lbl_description))
            .withPositiveButton(getString(R.string.popup_30_2_action_confirm))
            .withPositiveCallback(() -> viewModel.disconnect(getContext()))
            .withNegativeButton(getString(R.string.popup_30_2_action_cancel))
            .build()
            .show(getChildFragmentManager());
    }

    private void openGallery() {

        hideKeyboard();
        permissionGallery();
    }

    private void permissionCamera() {

        // Below Q the storage request is always launched first, even if already granted, and
        // chains into the camera request. From Q onward only CAMERA is checked, and easyImage.i is
        // called directly when it is already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            cameraStorageRequestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraRequestPermissionLauncher.launch(Manifest.permission.CAMERA);
        } else {
            easyImage.i(this);
        }
    }

    private void permissionGallery() {

        // Storage permission matters only below Q; from Q onward, or once it is granted,
        // easyImage.j is called straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            storageRequestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            easyImage.j(this);
        }
    }

    private void permissionStorage() {

        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Requests the permission through the activity with request code 100 instead of a
            // launcher, so the download does not start in this call when permission is missing.
            ActivityCompat.requestPermissions(getBaseActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        } else {
            // Downloads the file referenced by the text of the stored FILE_UPLOADED message; the
            // result comes back through getDownloadFile.
            viewModel.downloadFile(getContext(), messageModel.getText());
        }
    }

    private void requestChat() {
        viewModel.requestChat(getContext());
    }

    private void scrollToBottom() {

        AppLog.log("scroll to bottom called");

        // The size is captured now to decide whether to scroll, but the target is read again when
        // the post runs, so messages added during the 150 ms delay are included; for example, 5
        // items scroll to position 4.
        int requiredSize = controller.chatSize();

        binding.epoxyChat.postDelayed(() -> {

            if (requiredSize > 1) {
                // The view may be destroyed during the delay, and then unBindView has already
                // nulled binding.
                if (binding != null && binding.epoxyChat != null) {
                    binding.epoxyChat.smoothScrollToPosition(controller.chatSize() - 1);
                }
            }

        }, 150);
    }

    private void sendMessage() {

        String message = VirginUtils.getEditString(binding.editMessage);

        // Blank input is not sent; the field is cleared only after a message is handed to the view
        // model.
        if (message.length() > 0) {
            viewModel.sendMessage(getContext(), message);
            binding.editMessage.setText("");
        }
    }

    private void setupPredefinedMessage() {
        binding.editMessage.setText(viewModel.getPredefinedMessage());
    }

    private void setupView() {

        setTitle(R.string.scr_30_1_header);
        enableSendMessage(false);

        viewModel.addRxClick(binding.imgTakePhoto, aVoid -> openCamera());
        viewModel.addRxClick(binding.imgChooseLibrary, aVoid -> openGallery());
        viewModel.addRxClick(binding.btnSend, aVoid -> sendMessage());

        // Reads the ChatInput and session from the arguments under the same keys that newInstance
        // writes.
        viewModel.handleExtras(getArguments(), "arg_chat_sdk_params", ARG_ACTIVE_SESSION);
        setupPredefinedMessage();

        // Keep the latest message visible when the list shrinks (e.g. keyboard shown)
        binding.epoxyChat.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom < oldBottom ) scrollToBottom();
        });

        binding.epoxyChat.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false when no more content lies below, meaning the
                // list is at its last item.
                isScrolledToBottom = !recyclerView.canScrollVertically(1);
            }
        });

        // The controller starts from the messages stored by saveData plus the user's avatar, and
        // requestModelBuild renders them.
        controller = new ChatController(viewModel.readMessages(getContext()), viewModel.getChatInput().getUserAvatar());
        binding.epoxyChat.setController(controller);
        controller.requestModelBuild();

        // Recomputed from the restored list so that a resumed chat whose agent joined earlier
        // still leads to the survey.
        agentJoined = viewModel.agentJoined(controller.getMessagesList());

        // The text watcher reports typing changes, which are passed on to the server as start and
        // stop typing.
        viewModel.addTypingTextWatcher(binding.editMessage, isTyping -> {

            if (isTyping) {
                viewModel.startTyping(getContext());
            } else {
                viewModel.stopTyping(getContext());
            }
        });

        scrollToBottom();
    }

    private void setupViewModel() {

        viewModel = getDefaultViewModel(this, ChatViewModel.class);

        viewModel.getRefresh().observe(this, aVoid -> viewModel.refreshChat(getContext()));
        // A false value means no session id, so a new chat is requested.
        viewModel.getRequestChat().observe(this, isSessionId -> {
            if (!isSessionId) requestChat();
        });

        viewModel.isNoAgentAvailable().observe(this, isNoAgentAvailable -> {
            if (isNoAgentAvailable) showNoAgentBottomSheet();
        });
        viewModel.getChatResponse().observe(this, dataModel -> {

            // A batch with messages is appended and scanned for agent events; a null or empty
            // batch only clears the typing indicator.
            if (dataModel.getMessages() != null && !dataModel.getMessages().isEmpty()) {

                controller.addData(dataModel.getMessages());
                updateStatus(dataModel.getMessages());

                // Auto-scroll happens only if the user was already at the bottom, so reading older
                // messages is not interrupted.
                if (isScrolledToBottom) {
                    scrollToBottom();
                }
            }
            else {
                controller.stopTyping();
            }

        });
        viewModel.isChatEnded().observe(this, isChatEnded -> {

            // Clears and deletes the session, marks the stored chat for wiping and blocks input.
            // The survey flag is set if an agent joined, otherwise the no-agent sheet is shown.
            if (isChatEnded) {

                viewModel.clearSession(getContext());
                viewModel.deleteChatSession(getContext());
                clearChat = true;
                enableSendMessage(false);

                if (agentJoined) {
                    setFlagResult("result.open.chat_survey");
                } else {
                    showNoAgentBottomSheet();
                }
            }
        });
        viewModel.getDownloadFile().observe(this, s -> {
            controller.updateModel(s);
            scrollToBottom();
        });
        // The emitted value is ignored: any emission clears the list and either sets the survey
        // flag and finishes, or shows the no-agent sheet.
        viewModel.getDisconnected().observe(this, isDisconnected -> {

            controller.clearList();

            if (agentJoined) {
                setFlagResult("result.open.chat_survey");
                finishActivity();
            } else {
                showNoAgentBottomSheet();
            }
        });
        viewModel.getResumeSession().observe(this, sessionModel -> {

            // A stored session is resumed; a null one makes the fragment request a new chat
            // instead.
            if (sessionModel != null) {
                viewModel.resumeChat(getContext());

                controller.updateMessage();

                // Input is enabled only when the resumed session carries an agent name, which also
                // becomes the title.
                if (sessionModel.getName() != null) {
                    setTitle(sessionModel.getName());
                    enableSendMessage(true);
                }
            } else {
                requestChat();
            }
        });
    }

    private void showNoAgentBottomSheet() {

        // Not cancelable, so the user must act on the sheet, which is given the support number
        // from the chat input.
        DialogFragment dialogFragment = new NoAgentAvailableBottomSheetFragment(viewModel.getChatInput().getSupportNumber());
        dialogFragment.setCancelable(false);
        dialogFragment.show(getChildFragmentManager(), NoAgentAvailableBottomSheetFragment.class.getName());
    }

    private void updateStatus(ArrayList<MessageModel> messages) {

        if (!messages.isEmpty()) {
            Stream.of(messages).forEach(message -> {

                // Entries without a sender are skipped, and only AGENT entries change state; every
                // other sender type falls to default.
                if (message.getFrom() != null) {

                    switch (message.getFrom().getType()) {
                        case AGENT: {

                            // The join sets the title and the view model's agent name to the
                            // agent's nickname, enables input and refreshes the rendered messages.
                            if (message.getType() == EntryType.PARTICIPANT_JOINED) {
                                agentJoined = true;
                                setTitle(message.getFrom().getNickname());
                                viewModel.updateAgentName(message.getFrom().getNickname());
                                enableSendMessage(true);
                                controller.updateMessage();
                            } else if (message.getType() == EntryType.PARTICIPANT_LEFT) {
                                enableSendMessage(false);
                            } else if (message.getType() == EntryType.TYPING_STARTED) {
                                this.controller.startTyping();
                            } else if (message.getType() == EntryType.TYPING_STOPPED) {
                                this.controller.stopTyping();
                            } else if (message.getType() == EntryType.FILE_UPLOADED) {
                                // Each file entry overwrites messageModel and triggers
                                // permissionStorage at once, so every file in a batch gets its own
                                // download attempt.
                                messageModel = message;
                                permissionStorage();
                            }

                            break;
                        }

                        default:
                            break;
                    }
                }
            });
        }
    }

    private void moveToSettings() {

        ChatDialogUtils.builder()
                .withTitle(getString(R.string.popup_301_2_title))
                .withBody(getString(R.string.popup_301_2_lbl_description))
                .withPositiveButton(getString(R.string.popup_30_2_action_confirm))
                .withPositiveCallback(() -> {
                    // Opens the system settings page for this app's package, where the user can
                    // change its permissions.
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null));
                    startActivity(intent);
                })
                .withNegativeButton(getString(R.string.popup_30_2_action_cancel))
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Packs the chat parameters and the session, which may be null, under the keys that
     * handleExtras reads.
     */
    public static ChatFragment newInstance(ChatInput params, SessionModel sessionModel) {

        Bundle arguments = new Bundle();
        arguments.putParcelable("arg_chat_sdk_params", params);
        arguments.putParcelable(ARG_ACTIVE_SESSION, sessionModel);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static ChatFragment newInstance(Bundle arguments, SessionModel sessionModel) {

        // Writes into the caller's bundle instead of a copy, and expects it to already hold the
        // parameters under "arg_chat_sdk_params".
        arguments.putParcelable(ARG_ACTIVE_SESSION, sessionModel);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
