/*
 * Shows the result of a validity extension, or a plain completion screen when the fragment is not
 * embedded. The embedded flag, the success flag and the plan details are set through setters that
 * also copy them into the arguments, and onAttach reads them back. In embedded mode the success or
 * failure layout is built, and its buttons publish result bundles through setResults. Otherwise
 * the attaching context must implement OnConfirmListener, and the continue button calls its
 * onDone.
 */
package dialogs2;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.binding.DpsAddedFriendBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

import sa.dalnevan.vm.util.DateTimeUtils3;

import app.number2.DataPoolShareViewModel;

public class ExtendValidityResultFragment extends VirginFragment2 {
    private DpsAddedFriendBinding binding;
    private DataPoolShareViewModel viewModel;
    private PlanDetails planDetails;
    private boolean showSuccess;
    private OnConfirmListener listener;
    private boolean embedded;

    private static final String ARG_EMBEDDED = "argument_embedded";
    private static final String ARG_SHOW_SUCCESS = "argument_show_success";
    private static final String ARG_PLAN_DETAILS = "argument_plan_details";

    /**
     * The dashboard result is signalled by a single true flag under the result_go_to_dashboard
     * key.
     */
    private void onGoToDashboardClicked(View view) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result_go_to_dashboard", true);

        setResults(bundle);
    }

    private void onRetryClicked(View view) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result_retry", true);
        // The current plan details travel with the retry flag, so the receiver gets the plan that
        // failed.
        bundle.putParcelable("argument_plan_selected_params", planDetails);

        setResults(bundle);
    }

    /**
     * This builds the same bundle as onGoToDashboardClicked; it is the handler used by the success
     * state.
     */
    private void onDashboardClicked(View view) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result_go_to_dashboard", true);

        setResults(bundle);
    }

    /**
     * Embedded mode, plan details and success flag come only from the setters, which must be
     * called before the fragment is attached. They are also stored in the arguments bundle, so a
     * recreated fragment restores them.
     */
    public static ExtendValidityResultFragment newInstance() {
        // The empty bundle must be attached here, because every setter calls requireArguments,
        // which throws when no arguments are set.
        Bundle args = new Bundle();

        ExtendValidityResultFragment fragment = new ExtendValidityResultFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The failure state restyles continue as a secondary button that leads to the dashboard, shows
     * the retry button and wires both of them.
     */
    private void showFailedState() {
        binding.imgDone.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_paci_failed));
        binding.actionContinue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_sf_button_secondary_selector));
        binding.actionContinue.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.bg_sf_button_large_secondary_selector));
        binding.lblTitle.setText(getString(R.string.general_payment_error_group_7));
        binding.actionContinue.setText(getString(R.string.scr_11_1_b_action_dashboard));
        binding.actionRetry.setVisibility(View.VISIBLE);
        binding.lblSubtitle.setText(getString(R.string.scr_3771_failed_message));

        viewModel.addRxClick(binding.actionContinue, this::onGoToDashboardClicked);
        viewModel.addRxClick(binding.actionRetry, this::onRetryClicked);
    }

    /**
     * The subtitle is filled only when planDetails is non-null; otherwise it keeps whatever text
     * the layout already holds.
     */
    private void showSuccessState(PlanDetails planDetails) {
        binding.lblTitle.setText(getString(R.string.scr_3771_validity_extended));
        binding.actionContinue.setText(getString(R.string.scr_11_1_b_action_dashboard));

        if (planDetails != null) {
            // The business config flag decides whether the validity is formatted in days or in
            // weeks or days.
            String validity = DateTimeUtils3.formatParsedWeeksOrDays(
                    getContext(),
                    getBusinessConfig2().isFeatureShowLineValidityInDays(),
                    planDetails.getValidity()
            );
            // The price text is the formatted price, a space, and then the currency label.
            String price = planDetails.getPrice().getPriceFormatted() + " " + getString(R.string.general_currency);
            String formatDotDate = DateTimeUtils3.formatDotDate(planDetails.getExtendedValidityDate());

            binding.lblSubtitle.setText(getString(R.string.scr_3771_validity_purchased_message, validity, price, formatDotDate));
        }

        viewModel.addRxClick(binding.actionContinue, this::onDashboardClicked);
    }

    /**
     * This runs only in non-embedded mode, where listener was cast from the attaching context in
     * onAttach.
     */
    private void setupListeners() {
        viewModel.addRxClick(binding.actionContinue, view -> {
            listener.onDone();
        });
    }

    private void setupView() {
        setTitle(R.string.scr_3771_a_header);
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(
                this,
                DataPoolShareViewModel.class
        );
    }

    /**
     * All three setters both update the field and write the argument, so the value survives
     * recreation, when onAttach restores it.
     */
    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
        requireArguments().putBoolean(ARG_EMBEDDED, embedded);
    }

    public void setPlanDetails(PlanDetails planDetails) {
        this.planDetails = planDetails;
        requireArguments().putParcelable(ARG_PLAN_DETAILS, planDetails);
    }

    public void setShowSuccess(boolean showSuccess) {
        this.showSuccess = showSuccess;
        requireArguments().putBoolean(ARG_SHOW_SUCCESS, showSuccess);
    }

    @Override
    protected View bindView() {
        if (binding == null) {
            binding = DpsAddedFriendBinding.inflate(getLayoutInflater());
        }

        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Bundle args = requireArguments();
        // The current field values serve as defaults, so a key that is absent from the arguments
        // leaves the field unchanged.
        embedded = args.getBoolean(ARG_EMBEDDED, embedded);
        showSuccess = args.getBoolean(ARG_SHOW_SUCCESS, showSuccess);
        if (args.containsKey(ARG_PLAN_DETAILS)) {
            planDetails = args.getParcelable(ARG_PLAN_DETAILS);
        }

        // In embedded mode no listener is taken; in any other mode the context must implement
        // OnConfirmListener, or the cast throws ClassCastException.
        if (embedded) return;

        listener = (OnConfirmListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after onAttach, so embedded has already been restored from the arguments
        // by this point.
        if (embedded) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // When embedded, every menu item is removed before display.
        if (embedded) {
            menu.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.DATA_POOL_ADD_FRIEND_SUCCESSFULLY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupView();
        setupViewModel();

        // Embedded mode draws the success or failure state and returns early, so setupListeners,
        // which needs the listener, runs only in non-embedded mode.
        if (embedded) {
            if (showSuccess) {
                showSuccessState(planDetails);
            } else {
                showFailedState();
            }

            return;
        }

        setupListeners();
    }
}
