package app.promotions;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.RewardPurchasedSuccessBinding;
import app.payment.ui.BaseDialogFragment;

import callbacks2.ConfirmListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.HtmlTextUtils;

/**
 * Dialog with two description lines built from its arguments. The close icon only dismisses. The
 * close button notifies the listener first, then dismisses.
 */
public class ConfirmDialogFragment extends BaseDialogFragment {

    public static final String TAG = "u0";
    private RewardPurchasedSuccessBinding binding;
    private DefaultBaseViewModel clickBinder;
    private ConfirmListener confirmListener;
    private String data;
    private String dataSum;
    private double duration;

    /**
     * Show descriptions.
     */
    private void showDescriptions() {

        HtmlTextUtils.setHtmlText(getResources().getString(R.string.scr_1400_a_lbl_firstDescription, data, dataSum
        ), binding.description);
        binding.secondDescription.setText(getResources()
                .getString(R.string.scr_1400_a_lbl_secondDescription, (int) duration));
    }

    /**
     * New instance.
     *
     * @param data
     * @param dataSum
     * @param duration
     * @return {@link ConfirmDialogFragment}
     */
    public static ConfirmDialogFragment newInstance(String data, String dataSum, double duration) {
        Bundle args = new Bundle();

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        args.putString("data", data);
        args.putString("dataSum", dataSum);
        args.putDouble("duration", duration);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Back key clicks are not notified.
     *
     * @return boolean
     */
    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    /**
     * Oncreate.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, data and dataSum stay null and duration stays 0.0, and the
        // descriptions are formatted with those values.
        if (getArguments() != null) {
            data = getArguments().getString("data");
            dataSum = getArguments().getString("dataSum");
            duration = getArguments().getDouble("duration");
        }
    }

    /**
     * Create dialog. Custom way for setting the correct width.
     *
     * @param savedInstanceState
     * @return {@link Dialog}
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets full width and content height on the window created by the base class.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    /**
     * Override on resume so dialog is positioned at the center of screen.
     */
    @Override
    public void onResume() {
        // Gravity is applied before the base class resumes.
        getDialog().getWindow().setGravity(Gravity.CENTER);

        super.onResume();
    }

    /**
     * On view created.
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupListeners() uses clickBinder, so setupViewModel() must run first. Binding is
        // already set at this point.
        setupViewModel();
        setupListeners();
        showDescriptions();
    }

    /**
     * Initialize view binding and return the root view.
     *
     * @return View
     */
    @Override
    protected View bindView() {
        binding = RewardPurchasedSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Unbind view binding.
     */
    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Set listener and close dialog.
     */
    private void setupListeners() {
        clickBinder.addRxClick(binding.closeImage, view -> {
            // Dismissing while allowing state loss avoids an exception if the state was already
            // saved.
            dismissAllowingStateLoss();
        });

        clickBinder.addRxClick(binding.closeButton, view -> {
            // The listener is optional. It is a plain field, not an argument, so after the
            // fragment is recreated it is null and the button only dismisses.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
    }

    /**
     * Bind view model.
     */
    private void setupViewModel() {
        clickBinder = getBaseViewModel();
    }

    /**
     * Sets the callback.
     *
     * @param confirmListener the callback.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
