/*
 * Shows a full-screen dialog that offers the upselling plan held in the shared
 * PlanRenewalViewModel against the user's current plan. buildPlanList merges the offer's plans, up
 * to two content-service plans and the current and base plans into one list without duplicate plan
 * types, then passes it to a TopUpPlanController. populateUi titles the offer with its extra cost
 * over the current monthly price, loads a summary image asynchronously and starts the list build.
 * Rejecting the offer retries renewal, closing only dismisses, and accepting asks the view model
 * to show the offer services.
 */
package app.topup.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.FragmentTopupPlanOfferBinding;

import app.payment.ui.BaseDialogFragment;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import recharge.PlanRenewalViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.ui.topup.oneoff_topup.controller.TopUpPlanController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;

import app.view.BaseView;
import app.view.ViewState;

public class UpgradePlanDialog extends BaseDialogFragment implements BaseView {

    private ChangePlanParametersHelper planHelper;
    private FragmentTopupPlanOfferBinding binding;
    private TopUpPlanController planController;
    private PlanRenewalViewModel viewModel;
    boolean firstRun = true;

    /**
     * Attaches an empty argument Bundle; the dialog reads all its data from the activity-scoped
     * view model instead.
     */
    public static UpgradePlanDialog newInstance() {
        UpgradePlanDialog dialog = new UpgradePlanDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View bindView() {
        this.binding = FragmentTopupPlanOfferBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.DialogFullTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        getFullScreenDialog(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog can return null when the fragment is not shown as a dialog, so the window is
        // only stretched to full screen when a dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        populateUi();
        setupListeners();
    }

    @Override
    public void onDetach2() {
        // Do nothing here
    }

    /**
     * Sets planHelper as a side effect, which populateUi reads afterwards for the monthly price.
     */
    @SuppressWarnings("unchecked")
    private void buildPlanList() {
        planHelper = PlanDescriptionHelper
                .buildChangePlanParams(viewModel.getCurrentPlanInfo(), null, null, null, false, null)
                .build();

        // Copied so the current plan can be appended without changing the helper's own list.
        List<PlanDetails> basePlans = new ArrayList<>(planHelper.getBaseAndCurrentPlans());

        // Content services found below are appended to this copy of the view model's list.
        List<PlanDetails> offerPlans = viewModel.getUpsellingPlan().getPlan().getPlans();
        List<PlanDetails> destinationPlans = offerPlans == null ? null : new ArrayList<>(offerPlans);
        ArrayList<PlanDetails> resultPlanList = new ArrayList<>();

        List<PlanDetails> currentPlan = planHelper.getPlanList();

        if (ListUtils.isNotEmpty(currentPlan)) {
            basePlans.add(currentPlan.get(0));
        }

        List<PlanDetails> garviTo = PromotionPlanUtils.applyChargingTypeDefaults(PromotionPlanUtils.getContentServicePlans(viewModel.getUpsellingPlan().getPlan().getPromotions()));

        // Content services are only added when there are at least two. destinationPlans must be
        // non-null here because plans are added to it.
        if (ListUtils.isNotEmpty(garviTo) && garviTo.size() > 1) {

            // Only the first DATA_SOCIAL plan is taken; the break stops at the first match.
            for (int i = 0; i < garviTo.size(); i++) {

                PlanDetails plan = garviTo.get(i);
                if (plan.getPlanType() == PlanType.DATA_SOCIAL) {
                    destinationPlans.add(plan);
                    break;
                }

            }

            // Likewise, only the first OSN_CONTENT_SERVICE plan is taken.
            for (int i = 0; i < garviTo.size(); i++) {

                PlanDetails plan = garviTo.get(i);
                if (plan.getPlanType() == PlanType.OSN_CONTENT_SERVICE) {
                    destinationPlans.add(plan);
                    break;
                }

            }

        }

        if (destinationPlans != null) {
            resultPlanList.addAll(destinationPlans);
        }

        // Offer plans go in first, so they win on type clashes. For example, offer types A and B
        // with base types B and C give A, B, C, with the offer's B kept.
        Stream.of(basePlans).forEach(val -> {
            addIfNoSameType(resultPlanList, val);
        });

        // The controller receives both the merged list and its parts (helper, upselling plan,
        // offer plans, content services and predefined bundles), along with this view.
        this.planController = new TopUpPlanController(
                resultPlanList,
                planHelper,
                viewModel.getUpsellingPlan().getPlan(),
                destinationPlans,
                garviTo,
                viewModel.getPredefinedBundlesLiveData().getValue(),
                this);
    }

    private void populateUi() {
        buildPlanList();
        // Uses the lower of the discounted price and the original total. For example, discounted
        // 90 and original 100 give 90; with a monthly price of 60, the title shows an extra 30.
        double totalPrice = viewModel.getUpsellingPlan().getPlan().getDiscountedPrice() < viewModel.getUpsellingPlan().getPlan().getOriginalPrice().getTotalPrice() ? viewModel.getUpsellingPlan().getPlan().getDiscountedPrice() : viewModel.getUpsellingPlan().getPlan().getOriginalPrice().getTotalPrice();
        double offerPriceDiff = totalPrice - planHelper.getMonthlyPrice().getTotalPrice();

        binding.offerTitle.setText(String.format(getString(R.string.scr_3820_f_lbl_upgrade_plan_for_extra), FormattingUtils.formatUpToTwoFractionDigits(offerPriceDiff)));
        // loadSummaryView builds the Glide request and bindSummaryView receives it, loading the
        // image into offerImage.
        viewModel.addDisposableCallableSkipErrorMainThread(this::loadSummaryView, this::bindSummaryView);
        binding.offerCompareList.setController(this.planController);
        // The controller is attached before the build is requested, so the built models go to
        // offerCompareList.
        this.planController.requestModelBuild();
    }

    private void initViewModel() {
        viewModel = getViewModel(requireActivity(), PlanRenewalViewModel.class);
    }

    private static boolean isSamePlanType(PlanDetails plan, PlanDetails planDetails) {
        return planDetails.getPlanType() == plan.getPlanType();
    }

    private static void addIfNoSameType(ArrayList<PlanDetails> plans, PlanDetails plan) {
        // A linear scan over the list; the plan is added only if no entry has the same plan type.
        if (Stream.of(plans).filter(val -> isSamePlanType(plan, val)).findFirst().isEmpty()) {
            plans.add(plan);
        }
    }

    private void setupListeners() {
        // Rejecting the offer dismisses the dialog and falls back to retrying the failed renewal.
        viewModel.addRxClick(binding.rejectButton, v -> {
            dismiss();
            viewModel.loadRetryRenewal();
        });
        viewModel.addRxClick(binding.closeImage, this::onCloseClick);
        viewModel.addRxClick(binding.showOfferButton, this::onUpgradeClick);
    }

    private GlideRequestBuilder loadSummaryView() throws Exception {
        return ThemeImageResolver.loadImage(requireContext(), ThemeImageResolver.resolveImage("summary"));
    }

    private void bindSummaryView(GlideRequestBuilder glideRequestBuilder) throws Exception {
        glideRequestBuilder.into(binding.offerImage);
    }

    private void onCloseClick(View v) throws Exception {
        this.dismiss();
    }

    /**
     * Dismisses before asking the view model to show the offer services.
     */
    private void onUpgradeClick(View v) throws Exception {
        this.dismiss();
        viewModel.showOfferServices();
    }

    @NonNull
    @Override
    public ViewState getState() {
        return ViewState.Empty.INSTANCE;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

}
