/*
 * Bottom sheet that lets the user choose WhatsApp or the in-app chat for support. The support
 * number is stored in the arguments, so a rebuilt sheet can read it in onCreate. The WhatsApp
 * choice opens a chat link to that number and falls back to the app's store page. The chat choice
 * dismisses the sheet and tells the listener.
 */
package sa.dalnevan.vm.chat.ui.chat.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URLEncoder;

import logging.AppLog;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.databinding.BottomSheetChooseAppsBinding;
import sa.dalnevan.vm.chat.fragment.BaseBottomSheetDialogFragment;
import sa.dalnevan.vm.chat.listeners.ChooseAppListener;

public class ChooseAppBottomSheetFragment extends BaseBottomSheetDialogFragment {
    BottomSheetChooseAppsBinding binding;
    private ChooseAppListener chooseAppListener;
    private String supportNumber;

    /**
     * Empty constructor used when the sheet is rebuilt. onCreate still expects the arguments that
     * the other constructor sets.
     */
    public ChooseAppBottomSheetFragment() {
    }

    public ChooseAppBottomSheetFragment(String supportNumber) {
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

    private void clickListener() {
        binding.viewWhatsapp.setOnClickListener(v -> onWhatsappButton());
        binding.viewVirgin.setOnClickListener(v -> onLaterButton());
        // Close only dismisses; no listener is called.
        binding.tvClose.setOnClickListener(v -> dismiss());
    }

    private void startWhatsapp() {
        try {
            String message = "Hello";

            Intent sendIntent = new Intent();
            // The greeting is URL-encoded as UTF-8; "Hello" has no special characters, so it stays
            // as it is. The intent is limited to the WhatsApp package.
            String url = "https://api.whatsapp.com/send?phone=" + supportNumber + "&text=" + URLEncoder.encode(message, "UTF-8");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            // Throws when no activity can handle the link, for example when WhatsApp is not
            // installed, which sends control to the store fallback.
            startActivity(sendIntent);
        } catch (Exception e) {
            // WhatsApp is not available, open its store page instead
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.whatsapp"));
                startActivity(intent);
            } catch (Exception error) {
                // If no app handles the store link either, the error is only logged and nothing
                // opens.
                AppLog.log(error.getMessage());
            }
        }
    }

    @Override
    protected View bindView() {
        binding = BottomSheetChooseAppsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    void onLaterButton() {
        // The sheet is dismissed first, and only then is the listener told that the user chose
        // chat.
        dismiss();
        chooseAppListener.onChooseChat();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        clickListener();
    }

    void onWhatsappButton() {
        startWhatsapp();
    }

    /**
     * A sheet the system rebuilds has no listener set, so its parent fragment takes that place
     * when it implements ChooseAppListener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (chooseAppListener == null && getParentFragment() instanceof ChooseAppListener) {
            chooseAppListener = (ChooseAppListener) getParentFragment();
        }
    }

    public void setChooseAppListener(ChooseAppListener chooseAppListener) {
        this.chooseAppListener = chooseAppListener;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
