/*
 * Bottom sheet that shows a list of denominations through an Epoxy controller. newInstance packs
 * the list as a parcelable argument and onCreate reads it back. bindView inflates the binding, and
 * onViewCreated then connects the controller and the done button. unBindView drops the binding
 * when the view goes.
 */
package topup.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.binding.DialogRechargeDenominationsBinding;
import app.payment.ui.BaseBottomSheetFragment;

import sa.dalnevan.vm.model.denominations.DenominationItem;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.topup.controller.RechargeDenominationsController;

/**
 * Sheet listing the top-up offers (one row per denomination, with its bonus). The done button
 * closes it.
 */
public class DenominationsDialog extends BaseBottomSheetFragment {
    private static final String ARG_DENOMINATIONS = "arg.denominations";

    private DialogRechargeDenominationsBinding binding;
    private DefaultBaseViewModel viewModel;
    private final RechargeDenominationsController controller = new RechargeDenominationsController();
    private ArrayList<DenominationItem> denominations;

    public static DenominationsDialog newInstance(ArrayList<DenominationItem> denominations) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DENOMINATIONS, denominations);
        DenominationsDialog dialog = new DenominationsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reading from the arguments means the list is still there when the framework
            // recreates the fragment. If the arguments hold no list, null is passed on to the
            // controller as is.
            denominations = getArguments().getParcelableArrayList(ARG_DENOMINATIONS);
        }
    }

    @Override
    protected View bindView() {
        binding = DialogRechargeDenominationsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getBaseViewModel();
        // This runs after bindView, so the binding is set at this point. The controller is
        // attached before its items are given.
        binding.epoxyRechargeDenominations.setController(controller);
        controller.setDenominationItems(denominations);
        // Any click on the done button dismisses the sheet, using the base view model's click
        // helper.
        viewModel.addRxClick(binding.btnDone, v -> dismiss());
    }

    @Override
    protected void unBindView() {
        // The binding is cleared with the view so the fragment does not keep the old view tree. It
        // is only used again after bindView runs.
        binding = null;
    }
}
