/*
 * Shows a dialog asking the user to scan a pending SIM, with text and image chosen by a
 * CategoryType. newInstance stores both in the fragment arguments; onViewCreated reads the type
 * back, then sets the texts and wires close, cancel and scan clicks through the base view model.
 * The scan button passes the stored PendingSIM to the listener and dismisses, so setListener must
 * be called before it is tapped. onCreateDialog, onResume and onStart handle width, centring and
 * the screen record for flow tracking.
 */
package app.simdialog;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ScanSimDialogBinding;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.payment.ui.BaseDialogFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

public class PendingSimDialog extends BaseDialogFragment {


    private DefaultBaseViewModel viewModel;
    private ScanSimDialogBinding binding;
    private CategoryType processType;
    /**
     * Held only in this field, not in the arguments, so an instance recreated by the system starts
     * with it null until setListener is called again.
     */
    private TordaTroListener listener;

    private void onCloseClicked(View view) throws Exception {
        dismissAllowingStateLoss();
    }

    public static PendingSimDialog newInstance(CategoryType processType, PendingSIM pendingSIM) {
        Bundle args = new Bundle();
        args.putParcelable("arg.pending.sim", pendingSIM);
        args.putSerializable("arg.process.type", processType);
        PendingSimDialog fragment = new PendingSimDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupView() {
        // processType is non-null here because onViewCreated only calls this after reading it from
        // the arguments.
        switch (this.processType) {
            case FAMILY:
                binding.titleText.setText(R.string.scr_22_10_k_title_dialog);
                binding.bodyText.setText(R.string.scr_22_10_k_body_dialog);
                binding.scanMobileImage.setImageResource(2131232507);

                break;
            case IOT:
                binding.titleText.setText(R.string.scr_22_10_l_title_dialog);
                binding.bodyText.setText(R.string.scr_22_10_l_body_dialog);
                binding.scanMobileImage.setImageResource(2131232504);
                break;
            // Other types keep the layout's default text and image, but the buttons are still
            // wired below.
            default:
                break;

        }
        viewModel.addRxClick(binding.closeIcon,this::onCloseClicked);
        viewModel.addRxClick(binding.cancelButton, view -> dismissAllowingStateLoss());
        viewModel.addRxClick(binding.scanButton, view -> {
            // Without a listener or arguments the tap does nothing and the dialog stays open.
            if (listener != null && getArguments() != null) {
                PendingSIM pendingSIM = getArguments().getParcelable("arg.pending.sim");
                listener.onSimSelected(pendingSIM);
                dismissAllowingStateLoss();
            }
        });
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        binding = ScanSimDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the type is missing no clicks are wired and a general error is shown instead.
        if (getArguments() != null && getArguments().getSerializable("arg.process.type") != null) {
            processType = (CategoryType) getArguments().getSerializable("arg.process.type");
            // The view model must be fetched first because setupView registers its clicks through
            // it.
            setupViewModel();
            setupView();
        } else {
            showGeneralError();
        }
    }


    @Override
    protected void unBindView() {
        binding = null;


    }

    public void setListener(TordaTroListener listener) {
        this.listener = listener;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        if (window == null || window.getWindowManager() == null) {
            return;
        }
        window.getWindowManager().getDefaultDisplay().getSize(size);
        // Ninety percent of the display width, so a 1080 px wide display gives 972 px; this
        // replaces the MATCH_PARENT width set in onCreateDialog.
        int width = (int) (size.x * 0.9);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ADD_SIM_SCAN_SIM_DEVICE);
    }

    public interface TordaTroListener {
        void onSimSelected(PendingSIM pendingSIM);
    }
}
