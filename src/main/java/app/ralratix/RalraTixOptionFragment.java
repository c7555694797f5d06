/*
 * Lets the user choose home delivery or store pick-up in a SIM flow, then routes the result. The
 * arguments set by the factory are read in onViewCreated, and both clicks ask the shared view
 * model to fetch a summary. Two LiveData observers react: a summary with a zero total submits the
 * order at once, otherwise payment is signalled, and order details signal delivery or pick-up
 * based on the latest click.
 */
package app.ralratix;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.ReplaceSimChooseWayBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.feature.FeatureGate;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.replacement.ReplaceSimSummary;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.ViewUtils;

import app.sim.replacement2.ReplaceSimViewModel;
import app.sim.replacement2.SimFlowType;

public class RalraTixOptionFragment extends VirginFragment2 {

    private ReplaceSimChooseWayBinding binding;
    private ReplaceSimViewModel viewModel;
    private SimFlowType simType;
    private NumberDetails customerNumber;
    private boolean hasEvdara;
    /**
     * Starts true and is set by each click before fetchSummary, so handleDeliveryOption reports
     * the choice of the most recent click.
     */
    private boolean isDelivery = true;

    /**
     * The keys written here must match those read in onViewCreated; only the sim type key is
     * checked there.
     */
    public static RalraTixOptionFragment newInstance(SimFlowType simType,
                                                        NumberDetails customerNumber, boolean hasEvdara) {
        RalraTixOptionFragment ralraTixOptionFragment = new RalraTixOptionFragment();

        Bundle args = new Bundle();
        args.putSerializable("arg.sim.type", simType);
        args.putParcelable("arg.customer.number", customerNumber);
        args.putBoolean("arg.has.evdara", hasEvdara);

        ralraTixOptionFragment.setArguments(args);
        return ralraTixOptionFragment;
    }

    @Override
    protected View bindView() {
        binding = ReplaceSimChooseWayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a sim type the method returns early, so viewModel stays null and no listeners or
        // observers are set.
        if (getArguments() == null || !getArguments().containsKey("arg.sim.type")) {
            showGeneralError();
            return;
        }

        simType = (SimFlowType) getArguments().getSerializable("arg.sim.type");
        customerNumber = getArguments().getParcelable("arg.customer.number");
        hasEvdara = getArguments().getBoolean("arg.has.evdara", false);

        // setupViewModel must run before setupListeners, because the click handlers call
        // viewModel.
        setupViewModel();
        setupView();
        setupListeners();
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.viewBackground, view -> {
            isDelivery = true;
            viewModel.fetchSummary(customerNumber, viewModel.isEsimFlow(simType), isDelivery);
        });
        viewModel.addRxClick(binding.viewPickStore, view -> {
            isDelivery = false;
            // Pick-up signals its flag before fetching, and handleDeliveryOption may signal the
            // same flag again when order details arrive.
            setFlagResult("arg.pick.up.in.store");
            viewModel.fetchSummary(customerNumber, viewModel.isEsimFlow(simType), isDelivery);
        });
    }

    private void setupView() {
        // Only SIM_REPLACEMENT changes the texts; any other type keeps the layout's defaults.
        switch (simType) {
            case SIM_REPLACEMENT:
                setTitle(R.string.scr_13_4_3_1_1_header);
                binding.lblTitle.setText(R.string.scr_2001_a_title);
                binding.lblSubtitle.setText(R.string.scr_2001_a_subtitle);
                break;
            default:
                break;
        }

        // The pick-up group is hidden unless the feature flag is enabled.
        ViewUtils.setVisibleOrGoneAll(FeatureGate.isEnabled(FeatureFlag.SIM_SELECTION_PICK_IN_STORE), binding.groupPickUp);
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, ReplaceSimViewModel.class);

        // Observers use the view's lifecycle owner, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        viewModel.getSummary().observe(getViewLifecycleOwner(), createSummaryObserver());
        viewModel.getOrderDetails().observe(getViewLifecycleOwner(), createOrderDetailsObserver());
    }

    private Observer<ReplaceSimSummary> createSummaryObserver() {
        return this::handleReplaceSimSummary;
    }

    private Observer<OrderDetails> createOrderDetailsObserver() {
        return this::handleDeliveryOption;
    }

    private void handleReplaceSimSummary(ReplaceSimSummary summary) {
        // Exact comparison: a total of 0.0 submits the order directly with the fixed -1L and "000"
        // values, while a total of 12.5 signals payment instead.
        if (summary.getPrice().getTotalPrice() == 0.0) {
            // skip payment page
            viewModel.submitSimOrder(
                    customerNumber.getNumber(),
                    viewModel.isEsimFlow(simType),
                    -1L,
                    "000"
            );
        } else {
            setFlagResult("arg.go.to.payment");
        }
    }

    private void handleDeliveryOption(OrderDetails orderDetails) {
        // For example, after a pick-up click isDelivery is false, so "arg.pick.up.in.store" is
        // sent.
        setFlagResult(isDelivery ? "arg.go.to.delivery" : "arg.pick.up.in.store");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the screen is recorded again when returning to this fragment.
        FlowState.setScreen(AppScreen.GETTING_YOUR_SIM);
    }
}
