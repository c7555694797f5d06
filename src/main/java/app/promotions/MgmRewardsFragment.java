/*
 * Shows referral reward promotions for one customer line in a two-column grid and lets the user
 * redeem a code. The number, code and remind-me flag arrive as fragment arguments. onViewCreated
 * registers the view model observers, then builds the views, then starts loading promotions with
 * the progress view showing. Loaded lists go to the grid controller, and tapping a promotion opens
 * its plans. Confirming the info dialog submits the code, and the apply result restarts the home
 * screen in promo mode.
 */
package app.promotions;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.FragmentReferralRewardCategoryBinding;
import app.offers.listeners.OnRewardPromotionClickListener;
import app.payment.ui.VirginFragment2;
import app.rewards2.RewardPlansFragment;

import app.network.ApiException2;

import java.util.List;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.promo.controller.MgmPromoRewardsController;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ViewUtils;

public class MgmRewardsFragment extends VirginFragment2 implements OnRewardPromotionClickListener {

    protected NumberDetails numberDetails;
    protected String customerNumber;
    protected String code;
    boolean remindMe = false;

    private PromotionsViewModel viewModel;
    private FragmentReferralRewardCategoryBinding binding;
    private MgmPromoRewardsController controller;

    /**
     * Packs the number details, code and remind-me flag under the keys that onViewCreated reads
     * back; a null number is allowed.
     */
    public static MgmRewardsFragment newInstance(@Nullable NumberDetails customerNumber, String code, boolean remindMe) {
        MgmRewardsFragment mgmPromotionsFragment = new MgmRewardsFragment();
        Bundle argument = new Bundle();
        argument.putParcelable("argument_customer_number", customerNumber);
        argument.putString("argument_code", code);
        argument.putBoolean("argument_remind_me", remindMe);
        mgmPromotionsFragment.setArguments(argument);
        return mgmPromotionsFragment;
    }

    @Override
    protected View bindView() {
        binding = FragmentReferralRewardCategoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected View getProgress() {
        return binding.progressInclude.progressBar;
    }

    /**
     * Handle error response.
     *
     * @return {@link Observer}
     */
    @Override
    protected Observer<ApiException2> observerError() {
        // The progress is hidden when this observer is built during setupViewModel, not when an
        // error arrives; the base class's observer is then returned unchanged.
        ViewUtils.hide(getProgress());
        return super.observerError();
    }

    @Override
    public void onClickRewardPromotion(MGMPromotionsResponse mgmPromotionsResponse) {
        // Passes the stored number details, which stay null when no number argument was given.
        replaceFragment(RewardPlansFragment.newInstance(numberDetails, mgmPromotionsResponse));
    }

    @Override
    public void onStart() {
        super.onStart();

        FlowState.setFeature(AppFeature.PROMOTIONS);
        FlowState.setScreen(AppScreen.REDEEM_CODE_ADD_PROMO_CODE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showBackArrow();

        // Must run before setupClicks, which registers the button click through the view model.
        setupViewModel();

        setupClicks();

        NumberDetails customerNumber = getArguments().getParcelable("argument_customer_number");
        String code = getArguments().getString("argument_code");
        remindMe = getArguments().getBoolean("argument_remind_me");
        // Runs after remindMe is read so the button state follows the argument, and creates the
        // controller before the load below can deliver promotions.
        setupView();

        // Without a number argument both number fields keep their previous values, so on a new
        // instance the load below receives null.
        if (customerNumber != null) {
            this.customerNumber = customerNumber.getNumber();
            this.numberDetails = customerNumber;
        }
        if (code != null) {
            this.code = code;
        }
        ViewUtils.show(getProgress());
        viewModel.loadMgmPromotions(this.customerNumber);
    }

    private void setupViewModel() {
        viewModel = getViewModelForFragment(this, PromotionsViewModel.class);
        viewModel.getApplyResultLiveData().observe(getViewLifecycleOwner(), redeemObserver());
        viewModel.getMgmPromotionsLiveData().observe(getViewLifecycleOwner(), promotionsObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
    }

    private Observer<List<MGMPromotionsResponse>> promotionsObserver() {
        return mgmPromotionsResponse -> {
            showPromotions(mgmPromotionsResponse);
        };
    }

    private void showPromotions(List<MGMPromotionsResponse> mgmPromotionsResponse) {
        ViewUtils.hide(getProgress());
        // A null list only hides the progress; an empty list also leaves the grid showing whatever
        // the controller already holds.
        if (mgmPromotionsResponse == null) {
            return;
        }
        if (!mgmPromotionsResponse.isEmpty()) {
            controller.setPromoBundleObjects(mgmPromotionsResponse);
        }
    }

    private Observer<Response<Void>> redeemObserver() {
        return voidResponse -> {
            onRedeemed(voidResponse);
        };
    }

    /**
     * The response itself is not inspected: any delivered apply result opens the home screen with
     * the promo intent and finishes the host activity.
     */
    private void onRedeemed(Response<Void> response) {
        ViewUtils.hide(getProgress());
        startActivity(HomeActivity.createPromoIntent(getContext(), false));
        getBaseActivity().finish();
    }

    private void setupClicks() {
        viewModel.addRxClick(binding.remindMeLaterButton, this::onInfoClicked);
    }

    private void onInfoClicked(View view) throws Exception {
        showInfoDialog();
    }

    // Dialogs

    /*create dialog when pressing on remind me later button*/
    private void showInfoDialog() {
        // Built as non-cancelable; its single positive button leads to onInfoGotIt.
        DialogBuilder.builder()
                .setIcon(R.drawable.ic_info)
                .setTitle(getString(R.string.src_9040_title))
                .setMessage(getString(R.string.src_9040_description))
                .setPositiveButtonText(getString(R.string.src_9040_btn_got_it))
                .setOnPositiveClick(this::onInfoGotIt)
                .setCancelable(false).build()
                .show(getChildFragmentManager());

    }

    private void onInfoGotIt() {
        ViewUtils.show(getProgress());
        // Uses the stored number and code; the outcome returns through the apply-result observer
        // to onRedeemed, or through the error observer.
        viewModel.submitPromotion(customerNumber, code);
    }

    private void setupView() {
        setTitle(R.string.scr_13_4_item_redeem);

        // When opened with remindMe set, the button is dimmed to half opacity and disabled, so the
        // info dialog and submission cannot be triggered again.
        if (remindMe) {
            binding.remindMeLaterButton.setAlpha(0.5f);
            binding.remindMeLaterButton.setEnabled(false);
        } else {
            binding.remindMeLaterButton.setAlpha(1f);
            binding.remindMeLaterButton.setEnabled(true);
        }

        binding.categoriesList.setItemAnimator(new DefaultItemAnimator());
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.categoriesList.setLayoutManager(layoutManager);

        controller = new MgmPromoRewardsController(this);
        binding.categoriesList.setController(controller);
    }
}
