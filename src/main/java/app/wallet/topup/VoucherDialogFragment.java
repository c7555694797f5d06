/*
 * Centred dialog confirming a voucher plan purchase. The PlanVoucher comes from the arguments, and
 * the body text uses one of two strings: a validity of -1 drops the validity argument. Close and
 * add-another just dismiss. View opens the pack details screen for a single data pack built from
 * the voucher, then dismisses itself after 500 ms.
 */
package app.wallet.topup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.TopUpPlanSuccessBinding;

import app.payment.ui.HelpLauncher;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.voucher.PlanVoucher;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.pack_details.PackDetailsActivity;
import sa.dalnevan.vm.util.UsageValueFactory;

public class VoucherDialogFragment extends HelpLauncher {

    private TopUpPlanSuccessBinding binding;
    private DefaultBaseViewModel viewModel;

    @Override
    protected View bindView() {
        binding = TopUpPlanSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window can be null, so gravity is only set when one exists.
        if (dialog.getWindow() != null)
            dialog.getWindow().setGravity(Gravity.CENTER);

        return dialog;
    }

    public static VoucherDialogFragment newInstance(PlanVoucher voucher) {
        Bundle args = new Bundle();
        args.putParcelable("arg.voucher.data.plan", voucher);
        VoucherDialogFragment fragment = new VoucherDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Declared to throw Exception so it fits the Completable subscribe callback. It allows state
     * loss because the timer may fire after the pack details activity has started and this
     * fragment's state is already saved.
     */
    private void dismissDelayed() throws Exception {
        dismissAllowingStateLoss();
    }

    /**
     * Wraps the voucher in one ServicePack of type DATA, passing the value twice.
     * View.generateViewId gives the pack an id unique in the process. The pack is then put in a
     * StandalonePack for PackDetailsActivity.
     */
    private void openPackDetails() {
        PlanVoucher voucher = getArguments().getParcelable("arg.voucher.data.plan");

        ServicePack pack = new ServicePack(View.generateViewId(), voucher.getExpiryDate(), PlanType.DATA, voucher.getUnitType(),
                voucher.getValue(), voucher.getValue(), voucher.getValidity());

        ArrayList<ServicePack> packs = new ArrayList<>();
        packs.add(pack);
        StandalonePack standalonePack = new StandalonePack("STANDALONE_VOUCHER_SUCCESS", packs);
        startActivity(PackDetailsActivity.newIntent(getContext(), null, standalonePack, pack));
    }

    private void setupListeners() {
        viewModel.addRxClick(v -> dismiss(), binding.closeIcon, binding.addAnotherButton);
        viewModel.addRxClick(binding.viewButton, v -> {
            // close the dialog shortly after the pack details screen is opened
            viewModel.addDisposable(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::dismissDelayed));
            openPackDetails();
        });
    }

    private void setupView() {
        if (getArguments() == null || getArguments().getParcelable("arg.voucher.data.plan") == null) {
            showGeneralError();
            return;
        }

        PlanVoucher voucher = getArguments().getParcelable("arg.voucher.data.plan");
        // A validity of -1 selects the subtitle without a validity count; any other value is
        // passed as the second format argument.
        if (voucher.getValidity() == -1) {
            binding.bodyLabel.setText(getString(R.string.scr_3801_d_lbl_subtitle_unlimited,
                    UsageValueFactory.create(voucher.getValue(), voucher.getUnitType()).withShortType(getContext())));
        } else {
            binding.bodyLabel.setText(getString(R.string.scr_3801_d_lbl_subtitle,
                    UsageValueFactory.create(voucher.getValue(), voucher.getUnitType()).withShortType(getContext()),
                    voucher.getValidity()));
        }
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
        // The view model must be obtained before setupListeners, which calls addRxClick on it.
        setupViewModel();
        setupListeners();
    }
}
