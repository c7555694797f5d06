/*
 * Shows a confirmation screen for a booster. A factory packs the booster details and the customer
 * number into arguments. onViewCreated reads them back, fills the price label, gets a
 * fragment-scoped BoosterViewModel and wires two buttons, each of which sends a one-key boolean
 * result bundle through setResults. onStart records the analytics flow screen based on the
 * customer number's product category.
 */
package booster;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.BoosterConfirmationBinding;
import app.payment.ui.VirginFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BoosterDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.PlanType;

/**
 * Screen where the user confirms a booster.
 */
public class BoosterConfirmationFragment extends VirginFragment2 {

    BoosterConfirmationBinding binding;
    BoosterDetails boosterDetails;
    PlanType boosterType;
    private BoosterViewModel viewModel;
    private NumberDetails customerNumber;

    /**
     * The booster details go under the "ARGS_BOOSTER_FLAG" key and the number under
     * "argument_customer_number"; onViewCreated reads back exactly these keys, so both places must
     * change together.
     */
    public static BoosterConfirmationFragment newInstance(BoosterDetails isDataBooster, NumberDetails number) {
        Bundle args = new Bundle();
        BoosterConfirmationFragment fragment = new BoosterConfirmationFragment();
        args.putParcelable("argument_customer_number", number);
        args.putParcelable("ARGS_BOOSTER_FLAG", isDataBooster);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each result bundle holds a single true flag, so a receiver tells the two buttons apart by
     * which key is present.
     */
    private void setOpenChangePlanResult() {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("result_booster_open_change_plan_flag", true);
        setResults(bundle);
    }

    private void setConfirmedResult() {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("result_booster_confirmed_flag", true);
        setResults(bundle);
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.btnClose, v -> setConfirmedResult());
        viewModel.addRxClick(binding.btnUpdate, v -> setOpenChangePlanResult());
    }

    private void setupView() {

        showBackArrow();
        setTitle("");
        // The format string gets the booster's formatted price as its only argument;
        // boosterDetails must already be set, which onViewCreated checks before calling this.
        binding.lblPriceInfo.setText(String.format(getString(R.string.src_3302_lbl_price_info),
                boosterDetails.getPrice().getPriceFormatted()));
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, BoosterViewModel.class);

    }

    @Override
    protected View bindView() {
        binding = BoosterConfirmationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getHelpLinkSlug() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // customerNumber is filled in onViewCreated, which runs before onStart; it stays null when
        // the arguments were missing, and then no screen is recorded.
        if (customerNumber == null) {
            return;
        }

        // The categories are compared ignoring case: primary and secondary share one screen,
        // device gets another, and any other category records nothing.
        if (customerNumber.getProductCategory().equalsIgnoreCase(getBusinessConfig2().getProductCategories().getPrimaryCategory())
                || customerNumber.getProductCategory().equalsIgnoreCase(getBusinessConfig2().getProductCategories().getSecondaryCategory())) {
            FlowState.setScreen(AppScreen.BOOSTER_CONFIRMATION);
        } else if (customerNumber.getProductCategory().equalsIgnoreCase(getBusinessConfig2().getProductCategories().getDeviceCategory())) {
            FlowState.setScreen(AppScreen.MANAGE_DEVICE_VOICE_BOOSTER_CONFIRMATION);
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        if (getArguments() == null) {
            return;
        }
        boosterDetails = getArguments().getParcelable("ARGS_BOOSTER_FLAG");
        customerNumber = getArguments().getParcelable("argument_customer_number");

        // If either parcel is missing, the general error is shown and setup is skipped, so the
        // view model and click handlers stay unset.
        if (boosterDetails == null || customerNumber == null) {
            showGeneralError();
            return;
        }
        boosterType = boosterDetails.getType();

        setupView();
        // The view model must be fetched before setupListeners, because the listeners are
        // registered through it.
        setupViewModel();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Dropping the binding releases the inflated views; any read of binding after this sees
        // null.
        binding = null;
    }
}
