/*
 * Epoxy model for a plan picker with three wheel pickers: data, local voice and international
 * voice, each filled from productPlans. bind splits the plans into three lists, places each wheel
 * once from savedPlanIds, then calls refreshPlans. refreshPlans runs again on every wheel pick and
 * every toggle of the upgrade checkbox. It rebuilds the chosen plans and ids, picks a matching
 * pricing table, works out the price, enables or disables continue, and rebinds offers and
 * free-plan badges. The static PlanSelectionFragment.skipNextSetup flag decides whether bind and
 * attach start the picker animation, and continue hands a PlanSelectedParams to navigator.
 */
package app.plan.sixmonth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.binding.PlanPromotionsBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.plan.changeplan.controller.OffersController;
import sa.dalnevan.vm.ui.plan.planselection.AppliedPromoTextData;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionFragment;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanPromotionBundleController;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;
import sa.dalnevan.vm.ui.plan.planselection.enums.SelectionMode;
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.UiUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.wheelview.WheelPicker;

import com.annimon.stream.Stream;

/**
 * The package-private fields below are inputs that are only read here, never assigned. The private
 * fields hold derived state that refreshPlans clears and rebuilds on each pass.
 */
public abstract class PlanSelectionModel extends BaseRxController<PlanSelectionModel.PlanSelectionHolder> {

    /**
     * When true, continue shows the "got it" text and its click calls navigator.onEditRequested
     * instead of sending a selection.
     */
    boolean readOnly;
    List<AppliedPromoTextData> appliedPromoTexts;
    Product product;
    ProductPlans productPlans;
    PlanFlow bundleMode;
    CurrentPlansInfo currentPlansInfo;
    PlanSelectionController.PlanSelectionListener navigator;

    PlanSelectionController.OffersListener callback;
    SelectionMode mode;
    List<SavedNumbersPlans> savedNumbersPlans;
    String offerCode;
    /**
     * Plan ids that findDefaultIndex looks up to choose the starting wheel positions while
     * pendingSelection is still true.
     */
    List<Integer> savedPlanIds;
    List<OfferItem> offers;

    private List<PackagesPricingTable> pricingTables;
    /**
     * Null whenever no pricing table matches the current ids. openPromotions, bindOffers,
     * bindPromotions and hasPromotions all check it before use.
     */
    @Nullable private PackagesPricingTable selectedPricingTable;

    /**
     * The first FREE_PLAN data plan found becomes the running total, and each later one is added
     * to it with incrementValue. For example, promos of 5 and 2 make the badge show +7.
     */
    private PlanDetails freeDataPlan;
    private PlanDetails freeVoicePlan;
    /**
     * The plans already added into freeDataPlan, kept so that clearFreePlanValues can subtract
     * them again and bring the shared object back to 5.
     */
    private final List<PlanDetails> freeDataAdded = new ArrayList<>();
    private final List<PlanDetails> freeVoiceAdded = new ArrayList<>();
    private Price totalPrice;
    private Price discountedPrice;

    private Context context;
    private PlanDetailsList dataPlans;
    private PlanDetailsList localVoicePlans;
    private PlanDetailsList intlVoicePlans;
    private PlanDetails selectedVoicePlan;
    private PlanDetails selectedDataPlan;
    private PlanDetails selectedIntlPlan;
    /**
     * True until the wheels have been placed from savedPlanIds once. After that, rebinding keeps
     * the indices the user picked.
     */
    private boolean pendingSelection = true;
    private boolean loaded = false;

    /**
     * Positions in the sorted plan lists. refreshPlans reads them with get, so each one must stay
     * inside its list.
     */
    private int voiceIndex = 0;
    private int dataIndex = 0;
    private int intlIndex = 0;
    private PlanPromotionBundleController promotionController;
    private OffersController offersController;
    private PlanDetailsList selectedPlans = new PlanDetailsList();
    /**
     * Ids of the chosen plans in the order data, local, international, leaving out negative ids.
     * They are the key for every pricing-table lookup.
     */
    private ArrayList<Integer> selectedPlanIds = new ArrayList<>();
    private Disposable animationSubscription;


    /**
     * A position of -1 keeps the previous index. resetState stops the animation and stops it
     * coming back, then refreshPlans recomputes everything from the new index.
     */
    private void onDataPicked(PlanPromotionsBinding binding, WheelPicker picker, Object o, int position) {
        if (position != -1) {
            dataIndex = position;
        }
        resetState();
        refreshPlans(binding);
    }

    private void onInternationalPicked(PlanPromotionsBinding binding, WheelPicker picker, Object o, int position) {
        if (position != -1) {
            intlIndex = position;
        }
        resetState();
        refreshPlans(binding);
    }

    /**
     * Without a pricing table that matches selectedPlanIds, the click does nothing. The plan
     * details sent along are the table's promotional plans of the content service types.
     */
    private void onContinueClicked(PlanPromotionsBinding binding, View view) throws Exception {
        if (readOnly) {
            navigator.onEditRequested();
            return;
        }
        PackagesPricingTable packagesPricingTable = PlanDescriptionHelper.findPricingTable(pricingTables, selectedPlanIds);
        if (packagesPricingTable == null) {
            return;
        }
        ArrayList<PlanDetails> planDetails = PromotionPlanUtils.getTablePromotionPlansOfTypes(packagesPricingTable, PlanDescriptionHelper.getContentServiceTypes());
        PlanSelectedParams.Builder params = PlanSelectedParams.builder();

        // Both branches build the same PlansBundle. The debug-logging branch also sends the table
        // price, the monthly net cost, the collected offers and an upgrade flag, which needs the
        // row visible and the box checked. The other branch sends totalPrice and the SIM type.
        if (EndpointConfig.isDebugLogging()) {
            List<OfferItem> collectedOffers = collectOffers();
            PlansBundle bundle = new PlansBundle();
            bundle.setPlans(selectedPlans);
            bundle.setOriginalPrice(totalPrice);
            bundle.setDiscountPrice(totalPrice);
            bundle.setDiscountedPrice((float) totalPrice.getTotalPrice());
            bundle.setPromotionsList(planDetails);
            bundle.setProductCode(productPlans.getProductCode());

            params.setIds(selectedPlanIds)
                    .setSource(selectedPlans)
                    .setSelected(true)
                    .setPrice(packagesPricingTable.getPrice())
                    .setPlansBundle(bundle)
                    .setMonthlyPrice(new Price(packagesPricingTable.getMonthlyNetCost().getTotalPrice()))
                    .setOffers(collectedOffers)
                    .setLineCount(productPlans.getProductCode())
                    .setUpgrade(binding.upgradeOption.upgradeRow.getVisibility() == View.VISIBLE && binding.upgradeOption.upgradeCheckBox.isChecked())
                    .setPlanDetails(planDetails);
        } else {
            PlansBundle bundle = new PlansBundle();
            bundle.setPlans(selectedPlans);
            bundle.setOriginalPrice(totalPrice);
            bundle.setDiscountPrice(totalPrice);
            bundle.setDiscountedPrice((float) totalPrice.getTotalPrice());
            bundle.setPromotionsList(planDetails);
            bundle.setProductCode(productPlans.getProductCode());

            params.setIds(selectedPlanIds)
                    .setSource(selectedPlans)
                    .setSelected(true)
                    .setPrice(totalPrice)
                    .setPlanDetails(planDetails)
                    .setLineCount(productPlans.getProductCode())
                    .setPlansBundle(bundle)
                    .setSimType(productPlans.getSimType());
        }
        navigator.onPlanSelected(params.build());
    }

    private void onPromotionsClicked(View view) throws Exception {
        openPromotions();
    }

    private void onBackgroundToggled(PlanPromotionsBinding binding, CompoundButton buttonView, boolean isChecked) {
        refreshPlans(binding);
    }

    private void onLocalPicked(PlanPromotionsBinding binding, WheelPicker picker, Object o, int position) {
        if (position != -1) {
            voiceIndex = position;
        }
        resetState();
        refreshPlans(binding);
    }

    /**
     * Returns quietly when there is no listener or no selected table. Otherwise it hands over the
     * table's promotions with a null second argument.
     */
    private void openPromotions() {
        if (callback == null) {
            return;
        }
        if (selectedPricingTable == null) {
            return;
        }
        callback.onPromotionsSelected(selectedPricingTable.getPromotions(), null);
    }

    /**
     * Clears the promotion controller's items but keeps the controller. Drops offersController, so
     * the next bindOffers builds a new one and attaches it to offersList again.
     */
    private void detachControllers(EpoxyRecyclerView recyclerView) {
        if (promotionController != null) {
            promotionController.clear();
        }
        if (offersController != null) {
            offersController = null;
        }
        ViewUtils.hide(recyclerView);
    }

    /**
     * Placeholder state: "0" with the GB unit at half opacity, until bindDataSocial fills in real
     * values.
     */
    private void resetDataSocial(PlanPromotionsBinding binding) {
        ViewUtils.show(binding.socialData.valueText);
        binding.socialData.valueText.setText("0");
        binding.socialData.unitText.setText(R.string.general_plan_units_gb);
        binding.socialData.valueText.setAlpha(0.5f);
        binding.socialData.unitText.setAlpha(0.5f);
    }

    /**
     * Called from unbind, so the next bind creates controllers for the new holder's views.
     */
    private void clearControllers() {
        promotionController = null;
        offersController = null;
    }

    /**
     * Runs on every refresh before bindOffers. Because detachControllers drops offersController,
     * the offers list is rebuilt each time.
     */
    private void clearPromotionViews(PlanPromotionsBinding binding) {
        ViewUtils.hide(binding.freeDataBadge);
        ViewUtils.hide(binding.freeVoiceBadge);
        binding.offersSection.offersList.removeAllViews();
        detachControllers(binding.promotionsList);
        resetDataSocial(binding);
    }

    private void selectPickerItem(WheelPicker picker, int index) {
        picker.setSelectedItemPosition(index);
    }

    /**
     * Appends to the lists bind has just created and ignores plan types other than the three
     * shown. If productPlans is null, the lists stay empty and pricingTables keeps its old value.
     * The first-element selections are made before sorting, and refreshPlans overwrites them.
     */
    private void groupPlansByType() {
        if (productPlans != null) {
            pricingTables = productPlans.getPackagePricingTable();
            for (PlanDetails planDetails : productPlans.getPlans()) {
                switch (planDetails.getPlanType()) {
                    case VOICE_LOCAL:
                        localVoicePlans.add(planDetails);
                        break;
                    case VOICE_INTERNATIONAL:
                        intlVoicePlans.add(planDetails);
                        break;
                    case DATA:
                        dataPlans.add(planDetails);
                        break;
                }
            }
        }
        // Null stands for an empty group, and later code checks for null before using these.
        selectedDataPlan = this.dataPlans.isEmpty() ? null : this.dataPlans.get(0);
        selectedVoicePlan = this.localVoicePlans.isEmpty() ? null : this.localVoicePlans.get(0);
        selectedIntlPlan = this.intlVoicePlans.isEmpty() ? null : this.intlVoicePlans.get(0);
    }

    /**
     * A MINUTE or Milliseconds unit sets the label on both voice rows. Any other unit sets the
     * data row label to the plan's formatted unit. A null plan changes nothing.
     */
    private void bindUnitLabel(PlanPromotionsBinding binding, @Nullable PlanDetails planDetails) {
        if (planDetails == null) {
            return;
        }
        switch (planDetails.getUnit()) {
            case MINUTE:
            case Milliseconds:
                binding.localUnitText.setText(R.string.scr_1400_e_lbl_min_sms);
                binding.intlUnitText.setText(R.string.scr_1400_e_lbl_min_sms);
                break;
            default:
                binding.dataUnitText.setText(planDetails.getUnitFormatted(context));
                break;
        }
    }

    /**
     * Needs a selected table that has promotions. It hides both badges first, so only FREE_PLAN
     * promotions in this table show one again, through bindFreePlan.
     */
    private void bindPromotions(PlanPromotionsBinding binding) {
        if (selectedPricingTable == null || ListUtils.isEmpty(selectedPricingTable.getPromotions())) {
            return;
        }
        bindPromotionBundle(binding);
        ViewUtils.hide(binding.freeVoiceBadge);
        ViewUtils.hide(binding.freeDataBadge);
        Stream.of(selectedPricingTable.getPromotions()).forEach(promotion -> bindPromotion(binding, promotion));
    }

    /**
     * Only the first saved number's free-plan promo is used. It runs after bindPromotions, so it
     * adds onto any table free plan of the same type.
     */
    private void bindFreePlanUserPromo(PlanPromotionsBinding binding) {
        if (ListUtils.isNotEmpty(savedNumbersPlans) && savedNumbersPlans.get(0).getFreePlanUserPromo() != null) {
            bindFreePlan(binding, savedNumbersPlans.get(0).getFreePlanUserPromo());
        }
    }

    private void bindContinueButton(PlanPromotionsBinding binding, boolean b) {
        if (readOnly) {
            binding.btnContinue.setText(R.string.scr_1400_a_btn_got_it);
        }
        binding.btnContinue.setEnabled(b);
    }

    /**
     * Sorts in place by value before filling the wheel, so a picked position indexes the same list
     * that refreshPlans reads.
     */
    private void bindDataPicker(PlanPromotionsBinding binding) {
        Collections.sort(this.dataPlans, PlanDetails.PlanSort.getComparator(PlanDetails.PlanSort.VALUE_SORT));

        if (ListUtils.isNotEmpty(dataPlans)) {
            binding.dataPicker.setData(this.dataPlans.getPlansValueFormattedInfinite(context));

            binding.dataPicker.setOnItemSelectedListener((picker, o, position) -> onDataPicked(binding, picker, o, position));
            if (pendingSelection) {
                dataIndex = findDefaultIndex(savedPlanIds, dataPlans);
                selectPickerItem(binding.dataPicker, dataIndex);
            }
            loaded = false;
        }
    }

    /**
     * With a single plan, the wheel and its unit are hidden but still filled and positioned, so
     * refreshPlans selects that plan. With no plans, the whole international section is hidden.
     */
    private void bindIntlPicker(PlanPromotionsBinding binding) {
        Collections.sort(intlVoicePlans, PlanDetails.PlanSort.getComparator(PlanDetails.PlanSort.VALUE_SORT));

        if (ListUtils.isNotEmpty(intlVoicePlans)) {
            if (intlVoicePlans.size() == 1) {
                ViewUtils.hide(binding.intlPicker);
                ViewUtils.hide(binding.intlUnitText);
            }
            binding.intlPicker.setData(this.intlVoicePlans.getPlansValueFormattedInfinite(context));

            binding.intlPicker.setOnItemSelectedListener((picker, o, position) -> onInternationalPicked(binding, picker, o, position));
            if (pendingSelection) {
                intlIndex = findDefaultIndex(savedPlanIds, this.intlVoicePlans);
                selectPickerItem(binding.intlPicker, intlIndex);
            }

            // Ends the first-placement phase, because this runs after the data and local wheels
            // have read the flag.
            pendingSelection = false;
            loaded = false;

        } else {
            hideRows(binding);
        }
    }

    /**
     * The checkbox listener calls refreshPlans without resetState, so the indices stay the same
     * and only the choice of pricing table can change.
     */
    private void attachListeners(PlanPromotionsBinding binding) {
        addRxClick(binding.btnContinue, view -> onContinueClicked(binding, view));
        addRxClick(binding.offersSection.offersButton, view -> onPromotionsClicked(view));
        binding.upgradeOption.upgradeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onBackgroundToggled(binding, buttonView, isChecked));
    }

    /**
     * Follows the same sort, fill and first-placement steps as bindDataPicker.
     */
    private void bindLocalPicker(PlanPromotionsBinding binding) {
        Collections.sort(localVoicePlans, PlanDetails.PlanSort.getComparator(PlanDetails.PlanSort.VALUE_SORT));
        if (ListUtils.isNotEmpty(localVoicePlans)) {
            binding.localPicker.setData(localVoicePlans.getPlansValueFormattedInfinite(context));

            binding.localPicker.setOnItemSelectedListener((picker, o, position) -> onLocalPicked(binding, picker, o, position));

            if (pendingSelection) {
                voiceIndex = findDefaultIndex(savedPlanIds, localVoicePlans);
                selectPickerItem(binding.localPicker, voiceIndex);
            }
            // Only with debug logging and no intl plans does the local wheel end the pending
            // state. Otherwise bindIntlPicker does it, after selecting its own saved plan.
            if (EndpointConfig.isDebugLogging() && ListUtils.isEmpty(intlVoicePlans)) {
                pendingSelection = false;
            }
            loaded = false;
        }
    }

    /**
     * originalPrice must not be null, and refreshPlans makes sure of that. A null discounted price
     * is shown as zero after the slash, after the original amount and the short currency.
     */
    private void bindTotalPrice(PlanPromotionsBinding binding, Price originalPrice, Price discountedPrice) {
        if (discountedPrice == null) {
            discountedPrice = new Price(0.0f);
        }
        ViewUtils.show(binding.priceText);
        StringBuilder builder = new StringBuilder(String.format("%s %s", originalPrice.getPriceFormatted(), context.getString(R.string.general_currency_short)));
        builder.append(" / ").append(String.format(context.getString(R.string.general_currency_formatting), discountedPrice.getPriceFormatted()));
        binding.priceText.setText(builder.toString());
    }

    /**
     * Creates the controller and shows the header only when no controller exists. The data is
     * updated only while a table is selected, and the offers button is always made visible.
     */
    private void bindOffers(PlanPromotionsBinding binding) {
        if (offersController == null) {
            offersController = new OffersController(offers, callback, false, offerCode);
            binding.offersSection.offersList.setController(offersController);
            binding.offersSection.offersTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_offer_tag, 0, 0, 0);
            ViewUtils.show(binding.offersSection.offersHeader);
        }
        if (selectedPricingTable != null) {
            if (EndpointConfig.isDebugLogging()) {
                offersController.setData(offers, selectedPricingTable.getMonthlyNetCost(), selectedPricingTable.getPromotions(), selectedPlans, appliedPromoTexts);
            } else {
                offersController.setData(offers, selectedPricingTable.getPromotions(), selectedPlans);
            }
        }

        binding.offersSection.offersButton.setVisibility(View.VISIBLE);
    }

    /**
     * Plan types other than VOICE_LOCAL and DATA are ignored. incrementValue changes the first
     * promo's own PlanDetails object, so clearFreePlanValues must undo it before another pass adds
     * the values up again.
     */
    private void bindFreePlan(PlanPromotionsBinding binding, PlanDetails planDetails) {
        if (planDetails == null) {
            return;
        }
        switch (planDetails.getPlanType()) {
            case VOICE_LOCAL:
                if (freeVoicePlan == null) {
                    freeVoicePlan = planDetails;
                } else {
                    freeVoicePlan.incrementValue(planDetails.getValue());
                    freeVoiceAdded.add(planDetails);
                }
                ViewUtils.show(binding.freeVoiceBadge);
                binding.freeVoiceBadge.setValue(String.format("+%s ", freeVoicePlan.getValueFormatted()));
                break;
            case DATA:
                if (freeDataPlan == null) {
                    freeDataPlan = planDetails;
                } else {
                    freeDataPlan.incrementValue(planDetails.getValue());
                    freeDataAdded.add(planDetails);
                }
                ViewUtils.show(binding.freeDataBadge);
                binding.freeDataBadge.setValue(String.format("+%s ", freeDataPlan.getValueFormatted()));
                break;
        }
    }

    /**
     * At the start of bind this disables the social-data action button, not btnContinue.
     */
    private void disableContinue(PlanSelectionHolder holder) {
        holder.binding.socialData.actionButton.setEnabled(false);
    }

    /**
     * With debug logging on, takes the tables that fit the current ids and keeps the one with the
     * most plan identifications. It returns true when that count is above 3. For example, sizes 3
     * and 4 give 4, which is above 3, so the upgrade row is shown.
     */
    private boolean hasMultiPlanTable() {
        if (EndpointConfig.isDebugLogging()) {
            PackagesPricingTable bestTable = null;
            List<PackagesPricingTable> packagesPricingTable = PlanDescriptionHelper.filterPricingTables(pricingTables, selectedPlanIds);
            if (packagesPricingTable != null && !packagesPricingTable.isEmpty()) {
                for (PackagesPricingTable table : packagesPricingTable) {
                    if (bestTable == null || bestTable.getPlanIdentification().size() < table.getPlanIdentification().size()) {
                        bestTable = table;
                    }
                }
                if (bestTable.getPlanIdentification().size() > 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the data and local wheels and their units are animated. The subscription is kept so
     * that cancelAnimation can dispose of it.
     */
    private void startAnimation(PlanPromotionsBinding binding) {
        View[] lists = {
                binding.dataPicker,
                binding.localPicker
        };
        View[] texts = {
                binding.dataUnitText,
                binding.localUnitText
        };
        animationSubscription = UiUtils.startRandomAnimation(context, lists, texts);
    }

    /**
     * Safe to call repeatedly or before any animation has started.
     */
    private void cancelAnimation() {
        if (animationSubscription != null && !animationSubscription.isDisposed()) {
            animationSubscription.dispose();
        }
    }

    /**
     * Recomputes the whole selection from the three indices. Wheel picks, the upgrade checkbox and
     * bind all call it.
     */
    private void refreshPlans(PlanPromotionsBinding binding) {
        if (EndpointConfig.isDebugLogging()) {
            ViewUtils.show(binding.socialData.getRoot());
        } else {
            ViewUtils.hide(binding.socialData.getRoot());
            ViewUtils.hide(binding.socialDataSection);
        }
        // The price is hidden before the delayed transition starts, so its return at the end of
        // this pass is animated.
        ViewUtils.hide(binding.priceText);
        beginTransition(binding);
        // Everything derived is cleared first, so a failed table lookup leaves null instead of the
        // previous pick's values.
        selectedDataPlan = null;
        selectedVoicePlan = null;
        selectedIntlPlan = null;
        selectedPlanIds.clear();
        selectedPlans.clear();
        selectedPricingTable = null;
        totalPrice = null;
        discountedPrice = null;

        if (ListUtils.isNotEmpty(dataPlans)) {
            selectedDataPlan = dataPlans.get(dataIndex);
            selectedPlans.add(selectedDataPlan);
        }
        if (ListUtils.isNotEmpty(localVoicePlans)) {
            selectedVoicePlan = localVoicePlans.get(voiceIndex);
            selectedPlans.add(selectedVoicePlan);
        }
        if (ListUtils.isNotEmpty(intlVoicePlans)) {
            selectedIntlPlan = intlVoicePlans.get(intlIndex);
            selectedPlans.add(selectedIntlPlan);
            ViewUtils.show(binding.intlRow);
        } else {
            ViewUtils.hide(binding.intlRow);
        }

        //show the international row only when the selected plan has a value
        if (selectedIntlPlan != null && selectedIntlPlan.getValue() > 0) {
            ViewUtils.show(binding.intlRow);
        } else {
            ViewUtils.hide(binding.intlRow);
        }

        // Plans with a negative id still count in selectedPlans and in the price sum, but they
        // take no part in matching a pricing table.
        if (selectedDataPlan != null && selectedDataPlan.getId() >= 0) {
            selectedPlanIds.add(selectedDataPlan.getId());
        }
        if (selectedVoicePlan != null && selectedVoicePlan.getId() >= 0) {
            selectedPlanIds.add(selectedVoicePlan.getId());
        }
        if (selectedIntlPlan != null && selectedIntlPlan.getId() >= 0) {
            selectedPlanIds.add(selectedIntlPlan.getId());
        }

        // Row visibility is decided from the new ids before the table is chosen, and the debug
        // branch below checks that visibility.
        ViewUtils.setVisibleOrGone(binding.upgradeOption.upgradeRow, hasMultiPlanTable());

        if (ListUtils.isNotEmpty(pricingTables)) {
            // A checked box takes the largest matching table. An unchecked box takes the smallest
            // and drops it if it has more than 3 plans. For example, with sizes 3 and 5, checked
            // gives 5 and unchecked gives 3. If only the size-5 table matches, unchecked leaves no
            // table.
            if (EndpointConfig.isDebugLogging() && binding.upgradeOption.getRoot().getVisibility() == View.VISIBLE) {
                PackagesPricingTable bestTable = null;
                List<PackagesPricingTable> packagesPricingTable = PlanDescriptionHelper.filterPricingTables(pricingTables, selectedPlanIds);

                if (packagesPricingTable == null || packagesPricingTable.isEmpty()) {
                    selectedPricingTable = null;
                } else if (binding.upgradeOption.upgradeCheckBox.isChecked()) {
                    for (PackagesPricingTable table : packagesPricingTable) {

                        if (bestTable == null || bestTable.getPlanIdentification().size() < table.getPlanIdentification().size()) {
                            bestTable = table;
                        }
                    }
                    selectedPricingTable = bestTable;
                } else {

                    bestTable = null;

                    for (PackagesPricingTable table : packagesPricingTable) {
                        if (bestTable == null || bestTable.getPlanIdentification().size() > table.getPlanIdentification().size()) {
                            bestTable = table;
                        }
                    }

                    selectedPricingTable = bestTable;
                    if (selectedPricingTable.getPlanIdentification().size() > 3) {
                        selectedPricingTable = null;
                    }
                }
            } else {
                selectedPricingTable = PlanDescriptionHelper.findPricingTable(pricingTables, selectedPlanIds);
            }

            if (selectedPricingTable != null) {
                totalPrice = selectedPricingTable.getPrice();
                discountedPrice = selectedPricingTable.getDiscountedPriceVATIncl();
            }
        }

        // Voice is bound before data, so each row gets its own label. The international label is
        // bound after the continue rules are worked out.
        bindUnitLabel(binding, selectedVoicePlan);
        bindUnitLabel(binding, selectedDataPlan);

        // With no matching table, the fallback price adds up only the data and local voice plans.
        // For example, 30 plus 20 gives 50, and the international plan's price is left out.
        if (totalPrice == null) {
            double price = 0.0d;
            if (selectedDataPlan != null) {
                price += selectedDataPlan.getPrice().getTotalPrice();
            }
            if (selectedVoicePlan != null) {
                price += selectedVoicePlan.getPrice().getTotalPrice();
            }
            totalPrice = new Price(price);
        }

        // Continue is disabled only when currentPlansInfo exists, the plan cannot be changed, and
        // the selection equals the current or next plans. With no voice plan, only the data plan
        // is compared.
        boolean continueEnabled = true;
        if (currentPlansInfo != null) {
            boolean canChangePlan = canChangePlan(currentPlansInfo);
            boolean b = selectedVoicePlan != null ?
                    !PlanDescriptionHelper.areCurrentPlans(selectedVoicePlan, selectedDataPlan, currentPlansInfo, false)
                            && !PlanDescriptionHelper.areNextPlans(selectedVoicePlan, selectedDataPlan, currentPlansInfo, false)
                    : (!PlanDescriptionHelper.isCurrentPlan(selectedDataPlan, currentPlansInfo, false) && !PlanDescriptionHelper.isNextPlan(selectedDataPlan, currentPlansInfo, false));
            if (!canChangePlan && !b) {
                continueEnabled = false;
            }
        }

        if (selectedIntlPlan != null) {
            bindUnitLabel(binding, selectedIntlPlan);
        }
        bindContinueButton(binding, continueEnabled);
        bindTotalPrice(binding, totalPrice, discountedPrice);
        // Views and controllers are reset before offers are bound. Free-plan totals are undone
        // before promotions are rebound, so increments do not pile up across refreshes.
        clearPromotionViews(binding);
        bindOffers(binding);
        if (hasPromotions()) {
            clearFreePlanValues();
            bindPromotions(binding);
            bindFreePlanUserPromo(binding);
        }
    }

    /**
     * The wheels are excluded so that the layout transition does not animate them. This runs
     * before selectedIntlPlan is cleared, so the international exclusion follows the previous
     * pass's selection.
     */
    private void beginTransition(PlanPromotionsBinding binding) {
        AutoTransition transition = new AutoTransition();
        transition.excludeChildren(binding.localPicker, true);
        transition.excludeTarget(binding.dataPicker, true);
        if (selectedIntlPlan != null) {
            transition.excludeTarget(binding.intlPicker, true);
        }
        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot(), transition);
    }

    /**
     * Uses the first DATA_SOCIAL promotional plan of the selected table. A value of -1 is shown as
     * the infinite text over the GB unit instead of a number. With no such plan, the section is
     * gone.
     */
    private void bindDataSocial(PlanPromotionsBinding binding) {
        resetDataSocial(binding);
        List<PlanDetails> plans = PromotionPlanUtils.getTablePromotionPlansOfTypes(selectedPricingTable, PlanType.DATA_SOCIAL);
        if (ListUtils.isNotEmpty(plans)) {
            ViewUtils.show(binding.socialDataSection);
            if (plans.get(0).getValue() == -1.0f) {
                ViewUtils.hide(binding.socialData.valueText);
                binding.socialData.unitText.setText(String.format("%s\n%s", this.context.getString(R.string.infinite), this.context.getString(R.string.general_plan_units_gb)));
            } else {
                binding.socialData.valueText.setText(plans.get(0).getValueFormatted());
                binding.socialData.unitText.setText(plans.get(0).getUnitFormatted(this.context));
            }
        } else {
            binding.socialDataSection.setVisibility(View.GONE);
        }
    }

    /**
     * The controller is created once per bind and then only given the current table's items.
     */
    private void bindPromotionBundle(PlanPromotionsBinding binding) {
        if (promotionController == null) {
            promotionController = new PlanPromotionBundleController(navigator, bundleMode);
            binding.promotionsList.setController(promotionController);
        }
        ViewUtils.show(binding.promotionsList);
        promotionController.setItems(selectedPricingTable);
        bindDataSocial(binding);
    }

    /**
     * Sets the static flag so that later binds and reattaches skip the animation. Nothing in this
     * class sets it back.
     */
    private void resetState() {
        PlanSelectionFragment.skipNextSetup = true;
        cancelAnimation();
    }

    /**
     * Returns the position of a saved id in source if there is one. Otherwise it returns 3 when
     * more than three ids are saved, else 0. For example, saved [7] not in the list gives 0.
     */
    private int findDefaultIndex(List<Integer> selectedplans, List<PlanDetails> source) {
        int index = PlanDescriptionHelper.indexOfPlanId(selectedplans, source);
        if (index != -1) {
            return index;
        }
        if (selectedplans.size() > 3) {
            index = 3;
        } else {
            index = 0;
        }

        return index;
    }

    /**
     * Returns an empty list unless a table with promotions is selected and offers exist. The
     * matching by promo code can add the same item more than once.
     */
    private List<OfferItem> collectOffers() {
        List<OfferItem> collectedpromos = new ArrayList<>();
        if (selectedPricingTable != null && ListUtils.isNotEmpty(selectedPricingTable.getPromotions()) && ListUtils.isNotEmpty(offers)) {
            List<OfferItem> checkOffers = new ArrayList<>();
            //offers whose promotion belongs to the selected pricing table
            for (OfferItem offer : offers) {
                for (Promotion promotion : selectedPricingTable.getPromotions()) {
                    if (offer.getPromotionId().equals(promotion.getPromotionCode())) {
                        checkOffers.add(offer);
                        break;
                    }
                }
            }
            collectedpromos.addAll(checkOffers);
            //identify other promotions in same group independent of selected
            if (ListUtils.isNotEmpty(checkOffers) && offers.size() > 1) {
                for (OfferItem checkOffer : checkOffers) {
                    for (OfferItem offerItem : offers) {
                        if (Objects.equals(checkOffer.getPromoCode(), offerItem.getPromoCode())) {
                            if (!checkOffer.getPromotionId().equals(offerItem.getPromotionId())) {
                                collectedpromos.add(offerItem);
                            }
                        }
                    }
                }
            }

            // Each FREE_PLAN promotion whose plan is DATA is also added as a new OfferItem built
            // from its promotion code.
            for (Promotion promotion : selectedPricingTable.getPromotions()) {
                if (promotion.getType() == PromotionType.FREE_PLAN) {
                    PlanDetails planDetails = promotion.getPromotionalPlan();
                    if (planDetails == null) {
                        continue;
                    }
                    if (planDetails.getPlanType() == PlanType.DATA) {
                        collectedpromos.add(new OfferItem(promotion.getPromotionCode()));
                    }
                }
            }
        }
        return collectedpromos;
    }

    /**
     * Used when there are no international plans at all.
     */
    private void hideRows(PlanPromotionsBinding binding) {
        ViewUtils.hide(binding.intlTitle);
        ViewUtils.hide(binding.intlDivider);
        ViewUtils.hide(binding.intlRow);
        ViewUtils.hide(binding.intlPicker);
        ViewUtils.hide(binding.intlUnitText);
    }

    /**
     * A change is allowed when there is no current info, no base plan, or a renewal that is PAUSED
     * or FAILED.
     */
    private boolean canChangePlan(CurrentPlansInfo currentPlans) {
        if (currentPlans == null) {
            return true;
        }

        return !currentPlans.isHasBasePlan() || EnumUtils.containsEnum(currentPlans.getRenewalStatus(), SubscriptionStatus.PAUSED, SubscriptionStatus.FAILED);
    }

    /**
     * Only FREE_PLAN promotions affect the badges, and every other type is skipped.
     */
    private void bindPromotion(PlanPromotionsBinding binding, Promotion promotion) {
        if (promotion.getType() == PromotionType.FREE_PLAN) {
            bindFreePlan(binding, promotion.getPromotionalPlan());
        }
    }

    /**
     * A reattach restarts the animation unless a pick has already happened.
     */
    @Override
    public void onViewAttachedToWindow(PlanSelectionHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!PlanSelectionFragment.skipNextSetup) {
            cancelAnimation();
            startAnimation(holder.binding);
        }
    }

    @Override
    public void onViewDetachedFromWindow(PlanSelectionHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the animation so that it does not keep running for a view that has left the
        // window.
        cancelAnimation();
    }

    @Override
    public void unbind(@NonNull PlanSelectionHolder holder) {
        super.unbind(holder);
        // Drops both controllers so that they are not reused with another holder's views.
        clearControllers();
    }

    /**
     * Order matters here. The groups are made fresh, then filled. The data and local wheels read
     * pendingSelection while it is still true. The intl wheel runs after them because it sets
     * pendingSelection to false. refreshPlans then computes the first selection. Listeners are
     * attached only after the wheels are positioned.
     */
    @Override
    public void bind(@NonNull PlanSelectionHolder holder) {
        super.bind(holder);
        // Turning off the item animator keeps promotion updates from animating on top of the
        // layout transition.
        holder.binding.promotionsList.setItemAnimator(null);
        context = holder.binding.btnContinue.getContext();
        // New lists every bind, because groupPlansByType only appends and would otherwise
        // duplicate the previous bind's plans.
        localVoicePlans = new PlanDetailsList();
        dataPlans = new PlanDetailsList();
        intlVoicePlans = new PlanDetailsList();
        disableContinue(holder);
        groupPlansByType();
        bindDataPicker(holder.binding);
        bindLocalPicker(holder.binding);
        bindIntlPicker(holder.binding);
        refreshPlans(holder.binding);
        attachListeners(holder.binding);
        if (!PlanSelectionFragment.skipNextSetup) {
            startAnimation(holder.binding);
        }
    }

    /**
     * Subtracts the added values from the running totals, then forgets both totals so the next
     * pass starts again from the first promo.
     */
    protected void clearFreePlanValues() {
        restoreFreePlanValue(freeVoicePlan, freeVoiceAdded);
        restoreFreePlanValue(freeDataPlan, freeDataAdded);
        freeVoicePlan = null;
        freeDataPlan = null;
    }

    /**
     * The added list is cleared even when target is null, so entries never carry over into a later
     * pass.
     */
    private void restoreFreePlanValue(@Nullable PlanDetails target, List<PlanDetails> added) {
        if (target != null) {
            for (PlanDetails planDetails : added) {
                target.incrementValue(-planDetails.getValue());
            }
        }
        added.clear();
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    /**
     * && binds tighter than ||. The result is true when the selected table has promotions, or when
     * the first saved number has a free-plan promo.
     */
    protected boolean hasPromotions() {
        return selectedPricingTable != null && ListUtils.isNotEmpty(selectedPricingTable.getPromotions()) || ListUtils.isNotEmpty(savedNumbersPlans) && savedNumbersPlans.get(0).getFreePlanUserPromo() != null;
    }

    /**
     * Holds the view binding created in bindView. The model reads it directly through
     * holder.binding.
     */
    public static class PlanSelectionHolder extends EpoxyHolder {
        private PlanPromotionsBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PlanPromotionsBinding.bind(itemView);
        }
    }
}
