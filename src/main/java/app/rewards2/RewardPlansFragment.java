/*
 * Shows the plans offered by a promotion and opens a purchase summary when one is tapped.
 * newInstance packs the number details and the promotion response into the arguments bundle, and
 * onCreate reads them back into fields. onViewCreated then builds the title from the promotion's
 * value and hands the eligible services to a RewardPlansController, with this fragment as its
 * click listener. A tap comes back through onRewardPlanClicked, which fills in the pack's daily
 * data and starts the summary activity for a result.
 */
package app.rewards2;

import android.content.Context;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.RewardCategoryPlansBinding;

import app.offers.listeners.OnRewardPlanClickListener;

import app.payment.ui.VirginFragment2;

import com.google.gson.Gson;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.pack_buy.PackBuySummaryActivity;
import sa.dalnevan.vm.ui.promo.controller.RewardPlansController;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.UsageValueFactory;

public class RewardPlansFragment
        extends VirginFragment2
        implements OnRewardPlanClickListener {

    /**
     * Set only from the arguments in onCreate; setupContent and buildPlanTitle read it without a
     * null check, so a non-null promotion must be passed to newInstance.
     */
    protected MGMPromotionsResponse promoResponse;

    private DefaultBaseViewModel viewModel;
    private RewardCategoryPlansBinding binding;
    private RewardPlansController rewardPlansController;
    /**
     * Forwarded to the purchase summary on a tap; stays null when newInstance received null.
     */
    private NumberDetails numberDetails;

    private String buildPlanTitle() {
        String amount = "";
        Gson gson = new Gson();
        // The promotion's value string is parsed as JSON into PlanDetails, whose value and unit
        // are then formatted as a short usage text.
        PlanDetails planDetails = gson.fromJson(promoResponse.getValue(), PlanDetails.class);
        if (planDetails == null) return "";
        String current = UsageValueFactory.fromValue(planDetails.getValue(), planDetails.getUnit()).withShortType(getContext());
        // The amount comes from the first substring that matches, checked in order: a usage
        // containing "4.5 GB" gives "5", and a usage matching none of the three leaves the amount
        // empty inside the price text.
        if (current.contains("3 GB"))
            amount = "3";
        else if (current.contains("4.5 GB"))
            amount = "5";
        else if (current.contains("6 GB")) amount = "10";
        // The amount is formatted as a price and combined with the usage text in the buy-plan
        // string resource.
        return getString(R.string.scr_3805_a_lbl_buy_plan_and_get, getString(R.string.general_sar_price, amount), current);
    }

    /**
     * Either argument may be null; onCreate then leaves the matching field unset.
     */
    public static RewardPlansFragment newInstance(@Nullable NumberDetails numberDetails, @Nullable MGMPromotionsResponse promoResponse) {
        RewardPlansFragment rewardPlansFragment = new RewardPlansFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("argument_number", numberDetails);
        bundle.putParcelable("argument_mgm_promo_category", promoResponse);
        rewardPlansFragment.setArguments(bundle);
        return rewardPlansFragment;
    }

    private void setupContent() {
        setTitle(R.string.scr_13_4_item_redeem);
        binding.titleLabel.setText(buildPlanTitle());
        rewardPlansController = new RewardPlansController(this);
        binding.rewardPlans.setController(rewardPlansController);
        rewardPlansController.setPromoBundleObjects(promoResponse.getEligibleServices());
        // Animates the next layout change of the scroll view, such as the list filling in once the
        // controller has its data.
        TransitionManager.beginDelayedTransition(binding.scrollView);
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, DefaultBaseViewModel.class);
    }

    @Override
    protected View bindView() {
        binding = RewardCategoryPlansBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read without a null check, which only holds when the fragment was
        // created through newInstance.
        MGMPromotionsResponse promoResponse = getArguments().getParcelable("argument_mgm_promo_category");
        NumberDetails numberDetails = getArguments().getParcelable("argument_number");
        // A null argument leaves the field as it was instead of overwriting it.
        if (numberDetails != null) this.numberDetails = numberDetails;
        if (promoResponse != null) this.promoResponse = promoResponse;
    }

    @Override
    public void onRewardPlanClicked(StandalonePack pack) {
        // A null pack skips the daily data step and is passed to createIntent as null.
        if (pack != null) pack.setDailyData(PlanDescriptionHelper.getQuotaInfos(pack));
        // The request code 44 lets the host activity match the result returned by the summary
        // screen.
        getHostActivity().startActivityForResult(PackBuySummaryActivity.createIntent(getHolderActivity2(), numberDetails, pack), 44);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupContent needs both the view binding and the promotion read in onCreate, so it runs
        // here rather than earlier.
        setupContent();
        setupViewModel();
    }

    @Override
    protected void unBindView() {
        // Clears the binding so it no longer holds the views; nothing may touch binding after this
        // call.
        binding = null;
    }
}
