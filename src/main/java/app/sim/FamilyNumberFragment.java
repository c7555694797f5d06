/*
 * Screen where a family SIM's number is chosen, kept or changed. onViewCreated reads the process
 * type and optional pending SIM from the arguments, then wires the view-model observers and the
 * button handlers for that process type. onResume starts a lookup for the add and expired flows.
 * Choices are reported through setFlagResult with string keys. When a number is already held,
 * choosing another, starting MNP or cancelling first hands that number and a back action to the
 * view model. The pending action it posts back reaches handleBackAction, which reports the result.
 */
package app.sim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.FamilyRandomNumberSelectionBinding;
import gy.FamilyFlowViewModel;
import app.feature.FeatureGate;
import app.payment.ui.BaseScreenFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;
import app.family.FamilyFlowNavigator;

public class FamilyNumberFragment extends BaseScreenFragment {

    private final FamilyFlowNavigator flowHelper = new FamilyFlowNavigator();
    private FamilyFlowViewModel viewModel;
    private SimProcessType processType;
    private FamilyRandomNumberSelectionBinding binding;
    @Nullable
    private PendingSIM pendingSim;


    /**
     * The argument keys must match those read in onViewCreated; pendingSIM may be null.
     */
    public static FamilyNumberFragment newInstance(SimProcessType processType, @Nullable PendingSIM pendingSIM) {
        Bundle args = new Bundle();
        args.putParcelable("arg.pending.sim", pendingSIM);
        args.putSerializable("arg.family.add.edit.process.type", processType);
        FamilyNumberFragment fragment = new FamilyNumberFragment();
        fragment.setArguments(args);
        return fragment;

    }

    private Observer<SimBackAction> backActionObserver() {
        return pendingAction -> this.handleBackAction(pendingAction);
    }

    private Observer<NumberDetails> numberObserver() {
        return newSelectedNumber -> showNumber(newSelectedNumber);
    }


    private void showNumber(NumberDetails newSelectedNumber) {
        // Skips null details or a null raw number and leaves the number layout as it was;
        // getMobileNumber itself is assumed to be non-null.
        if (newSelectedNumber == null || newSelectedNumber.getMobileNumber().getNumber() == null)
            return;
        beginAnimation();

        ViewUtils.show(binding.containerNumber.layoutNumber);
        binding.containerNumber.labelNumber.setText(newSelectedNumber.getMobileNumber().getNumberForDisplay());
        binding.btnLoveIt.setEnabled(true);
        binding.btnChooseYourOwn.setEnabled(true);
        showVanityDetails(newSelectedNumber.getVanityDetails());
    }


    private void handleBackAction(SimBackAction pendingAction) {
        // pendingAction must be non-null, since switching on null throws NullPointerException.
        // CHOOSE_ANOTHER and CHOOSE_MNP report the same keys as the no-number paths of their
        // buttons. JUST_CANCEL tells the flow navigator before reporting the cancel key, and
        // BACK_PRESSED does nothing.
        switch (pendingAction) {

            case CHOOSE_ANOTHER:
                setFlagResult("result.choose.another.number");
                break;

            case CHOOSE_MNP:
                setFlagResult("result.start.mnp.process");
                break;

            case JUST_CANCEL:
                flowHelper.onCancelled(this);
                setFlagResult("result.cancel.family.number");
                break;

            case BACK_PRESSED:
            default:
                break;
        }
    }

    private void onChooseAnotherClick(View v) throws Exception {

        // With a held number, the result waits until the view model posts CHOOSE_ANOTHER back;
        // with none, the key is reported at once.
        if (viewModel.getNumberResult().getValue() != null) {
            viewModel.fetchAndPostAction(viewModel.getNumberResult().getValue().getNumber(), SimBackAction.CHOOSE_ANOTHER);
        } else {
            setFlagResult("result.choose.another.number");
        }
    }

    private void onBookAgainClick(View v) throws Exception {
        setFlagResult("arg.book.it.again");
    }

    private void onChangeToAnotherClick(View v) throws Exception {
        setFlagResult("arg.change.to.another.number");
    }


    private void onStartMnpClick(View v) throws Exception {
        setFlagResult("result.start.mnp.process");
    }


    private void showPendingSim(PendingSIM pendingSim) {
        if (pendingSim == null || pendingSim.getMobileNumber().getNumber() == null)
            return;

        beginAnimation();

        ViewUtils.show(binding.containerNumber.layoutNumber);
        binding.containerNumber.labelNumber.setText(pendingSim.getMobileNumber().getNumberForDisplay());
        binding.btnLoveIt.setEnabled(true);
        binding.btnChooseYourOwn.setEnabled(true);
        // In the edit flow the keep button gets its own label, which showNumber does not set.
        binding.btnLoveIt.setText(getString(R.string.scr_4_0_c_action_keep_random));
        showVanityDetails(pendingSim.getVanityDetails());
    }

    private void showVanityDetails(EvveViaDetails vanity) {
        // Without vanity details or an identifier name, the number keeps its current colour and
        // the vanity labels are left untouched.
        if (vanity == null || TextUtils.isEmpty(vanity.getIdentifierName())) return;

        binding.containerNumber.labelNumber.setTextColor(vanity.getColor());

        binding.containerNumber.labelVanityName.setText(vanity.getLokaliseName(getActivity2()));
        binding.containerNumber.labelVanityName.setTextColor(vanity.getColor());
        binding.containerNumber.imgVanityIcon.setColorFilter(vanity.getColor());

        if (vanity.isVanityFree()) {
            binding.containerNumber.labelVanityType.setText(R.string.general_free_number_android);
        } else {
            binding.containerNumber.labelVanityType.setText(R.string.general_premium_number_prefix);
        }
    }


    private void setupView() {
        setTitle(R.string.scr_4_0_b_header);

        // processType must be set, so the fragment has to be created with arguments from
        // newInstance; a null value throws here.
        switch (processType) {
            case ADD_SIM_PROCESS_TYPE:
            // The add and expired flows share handlers: keeping the shown number reports the
            // selected-random key, while the choose and MNP buttons go through the held-number
            // check.
            case EXPIRED_NUMBER_PROCESS_TYPE:

                viewModel.addRxClick(binding.btnChooseYourOwn, this::onChooseAnotherClick);

                viewModel.addRxClick(binding.btnLoveIt, clicked -> setFlagResult("result.selected.random.number"));

                ViewUtils.setVisibleOrGone(binding.btnMnp, FeatureGate.isEnabled(FeatureFlag.MNP_FAMILY));

                viewModel.addRxClick(binding.btnMnp, v -> {

                    if (viewModel.getNumberResult().getValue() != null) {

                        viewModel.fetchAndPostAction(viewModel.getNumberResult().getValue().getNumber(), SimBackAction.CHOOSE_MNP);
                    } else {
                        setFlagResult("result.start.mnp.process");
                    }

                });
                break;

            case EDIT_SIM_PROCESS_TYPE:
                // The edit flow shows the pending SIM straight away and runs no lookup in
                // onResume; its buttons report the book-again, change-number and MNP keys
                // directly.
                showPendingSim(pendingSim);
                viewModel.addRxClick(binding.btnChooseYourOwn, this::onChangeToAnotherClick);

                viewModel.addRxClick(binding.btnLoveIt, this::onBookAgainClick);

                ViewUtils.setVisibleOrGone(binding.btnMnp, FeatureGate.isEnabled(FeatureFlag.MNP_FAMILY));

                viewModel.addRxClick(binding.btnMnp, this::onStartMnpClick);
                break;
        }
    }

    private void setupViewModel() {
        viewModel = getViewModelForFragment(this, FamilyFlowViewModel.class);
        // The observers are bound to the view lifecycle owner, so they are removed when the
        // fragment's view is destroyed.
        viewModel.getProgressLoadingSpinner().observe(getViewLifecycleOwner(), this.observerProgressSpinner());
        viewModel.getNumberResult().observe(getViewLifecycleOwner(), numberObserver());
        viewModel.getPendingAction().observe(getViewLifecycleOwner(), backActionObserver());
    }

    @Override
    protected View bindView() {
        binding = FamilyRandomNumberSelectionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getHelpLinkSlug() {
        return "number";
    }


    @Override
    protected View getProgress() {
        return binding.progressLoading;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Only the add flow with a held number consumes the back press, handing the number to the
        // view model with JUST_CANCEL; every other case returns false and leaves the press
        // unconsumed here.
        if (viewModel.getNumberResult().getValue() != null && processType == SimProcessType.ADD_SIM_PROCESS_TYPE) {

            viewModel.fetchAndPostAction(viewModel.getNumberResult().getValue().getNumber(), SimBackAction.JUST_CANCEL);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        switch (processType) {
            case ADD_SIM_PROCESS_TYPE:
                // Looks up only while no number is held, so resuming the screen keeps the shown
                // number instead of fetching another.
                if (viewModel.getNumberResult().getValue() == null) {
                    viewModel.lookupNumberType(UserSessionHelper.getEmail2(), CategoryType.FAMILY, getBusinessConfig2());
                }
                break;
            case EDIT_SIM_PROCESS_TYPE:
                break;
            case EXPIRED_NUMBER_PROCESS_TYPE:
                // Returns when no pending SIM is left, which is the case after the first resume
                // because it is nulled below.
                if (pendingSim == null) return;
                viewModel.lookupByType(pendingSim.getNumber(), pendingSim.getEmail(), CategoryType.FAMILY, getBusinessConfig2());
                pendingSim = null;
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        FlowState.setFeature(AppFeature.SELECT_NUMBER);
        FlowState.setScreen(AppScreen.NUMBER_START);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Arguments are read before setupViewModel and setupView, because setupView switches
            // on processType and shows pendingSim. setupViewModel must run first because setupView
            // registers its clicks through the view model.
            processType = (SimProcessType) getArguments().getSerializable("arg.family.add.edit.process.type");
            pendingSim = getArguments().getParcelable("arg.pending.sim");
        }
        setupViewModel();
        setupView();

    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
