/*
 * Full-screen dialog confirming a roaming purchase, showing the destination and formatted price
 * and offering close, help and chat buttons. Help and chat are shown only if the business config
 * enables them. The caller creates it through newInstance and must call setPrice, setDestination
 * and setListener before the view is created. Any dismissal that passes through onDismiss calls
 * the close listener. Each resume stretches the window to the display size, and each stop hides
 * the keyboard.
 */
package roaming;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment.ui.HelpLauncher;

import app.binding.RoamingSuccessDialogBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.analytics.event.AppScreen;

import app.analytics.FlowState;

public class RoamingSuccessDialog extends HelpLauncher {

    private RoamingSuccessDialogBinding binding;
    /**
     * These values live in plain fields, not in the arguments bundle. A dialog recreated by the
     * system therefore starts with them null, and the price check then dismisses it.
     */
    private String destination;
    private Price price;
    private OnCloseListener closeListener;

    public static RoamingSuccessDialog newInstance() {
        Bundle args = new Bundle();

        RoamingSuccessDialog fragment = new RoamingSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = RoamingSuccessDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    // stretches the dialog over the whole screen
    private void resizeWindow() {
        Window window = getDialog().getWindow();
        Point size = new Point();

        // Without a window, the dialog keeps its default size.
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            // Fills size with the default display's width and height in pixels, used as the window
            // layout size.
            display.getSize(size);

            int width = size.x;
            int height = size.y;

            window.setLayout(width, height);
            window.setGravity(Gravity.CENTER);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Closes any open keyboard through the host activity when the dialog is no longer visible.
        KeyboardUtils.hideKeyboard(getHostActivity());
    }


    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setPrice(Price price) {
        this.price = price;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a price nothing can be bound, so the dialog is closed. setPrice and
        // setDestination must be called before the view is created.
        if (price == null) {
            dismissAllowingStateLoss();
            return;
        }

        setupView();
        
        setupListeners();
    }

    private void setupView() {
        binding.subtitleText.setText(String.format(getString(R.string.scr_3405_a_subtitle), destination));
        // The purchase text uses the price object's own formatting, not the fragment's price
        // formatter.
        binding.purchaseInfoText.setText(String.format(getString(R.string.scr_3405_a_lbl_purchase_info), price.getPriceFormatted()));

        // Help and chat buttons are hidden when the business config disables them.
        ViewUtils.setVisible(binding.helpButton, getBusinessConfig().isEnableHelpFeature());
        ViewUtils.setVisible(binding.chatButton, getBusinessConfig().isEnableChatSelfcare());
    }

    private void setupListeners() {
        getBaseViewModel().addRxClick(binding.closeButton, bind -> dismissAllowingStateLoss());
        getBaseViewModel().addRxClick(binding.helpButton, bind -> openHelpCenter(""));
        getBaseViewModel().addRxClick(binding.chatButton, bind -> getHostActivity().startChat());
    }

    public void setListener(OnCloseListener listener) {
        closeListener = listener;
    }


    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ROAMING_SUCCESS);
        FlowState.logCurrentEvent();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // The listener runs for the close button and for any other dismissal handled here.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizing runs on every resume, when the dialog's window is available.
        resizeWindow();
    }


    public interface OnCloseListener {
        void onClose();
    }
}
