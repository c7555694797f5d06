/*
 * Bottom sheet shown when no agent is available, offering WhatsApp support or closing. WhatsApp
 * opens a chat link to the support number kept in the arguments and falls back to the store page.
 * Closing ends the hosting chat screen.
 */
package sa.dalnevan.vm.chat.ui.chat.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URLEncoder;

import logging.AppLog;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.databinding.BottomSheetNoAgentAvailableBinding;
import sa.dalnevan.vm.chat.fragment.BaseBottomSheetDialogFragment;
import sa.dalnevan.vm.chat.ui.chat.ChatActivity;

public class NoAgentAvailableBottomSheetFragment extends BaseBottomSheetDialogFragment {
    BottomSheetNoAgentAvailableBinding binding;
    private String supportNumber;

    /**
     * Empty constructor used when the sheet is rebuilt. onCreate still expects the arguments that
     * the other constructor sets.
     */
    public NoAgentAvailableBottomSheetFragment() {
    }

    public NoAgentAvailableBottomSheetFragment(String supportNumber) {
        this.supportNumber = supportNumber;
        Bundle args = new Bundle();
        args.putString("arg_support_number", supportNumber);
        setArguments(args);
    }

    /**
     * A sheet the system rebuilds reads the support number back from its arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportNumber = getArguments().getString("arg_support_number");
    }

    private void onClickListener() {
        binding.viewWhatsapp.setOnClickListener(v -> startWhatsapp());
        // Close does more than dismiss the sheet: it ends the whole chat screen.
        binding.tvClose.setOnClickListener(v -> onLaterButton());
    }

    private void startWhatsapp() {
        try {
            String mobile = supportNumber;
            String message = "Hello";

            Intent sendIntent = new Intent();
            // The greeting is URL-encoded as UTF-8, and the intent targets only the WhatsApp
            // package. If no activity accepts it, the catch opens the store page instead.
            String url = "https://api.whatsapp.com/send?phone=" + mobile + "&text=" + URLEncoder.encode(message, "UTF-8");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        } catch (Exception e) {
            // WhatsApp is not available, open its store page instead
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.whatsapp"));
                startActivity(intent);
            } catch (Exception error) {
                // When the store link also fails, the error is logged and the sheet stays open.
                AppLog.log(error.getMessage());
            }
        }
    }

    @Override
    protected View bindView() {
        binding = BottomSheetNoAgentAvailableBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    /**
     * Requires the sheet to be attached to a ChatActivity, because the context is cast to it
     * before finishing.
     */
    void onLaterButton() {
        ((ChatActivity) getContext()).finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onClickListener();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
