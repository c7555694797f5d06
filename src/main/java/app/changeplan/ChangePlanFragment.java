/*
 * Shows a summary of a pending plan change, with current and new prices side by side, a per-bundle
 * comparison list and update-now and update-later buttons. onViewCreated reads the parameters
 * helper from the arguments, wires observers and click handlers to the host view model, then asks
 * it for plan-change info. When that info arrives, updatePlanChangeInfo fills the prices and
 * buttons and rebuilds the Epoxy list. Update-now goes through an optional confirm popup, a wallet
 * balance check, a top-up or confirmation dialog and a plan-change request. Update-later requests
 * a payment breakdown. Results lead to finishActivity and an analytics event. Many steps branch on
 * EndpointConfig.isDebugLogging(), which picks between getPlanIdsCsv() and getAllPlanIds(), among
 * other differences.
 */
package app.changeplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;
import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;
import app.binding.PlanUpdateSummaryBinding;
import ui.dialog.ConfirmDialog;
import app.feature.FeatureGate;
import app.legal.LegalDocumentType;
import app.plan3.PackageCardType;
import app.epoxy.plans.FamilyDataSharingInfoModel;
import app.epoxy.plans.OptionalPromotionModel;
import app.epoxy.plans.PlanSummaryHintModel;
import app.epoxy.plans.PlanUpdateDescriptionModel;
import app.analytics.event.AppScreen;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.airbnb.paris.Paris;

import com.airbnb.epoxy.EpoxyController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PaymentBreakdown;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.data_pool.DataPoolStatus;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.SimType;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.ui.plan.packagecard.PackageCardActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ProductUtils;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

@Deprecated
public class ChangePlanFragment extends VirginFragment2 {

    /**
     * Taken from the host in setupViewModel, so it stays null until onViewCreated runs with
     * arguments; the balance-check methods test it for null before using it.
     */
    private ChangePlanViewModel viewModel;
    /**
     * Row shading toggle: each added row takes the current value and then flips it, so rows
     * alternate gray and plain. buildListItems resets it to true so every rebuild shades rows the
     * same way.
     */
    boolean alternateFlag = true;

    /**
     * Set in bindView and cleared in unBindView; every method that writes to views depends on it
     * being non-null between those two calls.
     */
    private PlanUpdateSummaryBinding binding;

    /**
     * Read from the fragment arguments in onViewCreated. Most methods dereference it without a
     * check, so they rely on arguments having been present.
     */
    protected ChangePlanParametersHelper parameters;

    /**
     * Callbacks handed to ConfirmDialog by createDialogListener: one continues the update-now
     * flow, the other opens the legal documents screen.
     */
    public interface DialogListener {

        void onConfirmClick();

        void onLegalClick();
    }

    /**
     * Observer target for the plan-change request result. The response body and status are not
     * inspected, so every emission logs the tracking event and then sends the user home.
     */
    private void handleVoidResult(Response<Void> response) {
        trackPlanChangeRequest(parameters);
        if (getActivity() != null) {
            finishActivity();
        }
    }

    /**
     * Opens the voucher top-up screen with the missing wallet amount. Request code 11 is the value
     * onActivityResult matches to refetch the balance after a successful top-up.
     */
    private void startVoucherTopUp(ChangePlanParametersHelper parameters, double wallet) {
        final Intent intent = OneOffVoucherActivity.newIntent(getActivity(),
                parameters.getNumberDetails(),
                wallet);
        startActivityForResult(intent, 11);
    }

    /**
     * Same launch as startVoucherTopUp, used by the checkBalanceAndConfirmWithFlag path; it shares
     * request code 11 and so the same balance refetch.
     */
    private void startOneOffVoucher(ChangePlanParametersHelper parameters, double wallet) {
        final Intent intent = OneOffVoucherActivity.newIntent(getActivity(),
                parameters.getNumberDetails(),
                wallet);
        startActivityForResult(intent, 11);
    }

    /**
     * Observer target for the update-later payment breakdown. Any emission ends the flow: the task
     * is replaced by the home screen first, and the tracking event is queued afterwards.
     */
    private void onPaymentBreakdown(PaymentBreakdown paymentBreakdown) {
        finishActivity();
        trackPlanChangeRequest(parameters);
    }

    /**
     * Runs whenever plan-change info is emitted. It first copies the refund, the upgrade flag and
     * the needed wallet balance into parameters, because the tracking event (isSelected) and later
     * steps read them from there. It then sets both price labels, decides whether update-now is
     * offered and rebuilds the summary list.
     */
    private void updatePlanChangeInfo(PlanChangeInfo info) {
        beginAnimation();

        parameters.setRefundAmount(info.getRefundAmount());
        // isSelected later becomes the "up" or "down" value in sendPlanChangeRequestEvent.
        parameters.setSelected(info.isUpgradePlan());
        parameters.setCredit(info.getWalletNeededBalance());

        // When isDebugLogging() is true, the raw package price and fee are shown. Update-now is
        // offered only for an upgrade on a SIM line.
        if (EndpointConfig.isDebugLogging()){
            binding.currentPricePlanText.setPrice(parameters.getPlansInfo().getPackagePrice().getPriceFormatted());
            binding.newPricePlanText.setPrice(parameters.getFee().getPriceFormatted());

            if(info.isUpgradePlan() && parameters.getPlanType() == SimType.SIM) {
                ViewUtils.show(binding.updateNowBtn);
                // "0.#" keeps at most one decimal and drops a trailing zero, so 12.0 prints as
                // "12" and 12.5 as "12.5" before the currency label is appended.
                final DecimalFormat formatter = new DecimalFormat("0.#");
                String refundAmount = formatter.format(parameters.getRefundAmount()) +
                        getString(R.string.general_currency);
                binding.refundText.setText(getString(R.string.scr_13_4_2_b_header_subtitle, refundAmount));
            } else {
                // Without update-now, the update-later button gets the interactive style so it
                // stands out as the only action.
                Paris.style(binding.updateLaterBtn).apply(R.style.VirginTheme_Button_Interactive);
            }
        } else {
            // Show the lower of the discounted and the package price of the current plan
            binding.currentPricePlanText.setPrice(
                    parameters.getPlansInfo().getDiscountedPrice().getTotalPrice() <
                            parameters.getPlansInfo().getPackagePrice().getTotalPrice() ?
                            parameters.getPlansInfo().getDiscountedPrice().getPriceFormatted():
                            parameters.getPlansInfo().getPackagePrice().getPriceFormatted()
            );

            // For eligible parameters the new price label shows getLabel() text instead of an
            // amount.
            if (parameters.isEligible()){
                binding.newPricePlanText.setPrice(parameters.getLabel());
            } else {
                // Shows the cheaper of the one-time price and the fee. For example, a one-time
                // total of 50 against a fee of 80 shows the one-time price.
                binding.newPricePlanText.setPrice(
                        (parameters.getOneTimePrice().getTotalPrice() < parameters.getFee().getTotalPrice()) ?
                                parameters.getOneTimePrice().getPriceFormatted() :
                                parameters.getFee().getPriceFormatted()
                );
            }

            // Update-now needs a SIM line whose plans allow change, plus either an upgrade or a 5G
            // number. For 5G numbers the subtitle warns about remaining data instead of showing a
            // refund.
            if((info.isUpgradePlan() || parameters.getNumberDetails().isIs5G()) && parameters.getPlanType() == SimType.SIM
                    && parameters.getPlansInfo().isAllowChangePlan()) {
                ViewUtils.show(binding.updateNowBtn);
                if(parameters.getNumberDetails().isIs5G()){
                    showRemainingDataText();
                } else {
                    // The refund shown is capped at the discounted price of the current plan. With
                    // a discounted total of 30 and a refund of 45, "30" plus the currency label is
                    // shown.
                    final DecimalFormat formatter = new DecimalFormat("0.#");
                    String refundAmount = formatter.format(
                            parameters.getPlansInfo().getDiscountedPrice().getTotalPrice() <
                                    parameters.getRefundAmount() ?
                                    parameters.getPlansInfo().getDiscountedPrice().getTotalPrice():
                                    parameters.getRefundAmount()
                    ) + getString(R.string.general_currency);
                    binding.refundText.setText(getString(R.string.scr_13_4_2_b_header_subtitle, refundAmount));
                }
            } else {
                Paris.style(binding.updateLaterBtn).apply(R.style.VirginTheme_Button_Interactive);
            }
        }

        // The update-later button is made visible in every branch, so the user always has that
        // option once info has loaded.
        ViewUtils.show(binding.updateLaterBtn);
        updateSummaryView();
    }

    /**
     * The argument key must match the one onViewCreated reads, or the fragment skips all setup.
     */
    public static ChangePlanFragment newInstance(ChangePlanParametersHelper planParametersHelper) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_change_plan_parameters", planParametersHelper);
        ChangePlanFragment fragment = new ChangePlanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The three observer factories return method references so setupViewModel can bind each
     * LiveData to its handler.
     */
    private Observer<PaymentBreakdown> paymentBreakdownObserver() {
        return this::onPaymentBreakdown;
    }

    private Observer<Response<Void>> planChangeResultObserver() {
        return this::handleVoidResult;
    }

    private Observer<PlanChangeInfo> planChangeInfoObserver() {
        return this::updatePlanChangeInfo;
    }

    /**
     * Builds the data for the comparison list and the content-service banner. The parameter lists
     * are copied into new ArrayLists so the filtering and clearing below do not touch the helper's
     * own lists. currentPlansList ends up holding only data and local-voice bundles. bottomValue
     * holds the other current entries and topValue the new non-data entries for the banner.
     */
    private void updateSummaryView() {
        List<PlanDetails> currentPlansList = new ArrayList<>(parameters.getBaseAndCurrentPlans());
        List<PlanDetails> newPlansList = new ArrayList<>(parameters.getExtraPlans());
        List<Service> newServicesList = new ArrayList<>();

        List<PlanDetails> topValue = new ArrayList<>();
        List<PlanDetails> bottomValue = new ArrayList<>();

        // Plans from getPlanList() join the current side before the split, so they are sorted into
        // rows or banner entries like base and current plans.
        if (ListUtils.isNotEmpty(parameters.getPlanList())) {
           currentPlansList.addAll(parameters.getPlanList());
        }
        // Partitions the current side. Data, social data and local voice stay as comparison rows;
        // every other type goes to bottomValue for the banner's lower line.
        if (ListUtils.isNotEmpty(currentPlansList)) {
            final List<PlanDetails> onlyDataAndVoice = Stream.of(currentPlansList)
                    .filter(planDetails -> isDataBundleType(planDetails))
                    .toList();

            bottomValue = Stream.of(currentPlansList)
                    .filter(planDetails -> isNotDataBundleType(planDetails))
                    .toList();

            // Clears and refills in place because the same list object is later passed to the list
            // builder for matching.
            currentPlansList.clear();
            currentPlansList.addAll(onlyDataAndVoice);
        }

        if(ListUtils.isNotEmpty(parameters.getExtraPlanList())){
            // In this branch only content-service types from the extra plan list join the new
            // side, and topValue stays empty, so the banner's top line can only show the
            // placeholder.
            if (EndpointConfig.isDebugLogging()) {
                final List<PlanDetails> onlyData = Stream.of(parameters.getExtraPlanList())
                                                    .filter(planDetails -> isSupportedPlanType(planDetails)).toList();

                newPlansList.addAll(onlyData);

                // A selected service takes precedence over getCurrentDetails(); at most one of the
                // two is added. The service goes into its own list because it is a Service rather
                // than a PlanDetails.
                if (parameters.getService() != null){
                    newServicesList.add(parameters.getService());
                } else if (parameters.getCurrentDetails() != null){
                    newPlansList.add(parameters.getCurrentDetails());
                }
            } else {
                // Here data and social-data plans join the new side as rows, and every other extra
                // plan type becomes topValue for the banner's top line.
                final List<PlanDetails> onlyData = Stream.of(parameters.getExtraPlanList())
                                                    .filter(planDetails -> isDataOrSocialPlan(planDetails)).toList();

                final List<PlanDetails> onlyNotData = Stream.of(parameters.getExtraPlanList())
                                                    .filter(planDetails -> isNotDataOrSocialPlan(planDetails)).toList();

                topValue = Stream.of(parameters.getExtraPlanList())
                        .filter(planDetails -> isNotDataOrSocialType(planDetails))
                        .toList();

                newPlansList.addAll(onlyData);

                if (parameters.getService() != null){
                    newServicesList.add(parameters.getService());
                } else if (parameters.getCurrentDetails() != null){
                    newPlansList.add(parameters.getCurrentDetails());
                }
            }
        }

        // The banner appears when either side has non-row entries. For each line, more than one
        // entry gives the generic music-or-video text, exactly one gives that entry's own text,
        // and none gives the placeholder. For example, two top entries and one bottom entry show
        // the generic text on top and a specific text below.
        if (ListUtils.isNotEmpty(topValue) || ListUtils.isNotEmpty(bottomValue)){
            ViewUtils.show(binding.contentService.container);
            if (topValue.size() > 1) {
                binding.contentService.topText.setText(getContext().getString(R.string.scr_1400_included_music_or_video));
            } else {
                binding.contentService.topText.setText(topValue.size() > 0? getContentServiceText(topValue.get(0)) : getString(R.string.scr_13_4_2_b_lbl_plan_placeholder));
            }

            if (bottomValue.size() > 1){
                binding.contentService.bottomText.setText(getContext().getString(R.string.scr_1400_included_music_or_video));
            } else {
                binding.contentService.bottomText.setText(bottomValue.size() > 0? getContentServiceText(bottomValue.get(0)) : getString(R.string.scr_13_4_2_b_lbl_plan_placeholder));
            }
        } else {
            ViewUtils.hide(binding.contentService.container);
        }

        // The row list starts with all new plans; a current plan is added only when no row of its
        // plan type exists yet. For example, new {DATA} and current {DATA, VOICE_LOCAL} give rows
        // DATA (new entry) and VOICE_LOCAL (current entry).
        ArrayList<PlanDetails> listItems = new ArrayList<>(newPlansList);

        Stream.of(currentPlansList).forEach(
                planDetails -> addIfNoMatchingPlanType(listItems, planDetails)
        );

        // The lambda captures these lists and runs buildListItems each time the Epoxy view builds
        // its models.
        binding.listPlanDescription.buildModelsWith(model -> buildListItems(listItems, currentPlansList, newPlansList, newServicesList, model));
    }

    /**
     * Types shown as comparison rows on the current side. VOICE_LOCAL counts here even though the
     * name mentions data.
     */
    private static boolean isDataBundleType(PlanDetails planDetails){
        return planDetails.getPlanType() == PlanType.DATA
                        || planDetails.getPlanType() == PlanType.DATA_SOCIAL
                        || planDetails.getPlanType() == PlanType.VOICE_LOCAL;
    }

    /**
     * The exact complement of isDataBundleType; the two filters split a list without overlap or
     * loss.
     */
    private static boolean isNotDataBundleType(PlanDetails planDetails) {
        return planDetails.getPlanType() != PlanType.DATA
                && planDetails.getPlanType() != PlanType.DATA_SOCIAL
                && planDetails.getPlanType() != PlanType.VOICE_LOCAL;
    }

    /**
     * Delegates to PlanDescriptionHelper; the same test as isSupportedPlanTypeCheck.
     */
    private static boolean isSupportedPlanType(PlanDetails details){
        return PlanDescriptionHelper.isContentServiceType(details.getPlanType());
    }

    /**
     * DATA and DATA_SOCIAL only; unlike isDataBundleType, local voice is excluded.
     */
    private static boolean isDataOrSocialPlan(PlanDetails details) {
        return details.getPlanType() == PlanType.DATA
                || details.getPlanType() == PlanType.DATA_SOCIAL;
    }

    private static boolean isNotDataOrSocialPlan(PlanDetails details) {
        return details.getPlanType() != PlanType.DATA
                && details.getPlanType() != PlanType.DATA_SOCIAL;
    }

    private static boolean isNotDataOrSocialType(PlanDetails details) {
        return details.getPlanType() != PlanType.DATA
                && details.getPlanType() != PlanType.DATA_SOCIAL;
    }

    /**
     * Compares only the plan type; charging type is ignored, unlike the row matchers below.
     */
    private static boolean isSamePlanType(PlanDetails item1, PlanDetails item2) {
        return item2.getPlanType() == item1.getPlanType();
    }

    /**
     * Linear scan of the row list. If the current list holds two entries of one type, the first is
     * added and the second then finds it and is skipped.
     */
    private static void addIfNoMatchingPlanType(ArrayList<PlanDetails> listItems, PlanDetails item1){
        final Optional<PlanDetails> h = Stream.of(listItems)
                .filter(item2 -> isSamePlanType(item1, item2))
                .findFirst();

        if (h.isEmpty()) {
            listItems.add(item1);
        }
    }

    /**
     * A row's current-side value is the first current plan with the same charging type and plan
     * type as the row's plan.
     */
    private static boolean isSameChargingAndPlanType(PlanDetails current, PlanDetails other) {
        return other.getChargingType() == current.getChargingType()
                && other.getPlanType() == current.getPlanType();
    }

    /**
     * Same test as isSameChargingAndPlanType, applied to the new-side list.
     */
    private static boolean matchesChargingAndPlanType(PlanDetails current, PlanDetails other) {
        return other.getChargingType() == current.getChargingType()
                && other.getPlanType() == current.getPlanType();
    }

    /**
     * Adds one comparison row for a plan, or nothing when a filter rejects it. IoT lines never get
     * a DATA row. Promotion-charged data or local-voice bundles are skipped, and when
     * isDebugLogging() is true, PAYG bundles and international voice are skipped as well. Either
     * side of the row can stay empty when no matching plan exists.
     */
    private void addPlanDetailsItem(List<PlanDetails> currentPlansList, List<PlanDetails> newPlansList, EpoxyController controller, PlanDetails value1) {
        if ((parameters.getPlanType() == SimType.IoT)
                && (value1.getPlanType() == PlanType.DATA)){
            return;
        }

        if(EndpointConfig.isDebugLogging()) {
            if (EnumUtils.containsEnum(
                    value1.getPlanType(),
                    PlanType.DATA,
                    PlanType.VOICE_LOCAL,
                    PlanType.VOICE_INTERNATIONAL
            ) && EnumUtils.containsEnum(
                    value1.getChargingType(),
                    BundleType.Promotion,
                    BundleType.PAYG
            )){
                return;
            }
        } else {
            if (EnumUtils.containsEnum(
                    value1.getPlanType(),
                    PlanType.DATA,
                    PlanType.VOICE_LOCAL) && value1.getChargingType() == BundleType.Promotion) {
                return;
            }
        }

        // Both promotion lists are passed to every row so the model can show promotion details
        // next to each side.
        final PlanUpdateDescriptionModel itemModel = new PlanUpdateDescriptionModel();
        itemModel.id(value1.getId());

        itemModel.currentPlanPromotion(parameters.getPlanList());
        itemModel.newPlanPromotion(parameters.getExtraPlanList());

        // Shading is read and then flipped, so skipped plans do not break the alternation.
        itemModel.grayBackground(alternateFlag);
        alternateFlag =  !alternateFlag;

        // Either lookup may find nothing; the model then gets no info for that side.
        final Optional<PlanDetails> h1 = Stream.of(currentPlansList)
                .filter(value -> isSameChargingAndPlanType(value1, value))
                .findFirst();

        if (h1.isPresent()) {
            itemModel.currentPlanInfo((h1.get()));
        }

        final Optional<PlanDetails> h2 = Stream.of(newPlansList)
                .filter(value -> matchesChargingAndPlanType(value1, value))
                .findFirst();

        if (h2.isPresent()) {
            itemModel.newPlanInfo(h2.get());
        }
        itemModel.addTo(controller);
    }

    /**
     * A service matches a plan by its getType() against the plan's getPlanType() and by an equal
     * charging type.
     */
    private static boolean matchesServiceChargingAndType(Service value1, PlanDetails value) {
        return value.getChargingType() == value1.getChargingType()
                && value.getPlanType() == value1.getType();
    }

    /**
     * Service counterpart of addPlanDetailsItem. It uses the same IoT and promotion filters, but
     * no extra isDebugLogging() filter, and the same first-match pairing against both plan lists.
     */
    private void addServiceItem(List<PlanDetails> currentPlansList, List<PlanDetails> newPlansList, EpoxyController controller, Service value1) {
        if ((parameters.getPlanType() == SimType.IoT)
                && (value1.getType() == PlanType.DATA)){
            return;
        }

        if (EnumUtils.containsEnum(value1.getType(), PlanType.DATA, PlanType.VOICE_LOCAL) && value1.getChargingType() == BundleType.Promotion){
            return;
        }

        final PlanUpdateDescriptionModel itemModel = new PlanUpdateDescriptionModel();
        // The row id comes from the service id as an int.
        itemModel.id(value1.getId().intValue());

        itemModel.currentPlanPromotion(parameters.getPlanList());
        itemModel.newPlanPromotion(parameters.getExtraPlanList());

        itemModel.grayBackground(alternateFlag);
        alternateFlag =  !alternateFlag;

        final Optional<PlanDetails> h1 = Stream.of(currentPlansList)
                .filter(value -> matchesServiceChargingAndType(value1, value))
                .findFirst();

        if (h1.isPresent()) {
            itemModel.currentPlanInfo((h1.get()));
        }

        final Optional<PlanDetails> h2 = Stream.of(newPlansList)
                .filter(value -> matchesServiceChargingAndTypeAlt(value1, value))
                .findFirst();

        if (h2.isPresent()) {
            itemModel.newPlanInfo(h2.get());
        }
        itemModel.addTo(controller);
    }

    /**
     * Same test as matchesServiceChargingAndType, used for the new-side lookup.
     */
    private static boolean matchesServiceChargingAndTypeAlt(Service value1, PlanDetails value) {
        return value.getChargingType() == value1.getChargingType()
                && value.getPlanType() == value1.getType();
    }

    /**
     * Builds every list model in a fixed order: an optional monthly-price row for eligible
     * parameters, plan rows sorted by plan type, service rows sorted by type, a 5G validity row,
     * the selected-service promotion and hint, promotion cards for content-service extras, and
     * finally the family data sharing notice.
     */
    private void buildListItems(List<PlanDetails> listItems, List<PlanDetails> currentPlansList, List<PlanDetails> newPlansList, List<Service> newServicesList, EpoxyController epoxyController) {
        alternateFlag = true;

        // This first row shows only the new monthly fee and takes the first shade before the plan
        // rows.
        if (parameters.isEligible()){
            final PlanUpdateDescriptionModel firstItemModel = new PlanUpdateDescriptionModel();
            firstItemModel.id(parameters.getPlanIdString());
            firstItemModel.showMonthlyDesc(true);
            firstItemModel.newPrice(parameters.getFee().getPriceFormatted());
            firstItemModel.grayBackground(alternateFlag);
            firstItemModel.addTo(epoxyController);
            alternateFlag = !alternateFlag;

        }

        // Sorting by the enum plan type gives rows a stable order by declaration, independent of
        // list order.
        Stream.of(listItems).sortBy(input -> input.getPlanType()).forEach(
                value1 -> addPlanDetailsItem(currentPlansList, newPlansList, epoxyController, value1)
        );

        Stream.of(newServicesList).sortBy(service -> service.getType()).forEach(
                value1 -> addServiceItem(currentPlansList, newPlansList, epoxyController, value1)
        );

        // The validity row compares the current plan with the secondary plan. The shading flag is
        // not flipped after it.
        if (parameters.getNumberDetails().isIs5G()) {
            final PlanUpdateDescriptionModel secondItemModel = new PlanUpdateDescriptionModel();
            secondItemModel.id("validity_" + parameters.getPlanIdString());
            secondItemModel.showValidity(true);
            secondItemModel.currentPlanInfo(parameters.getCurrentPlan());
            secondItemModel.newPlanInfo(parameters.getSecondaryPlan());
            secondItemModel.grayBackground(alternateFlag);
            secondItemModel.addTo(epoxyController);
        }

        // A selected service adds its promotion card, paired with getCurrentDetails(), followed by
        // a hint model keyed on the service type.
        if (parameters.getService() != null) {
            final OptionalPromotionModel secondItemModel = new OptionalPromotionModel();
            secondItemModel.id("promo_selected" + parameters.getService().getId());
            secondItemModel.setService(parameters.getService());
            secondItemModel.setPlanDetails(parameters.getCurrentDetails());
            secondItemModel.addTo(epoxyController);

            final PlanSummaryHintModel planSummaryHintModel = new PlanSummaryHintModel();
            planSummaryHintModel.id("hint model");
            planSummaryHintModel.setPlan(parameters.getService().getType());
            planSummaryHintModel.addTo(epoxyController);
        }

        // Each content-service plan in the extra list gets its own promotion card, with an id
        // built from the same "promo_selected" prefix as the service card.
        if (ListUtils.isNotEmpty(parameters.getExtraPlanList())){
            Stream.of(parameters.getExtraPlanList()).filter(
                    value1 -> isSupportedPlanTypeCheck(value1)
            ).forEach(
                    value1 -> addPromoSelectedItem(epoxyController, value1)
            );
        }

        // Reads the data pool status as the current LiveData value at build time, not through an
        // observer.
        final DataPoolStatus dataPoolStatus = viewModel.getDataPoolStatus().getValue();

        // The notice appears only for a shared pool whose new (secondary) plan amount is below the
        // total being shared, with both values converted in the secondary plan's unit. For
        // example, 10 against 15 shows the notice with the current plan's expiry date.
        if (dataPoolStatus.isPlanShared()) {

            if (UsageValueFactory.create(parameters.getSecondaryPlan().getValue(), parameters.getSecondaryPlan().getUnit()).valueFloat()
                    < UsageValueFactory.create(dataPoolStatus.getTotalSharingAmount(), parameters.getSecondaryPlan().getUnit()).valueFloat()){
                final FamilyDataSharingInfoModel familyDataSharingInfoModel = new FamilyDataSharingInfoModel();
                familyDataSharingInfoModel.id("familyDataSharingInfo_");
                familyDataSharingInfoModel.endDateString(DateTimeUtils3.formatDate(parameters.getCurrentPlan().getExpiryDate()));
                familyDataSharingInfoModel.addTo(epoxyController);
            }

        }
    }

    /**
     * Same content-service test as isSupportedPlanType, used to pick which extra plans get
     * promotion cards.
     */
    private static final boolean isSupportedPlanTypeCheck(PlanDetails value1) {
        return PlanDescriptionHelper.isContentServiceType(value1.getPlanType());
    }

    /**
     * Promotion card for a single extra plan, keyed by the plan id so each card stays distinct.
     */
    private static void addPromoSelectedItem(EpoxyController epoxyController, PlanDetails value1) {
        final OptionalPromotionModel secondItemModel = new OptionalPromotionModel();
        secondItemModel.id("promo_selected" + value1.getId());
        secondItemModel.setPlanDetails(value1);
        secondItemModel.addTo(epoxyController);
    }


    /**
     * Logs the plan change request with old and new plan names, ids and prices. The direction is
     * "up" or "down" from isSelected, which updatePlanChangeInfo set from isUpgradePlan, so the
     * event reflects the last info received. It returns true as the result of the deferred task.
     */
    private Boolean sendPlanChangeRequestEvent(ChangePlanParametersHelper parameters) throws Exception {
        String originalPlanname = PlanDescriptionHelper.getPlanName(getContext(), parameters.getBasePlan(), parameters.getCurrentPlan());
        String newPlanname = PlanDescriptionHelper.getPlanName(getContext(), parameters.getExtraPlan(), parameters.getSecondaryPlan());

        AnalyticsEvents2.logPlanUpgrade(
                "plan_change_requested",
                parameters.getPlanIdString(),
                originalPlanname,
                "1",
                parameters.getMonthlyPrice().getPriceFormatted(),
                parameters.getAllPlanIds(),
                newPlanname,
                parameters.getFee().getPriceFormatted(),
                "1",
                parameters.isSelected() ? "up" : "down"
        );

        return true;
    }

    private void trackPlanChangeRequest(ChangePlanParametersHelper parameters) {
        // Nothing is tracked without parameters; otherwise the event is handed to the view model
        // to run as a disposable task.
        if (null == parameters) return;
        viewModel.addDisposableTrackingEvents(() -> sendPlanChangeRequestEvent(parameters));
    }

    /**
     * Warns that remaining data will be lost. A plan value of -1 or lower is shown as unlimited
     * instead of a remaining amount. Without a current plan, the refund text is left as is.
     */
    private void showRemainingDataText() {
        if (null != parameters.getCurrentPlan()) {
            binding.refundText.setText(getString(R.string.scr_3203_a_lbl_lose_description,
                    parameters.getCurrentPlan().getValue() > -1 ?
                            parameters.getCurrentPlan().getRemainingFormatted() :
                            getString(R.string.scr_1400_e_lbl_unlimited)));
        }
    }

    /**
     * The package card button is shown and wired only when the PACKAGE_CITC_CARD feature flag is
     * enabled; otherwise it is hidden and gets no click handler.
     */
    private void setupCitcCardVisibility() {
        if (FeatureGate.isEnabled(FeatureFlag.PACKAGE_CITC_CARD)) {
            ViewUtils.show(binding.btnPackageCard);
            viewModel.addRxClick(binding.btnPackageCard, this::onContentPackageClick);
        } else {
            ViewUtils.hide(binding.btnPackageCard);
        }
    }

    /**
     * Opens the package card screen with the extra plans' ids joined by the view model and the
     * PLAN card type value.
     */
    private void onContentPackageClick(View v) throws Exception {
        startActivity(PackageCardActivity.createIntent(getContext(),
                viewModel.joinPlanIds(parameters.getExtraPlans()), PackageCardType.PLAN.getValue()));
    }

    /**
     * Confirming the popup runs the balance check. Outside isDebugLogging() it passes newFlow
     * false, so if the balance suffices, the plan change is submitted with no second dialog.
     */
    private DialogListener createDialogListener() {
        return new DialogListener() {
            @Override
            public void onConfirmClick() {
                if (EndpointConfig.isDebugLogging()){
                    checkBalanceAndConfirm(parameters);
                } else {
                    checkBalanceAndConfirmWithFlag(parameters,false);
                }
            }

            @Override
            public void onLegalClick() {
                startActivity(LegalStuffActivity.createIntent(getContext(), LegalDocumentType.LEGAL_STUFF));
            }
        };
    }

    /**
     * Update-now entry point. With TRANSACTION_POP_UP enabled, a non-cancelable ConfirmDialog
     * shows the lower price and its listener continues the flow. Otherwise the balance check runs
     * at once, with newFlow true so a confirmation dialog still follows.
     */
    private void onUpdateClick(View v) throws Exception {
        if (FeatureGate.isEnabled(FeatureFlag.TRANSACTION_POP_UP)) {
            // The lower of the one-time price and the fee, both as the amount object and as its
            // text. With totals 50 and 80, both come from the one-time price.
            String formattedPriceOne = parameters.getOneTimePrice().getTotalPrice() < parameters.getFee().getTotalPrice() ?
                    parameters.getOneTimePrice().getPriceFormatted() : parameters.getFee().getPriceFormatted();

            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                    parameters.getOneTimePrice().getTotalPrice() < parameters.getFee().getTotalPrice() ?
                            parameters.getOneTimePrice() : parameters.getFee(),
                    getString(R.string.scr_3204_a_confirmation_popup_description),
                    true,
                    formattedPriceOne
            );

            confirmDialog.setDismissListener(createDialogListener());
            // Made non-cancelable so the dialog closes only through its own actions.
            confirmDialog.setCancelable(false);
            confirmDialog.show(getActivity().getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
        } else {
            if (EndpointConfig.isDebugLogging()){
                checkBalanceAndConfirm(parameters);
            } else {
                checkBalanceAndConfirmWithFlag(parameters,true);
            }
        }
    }

    /**
     * Needs plan-change info and number details, or shows a general error. The subtitle shows the
     * needed wallet balance with "0.#" formatting, and confirming submits with the CSV plan ids.
     */
    private void showConfirmationDialog() {
        if (viewModel.getPlanChangeLiveData().getValue() == null
                || parameters.getNumberDetails() == null) {
            showGeneralError();
            return;
        }
        FlowState.setScreen(AppScreen.CHANGE_PLAN_UPGRADE_NOW_CONFIRMATION);

        final DecimalFormat formatter = new DecimalFormat("0.#");
        String info = getString(R.string.scr_13_4_2_r_subtitle,
                formatter.format(viewModel.getPlanChangeLiveData().getValue().getWalletNeededBalance()) + " " + getString(R.string.general_currency));

        DialogUtils.showDialog(getHolderActivity(),
                R.string.scr_13_4_2_r_title,
                info,
                R.string.scr_13_4_2_r_action_confirm,
                this::submitPlanChange,
                R.string.scr_13_4_2_r_action_cancel);
    }

    /**
     * With newFlow true, this shows the same confirmation dialog but submits with getAllPlanIds().
     * With newFlow false, it submits at once using the offers and promo code gathered below.
     */
    private void showConfirmationDialogWithFlag(boolean newFlow) {
        if (viewModel.getPlanChangeLiveData().getValue() == null
                || parameters.getNumberDetails() == null) {
            showGeneralError();
            return;
        }
        FlowState.setScreen(AppScreen.CHANGE_PLAN_UPGRADE_NOW_CONFIRMATION);

        if (newFlow) {

            final DecimalFormat formatter = new DecimalFormat("0.#");
            String info = getString(R.string.scr_13_4_2_r_subtitle,
                    formatter.format(viewModel.getPlanChangeLiveData().getValue().getWalletNeededBalance()) + " " + getString(R.string.general_currency));

            DialogUtils.showDialog(getHolderActivity(),
                    R.string.scr_13_4_2_r_title,
                    info,
                    R.string.scr_13_4_2_r_action_confirm,
                    this::submitPlanChangeAlt,
                    R.string.scr_13_4_2_r_action_cancel);
        } else {
            // Offers are sent as their promotion ids; an empty list is sent when there are none.
            List<String> offers = new ArrayList<>();

            if (parameters != null && parameters.getOffers() != null) {
                for (OfferItem offerItem : parameters.getOffers()) {
                    offers.add(offerItem.getPromotionId());
                }
            }

            // The promo code comes from the selected service if present, else from
            // getCurrentDetails(), else it stays null.
            String promoCode = null;
            if (parameters.getService() != null) {
                promoCode = parameters.getService().getPromotionCode();
            } else {

                if(parameters.getCurrentDetails() != null){
                    promoCode = parameters.getCurrentDetails().getPromotionCode();
                }
            }

            viewModel.loadPlanChangeResult(
                    parameters.getNumberDetails().getNumber(),
                    parameters.getAllPlanIds(),
                    promoCode,
                    parameters.isAutoRenew(),
                    offers,
                    parameters.getUsageStatus()
            );
        }
    }

    /**
     * Puts the next renewal date into the update-later label and wires both buttons. The date
     * source depends on isDebugLogging(), and it is converted to UTC before formatting. The
     * pattern starts with a space, so the label gets a leading space before the day.
     */
    private void setupView() {
        DateTime date;

        if (EndpointConfig.isDebugLogging()){
            date = new DateTime(parameters.getPlansInfo().getNextRenewalInfo().getPaymentDate()).withZone(DateTimeZone.UTC);
        } else {
            date = new DateTime(parameters.getPlansInfo().getNextRenewalDate()).withZone(DateTimeZone.UTC);
        }

        binding.updateLaterBtn.setText(getString(R.string.scr_13_4_2_b_action_update_later, date.toString(" dd MMMM")));
        // addRxClick is on the view model, so setupViewModel must run first.
        viewModel.addRxClick(binding.updateNowBtn, this::onUpdateClick);
        // Update-later buys the product returned by ProductUtils.getProduct2(); a null product
        // ends in a general error.
        viewModel.addRxClick(binding.updateLaterBtn, v -> this.purchaseProduct(ProductUtils.getProduct2()));
    }

    /**
     * The view model is shared with the host. Observers are tied to the view lifecycle, so they
     * stop when the view is destroyed and do not stack when it is recreated.
     */
    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, ChangePlanViewModel.class);
        viewModel.getPlanChangeLiveData().observe(getViewLifecycleOwner(), planChangeInfoObserver());
        viewModel.getPaymentBreakdown().observe(getViewLifecycleOwner(), paymentBreakdownObserver());
        viewModel.getRequestResult().observe(getViewLifecycleOwner(), planChangeResultObserver());
    }

    /**
     * Requests the payment breakdown for the update-later choice; its emission reaches
     * onPaymentBreakdown. It needs a product and number details.
     */
    private void purchaseProduct(Product product) {
        if (product == null || parameters.getNumberDetails() == null) {
            showGeneralError();
            return;
        }
        final int productCode = product.getProductCode();

        List<String> offers = new ArrayList<>();

        if(parameters != null && parameters.getOffers() != null){
            for( OfferItem offerItem : parameters.getOffers()){
                offers.add(offerItem.getPromotionId());
            }
        }

        String promoCode = null;
        if (parameters.getService() != null) {
            promoCode = parameters.getService().getPromotionCode();
        } else {
            if(parameters.getCurrentDetails() != null){
                promoCode = parameters.getCurrentDetails().getPromotionCode();
            }
        }

        // When isDebugLogging() is true, the call sends the product code and CSV plan ids.
        // Otherwise it sends all plan ids and the usage status with no product code.
        if (EndpointConfig.isDebugLogging()){
            viewModel.loadPaymentBreakdown(
                    parameters.getNumberDetails().getNumber(),
                    parameters.getPlanIdsCsv(),
                    productCode,
                    promoCode,
                    parameters.isAutoRenew(),
                    offers);
        } else {
            viewModel.loadPaymentBreakdown(
                    parameters.getNumberDetails().getNumber(),
                    parameters.getAllPlanIds(),
                    parameters.getUsageStatus(),
                    promoCode,
                    parameters.isAutoRenew(),
                    offers);
        }

    }

    /**
     * Checks the wallet against the needed balance. With 100 needed and 60 remaining, the
     * shortfall of 40 is shown with a top-up action that opens the voucher screen. Otherwise the
     * confirmation dialog follows.
     */
    private void checkBalanceAndConfirm(ChangePlanParametersHelper parameters) {
        if (this.viewModel == null
                || this.viewModel.getBalance().getValue() == null
                || this.viewModel.getPlanChangeInfo() == null){
            showGeneralError();
            return;
        }
        if (this.viewModel.getBalance().getValue().getRemainingBalance() < this.viewModel.getPlanChangeInfo().getWalletNeededBalance()){
            double wallet = this.viewModel.getPlanChangeInfo().getWalletNeededBalance() - this.viewModel.getBalance().getValue().getRemainingBalance();
            String subtitle = getString(R.string.scr_13_4_1_c_subtitle,
                    FormattingUtils.formatAmount(wallet) + " " + getString(R.string.general_currency));

            DialogUtils.showDialog(getHolderActivity(),
                    R.string.scr_13_4_1_c_title,
                    subtitle,
                    R.string.scr_13_4_1_c_action_topup,
                    () -> this.startVoucherTopUp(parameters, wallet),
                    R.string.scr_13_4_1_c_action_cancel);
        } else {
            showConfirmationDialog();
        }
    }

    /**
     * Same check as checkBalanceAndConfirm. The sufficient-balance case continues with
     * showConfirmationDialogWithFlag, and newFlow decides there whether a dialog is shown or the
     * change is submitted at once.
     */
    private void checkBalanceAndConfirmWithFlag(ChangePlanParametersHelper parameters, boolean newFlow) {
        if (this.viewModel == null
                || this.viewModel.getBalance().getValue() == null
                || this.viewModel.getPlanChangeInfo() == null){
            showGeneralError();
            return;
        }
        if (this.viewModel.getBalance().getValue().getRemainingBalance() < this.viewModel.getPlanChangeInfo().getWalletNeededBalance()){
            double wallet = this.viewModel.getPlanChangeInfo().getWalletNeededBalance() - this.viewModel.getBalance().getValue().getRemainingBalance();
            String subtitle = getString(R.string.scr_13_4_1_c_subtitle,
                    FormattingUtils.formatAmount(wallet) + " " + getString(R.string.general_currency));

            DialogUtils.showDialog(getHolderActivity(),
                    R.string.scr_13_4_1_c_title,
                    subtitle,
                    R.string.scr_13_4_1_c_action_topup,
                    () -> this.startOneOffVoucher(parameters, wallet),
                    R.string.scr_13_4_1_c_action_cancel);
        } else {
            showConfirmationDialogWithFlag(newFlow);
        }
    }

    /**
     * Sends the plan change with the CSV plan ids. Offers and promo code are gathered the same way
     * as in purchaseProduct.
     */
    private void submitPlanChange() {
        List<String> offers = new ArrayList<>();

        if(parameters != null && parameters.getOffers() != null){
            for( OfferItem offerItem : parameters.getOffers()){
                offers.add(offerItem.getPromotionId());
            }
        }

        String promoCode = null;
        if (parameters.getService() != null) {
            promoCode = parameters.getService().getPromotionCode();
        } else {
            if(parameters.getCurrentDetails() != null){
                promoCode = parameters.getCurrentDetails().getPromotionCode();
            }
        }

        viewModel.loadPlanChangeResult(
                parameters.getNumberDetails().getNumber(),
                parameters.getPlanIdsCsv(),
                promoCode,
                parameters.isAutoRenew(),
                offers,
                parameters.getUsageStatus()
        );

    }

    /**
     * Same request as submitPlanChange, but with getAllPlanIds() in place of the CSV ids.
     */
    private void submitPlanChangeAlt() {
        List<String> offers = new ArrayList<>();

        if (parameters != null && parameters.getOffers() != null){
            for( OfferItem offerItem : parameters.getOffers()){
                offers.add(offerItem.getPromotionId());
            }
        }

        String promoCode = null;
        if (parameters.getService() != null) {
            promoCode = parameters.getService().getPromotionCode();
        } else {
            if(parameters.getCurrentDetails() != null){
                promoCode = parameters.getCurrentDetails().getPromotionCode();
            }
        }

        viewModel.loadPlanChangeResult(
                parameters.getNumberDetails().getNumber(),
                parameters.getAllPlanIds(),
                promoCode,
                parameters.isAutoRenew(),
                offers,
                parameters.getUsageStatus()
        );
    }

    /**
     * Builds banner text for one content-service plan. An already used promotion gives its used
     * text, an unlimited promotion gives the included text, and otherwise the month count comes
     * first. For example, 3 billing cycles give the plural form for 3 months, a space, then the
     * included text. Types not listed give the placeholder.
     */
    private String getContentServiceText(PlanDetails plan){
        final StringBuilder stringBuilder = new StringBuilder();

        switch (plan.getPlanType()){
            case DISCOVERY_CONTENT_SERVICE:
                if (plan.isAlreadyUsed()){
                    stringBuilder.append(getString(R.string.general_discovery_plus_already_used));

                } else if(plan.isPromotionUnlimited()) {
                    stringBuilder.append(getString(R.string.general_included_discovery_plus));

                } else {
                    // Promotion duration is turned into billing cycles, and that number both
                    // selects the plural form and fills it.
                    final int months = PromotionPlanUtils.toBillingCycles(plan.getPromotionDuration());

                    stringBuilder.append(
                            getResources().getQuantityString(R.plurals.general_plural_month, months, months)
                    );
                    stringBuilder.append(" ");
                    stringBuilder.append(getString(R.string.general_included_discovery_plus));
                }
                break;
            case UFC_CONTENT_SERVICE:
                if (plan.isAlreadyUsed()){
                    stringBuilder.append(getString(R.string.general_ufc_already_used));

                } else if(plan.isPromotionUnlimited()) {
                    stringBuilder.append(getString(R.string.general_included_ufc));

                } else {
                    final int months = PromotionPlanUtils.toBillingCycles(plan.getPromotionDuration());

                    stringBuilder.append(
                            getResources().getQuantityString(R.plurals.general_plural_month, months, months)
                    );
                    stringBuilder.append(" ");
                    stringBuilder.append(getString(R.string.general_included_ufc));
                }
                break;
            case STC_CONTENT_SERVICE:
                if (plan.isAlreadyUsed()){
                    stringBuilder.append(getString(R.string.general_STC_tv_already_used));

                } else if(plan.isPromotionUnlimited()) {
                    stringBuilder.append(getString(R.string.general_included_STC_tv));

                } else {
                    final int months = PromotionPlanUtils.toBillingCycles(plan.getPromotionDuration());

                    stringBuilder.append(
                            getResources().getQuantityString(R.plurals.general_plural_month, months, months)
                    );
                    stringBuilder.append(" ");
                    stringBuilder.append(getString(R.string.general_included_STC_tv));
                }
                break;
            case BLUTV_CONTENT_SERVICE:
                if (plan.isAlreadyUsed()){
                    stringBuilder.append(getString(R.string.general_blu_tv_already_used));

                } else if(plan.isPromotionUnlimited()) {
                    stringBuilder.append(getString(R.string.general_included_blu_tv));

                } else {
                    final int months = PromotionPlanUtils.toBillingCycles(plan.getPromotionDuration());

                    stringBuilder.append(
                            getResources().getQuantityString(R.plurals.general_plural_month, months, months)
                    );
                    stringBuilder.append(" ");
                    stringBuilder.append(getString(R.string.general_included_blu_tv));
                }
                break;
            case OSN_CONTENT_SERVICE:
                if (plan.isAlreadyUsed()){
                    stringBuilder.append(getString(R.string.general_osn_already_used));

                } else if(plan.isPromotionUnlimited()) {
                    stringBuilder.append(getString(R.string.general_included_osn));

                } else {
                    final int months = PromotionPlanUtils.toBillingCycles(plan.getPromotionDuration());

                    stringBuilder.append(
                            getResources().getQuantityString(R.plurals.general_plural_month, months, months)
                    );
                    stringBuilder.append(" ");
                    stringBuilder.append(getString(R.string.general_included_osn));
                }
                break;
            case STARZPLAY_CONTENT_SERVICE:
                if (plan.isAlreadyUsed()){
                    stringBuilder.append(getString(R.string.general_starzplay_already_used));

                } else if(plan.isPromotionUnlimited()) {
                    stringBuilder.append(getString(R.string.general_included_starzplay));

                } else {
                    final int months = PromotionPlanUtils.toBillingCycles(plan.getPromotionDuration());

                    stringBuilder.append(
                            getResources().getQuantityString(R.plurals.general_plural_month, months, months)
                    );
                    stringBuilder.append(" ");
                    stringBuilder.append(getString(R.string.general_included_starzplay));
                }
                break;
            case ANGHAMI_CONTENT_SERVICE:
                if (plan.isAlreadyUsed()){
                    stringBuilder.append(getString(R.string.general_anghami_already_used));

                } else if(plan.isPromotionUnlimited()) {
                    stringBuilder.append(getString(R.string.general_included_anghami_plus));

                } else {
                    final int months = PromotionPlanUtils.toBillingCycles(plan.getPromotionDuration());

                    stringBuilder.append(
                            getResources().getQuantityString(R.plurals.general_plural_month, months, months)
                    );
                    stringBuilder.append(" ");
                    stringBuilder.append(getString(R.string.general_included_anghami_plus));
                }
                break;
            default:
                stringBuilder.append(getString(R.string.scr_13_4_2_b_lbl_plan_placeholder));
        }
        return stringBuilder.toString();
    }

    @Override
    protected View bindView() {
        // Inflated from the fragment's layout inflater; the root becomes the fragment's view.
        binding = PlanUpdateSummaryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Dropping the binding releases the views; view-writing methods must not run after this.
        binding = null;
    }

    /**
     * Finishes every activity in the task affinity, then starts home with NEW_TASK and CLEAR_TASK
     * so home becomes the only screen of a new task.
     */
    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finishAffinity();
        }
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 11 is the voucher top-up. On success the balance is fetched again from the
        // API, passing 3 as given. Without number details nothing is scheduled.
        if(resultCode == Activity.RESULT_OK && requestCode == 11) {
            if(parameters.getNumberDetails() != null) {
                viewModel.scheduleBalanceFetch(DataSource.API, parameters.getNumberDetails().getNumber(), 3);
            } else {
                return;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The summary screen is set on every start, so returning from a dialog flow or a top-up
        // restores it.
        FlowState.setScreen(AppScreen.CHANGE_PLAN_SUMMARY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments there are no parameters, so no view model, click handlers or loading
        // are set up.
        if(getArguments() == null){
            return;
        }

        parameters = getArguments().getParcelable("extra_change_plan_parameters");

        // Order matters: the view model must exist before setupView and setupCitcCardVisibility
        // register clicks on it, and before the load whose result its observers handle.
        setupViewModel();
        setupView();
        setupCitcCardVisibility();

        // The loaded info reaches updatePlanChangeInfo through the observer. When isDebugLogging()
        // is true it is requested with the CSV plan ids, otherwise with getAllPlanIds().
        if (EndpointConfig.isDebugLogging()){
            viewModel.loadPlanChangeInfo(parameters.getNumberDetails().getNumber(), parameters.getPlanIdsCsv(), parameters.getUsageStatus());
        } else {
            viewModel.loadPlanChangeInfo(parameters.getNumberDetails().getNumber(), parameters.getAllPlanIds(), parameters.getUsageStatus());
        }
    }
}
