/*
 * Shows a full-height, non-cancelable bottom sheet where the user picks offers and enters promo
 * codes for a number, then applies the choice through PromotionsViewModel. A static factory packs
 * arguments into a Bundle, onCreate copies them into fields, and onViewCreated registers the
 * view-model observers, builds the ChooseOffersController on the recycler, wires the apply button
 * and requests the offer groups. Loaded groups are kept in offerGroups, filtered by
 * buildUniqueOffers and pushed to the controller. The fragment passes itself into the controller's
 * ClientConfig and implements the selection, text and action listener interfaces. Most success
 * results call the ActionListener's onCancel and then dismiss the sheet.
 */
package app.offers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import app.binding.ChooseOfferBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.payment.ui.BaseBottomSheetFragment;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;

import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppScreen;

import app.elvelix.SessionNavigator;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.promotions.PromotionsViewModel;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OffersGroupBundleObject;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.promo.PromoInsertActivity;
import sa.dalnevan.vm.ui.promo.RedeemPromoFragment.PromoOperation;
import sa.dalnevan.vm.ui.signup.offers_engine.controller.ChooseOffersController;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.model.process.JourneyType;

import offers.listeners.OfferSelectListener;
import offers.listeners.TextValueListener;
import offers.listeners.VoidListener;

import app.view.ActionListener;

import app.legal.LegalDocumentType;

import app.settings.ClientConfig;

public class OffersBottomSheet extends BaseBottomSheetFragment
        implements OfferSelectListener, TextValueListener, VoidListener {
    public static final String TAG = "n";
    /**
     * Bundle keys shared by the factories and readArguments; a key written under one name and read
     * under another leaves its field at its default.
     */
    private static final String ARG_OFFER_NUMBER = "argument_offer_number";
    private static final String ARG_OFFERS_PROCESS_TYPE = "argument_offers_process_type";
    private static final String ARG_FROM_PAYMENT = "argument_from_payment";
    private static final String ARG_CUSTOMER_NUMBER = "argument_customer_number";
    private static final String ARG_PLAN_NAME = "arg.plan.name";
    private static final String ARG_PLAN_CODE = "arg.plan.code";
    /**
     * Fallback for getString, so planCode and planName are never null after readArguments even
     * when a factory did not supply them.
     */
    private static final String PLAN_DEFAULT_CODE = "";
    private static final String ARG_OFFERS_OPERATION_TYPE = "arg.operation.type";
    private static final String ARG_PRODUCT_CATEGORY = "argument_product_category";
    private ChooseOfferBinding binding;
    private PromotionsViewModel viewModel;
    private ActionListener flowListener;
    private ChooseOffersController offersController;
    /**
     * Latest groups from the view model, replaced on each load and on each selection; null until
     * the first load, and passed to applyOffers and getOfferCode as they stand.
     */
    private List<OffersGroupBundleObject> offerGroups;
    /**
     * Last code typed into the promo field; logPlanOffer uses it when non-empty and otherwise
     * falls back to the view model's offer code.
     */
    private String promoCode = "";
    /**
     * Set once promotions are redeemed and forwarded to every applyOffers call.
     */
    private boolean promoSelected;
    /**
     * Codes joined by joinPromoCodes for redemption; null or empty yields an empty join.
     */
    private List<Promotion> selectedPromotions = null;
    protected NumberDetails numberDetails;
    protected PromoOperation operationType;
    protected JourneyType processType;
    protected String offerNumber;
    private String planName;
    private String planCode;
    private String productCategory;
    private boolean fromPayment;
    /**
     * Set through setPlanDetails and handed to the controller only when offers load outside
     * payment mode.
     */
    List<PlanDetails> planDetailsList;

    /**
     * Offer-number variant: no customer number is stored, so numberDetails stays null and the 5G
     * flag in onTextSelected comes from the session flag.
     */
    public static OffersBottomSheet newInstanceWithOffer(String offerNumber,
            PromoOperation operation, JourneyType processType,
            String productCategory) {
        OffersBottomSheet fragment = new OffersBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_OFFER_NUMBER, offerNumber);
        args.putSerializable(ARG_OFFERS_PROCESS_TYPE, processType);
        args.putSerializable(ARG_OFFERS_OPERATION_TYPE, operation);
        args.putString(ARG_PRODUCT_CATEGORY, productCategory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstanceWithOffer plus plan name and code, which this class uses only in the
     * logPlanOffer analytics calls.
     */
    public static OffersBottomSheet newInstanceWithPlan(String offerNumber,
            PromoOperation operation, JourneyType processType, String planName,
            String planCode, String productCategory) {
        OffersBottomSheet fragment = new OffersBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_OFFER_NUMBER, offerNumber);
        args.putSerializable(ARG_OFFERS_PROCESS_TYPE, processType);
        args.putSerializable(ARG_OFFERS_OPERATION_TYPE, operation);
        args.putString(ARG_PLAN_CODE, planCode);
        args.putString(ARG_PLAN_NAME, planName);
        args.putString(ARG_PRODUCT_CATEGORY, productCategory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * fromPayment true makes onOffersLoaded append eligible-only copies of the groups; offerNumber
     * may be null and still overrides, because the key is always written.
     */
    public static OffersBottomSheet newInstanceFromPayment(@Nullable String offerNumber,
            PromoOperation operation, JourneyType processType,
            boolean fromPayment, String productCategory) {
        OffersBottomSheet fragment = new OffersBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_OFFER_NUMBER, offerNumber);
        args.putSerializable(ARG_OFFERS_PROCESS_TYPE, processType);
        args.putSerializable(ARG_OFFERS_OPERATION_TYPE, operation);
        args.putBoolean(ARG_FROM_PAYMENT, fromPayment);
        args.putString(ARG_PRODUCT_CATEGORY, productCategory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * numberDetails must be non-null, as its product category is read here; no offer-number key is
     * written, so readArguments takes offerNumber from numberDetails.getNumber().
     */
    public static OffersBottomSheet newInstanceForNumber(NumberDetails numberDetails,
            PromoOperation operation, JourneyType processType) {
        OffersBottomSheet fragment = new OffersBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CUSTOMER_NUMBER, numberDetails);
        args.putSerializable(ARG_OFFERS_PROCESS_TYPE, processType);
        args.putSerializable(ARG_OFFERS_OPERATION_TYPE, operation);
        args.putString(ARG_PRODUCT_CATEGORY, numberDetails.getProductCategory());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        // binding lives from here until unBindView; getProgress and every view access depend on it
        // being set.
        binding = ChooseOfferBinding .inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host becomes the listener only if it implements ActionListener; otherwise
        // setFlowListener must supply one, or the result handlers skip notification and only
        // dismiss.
        if (context instanceof ActionListener) {
            flowListener = (ActionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, processType included, so later code
        // that switches on it cannot run normally.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        readArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Full-screen window; the window can be null before the dialog is shown, hence the check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Touch-outside and back are both disabled, so the sheet closes through the handlers'
        // dismissAllowingStateLoss calls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the analytics screen each time the sheet becomes visible.
        FlowState.setScreen(AppScreen.REDEEM_CODE_AND_OFFERS);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Forces the Material sheet container to full height; assumes the dialog contains that
            // view.
            View bottomSheet = dialog.findViewById(org.xms.R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final View view = getView();
        if (view != null) {
            // Peek height matches the measured content once it is laid out
            view.post(() -> {
                // The view's parent must carry CoordinatorLayout.LayoutParams or the cast throws;
                // a parent without a behavior leaves the peek height unchanged.
                BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) view.getParent())
                        .getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.setPeekHeight(view.getMeasuredHeight());
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // viewModel must exist before setupListeners and refreshOffers use it, and the controller
        // before the groups observer calls setOfferItems.
        setupViewModel();
        ensureController();
        setupListeners();
        refreshOffers();
    }

    @Override
    protected void unBindView() {
        // After this the view is released; getProgress would return nothing usable until bindView
        // runs again.
        binding = null;
    }

    @Override
    protected View getProgress() {
        return binding.progressView;
    }

    private void ensureController() {
        // Builds the controller once per fragment instance; initController replaces it
        // unconditionally.
        if (offersController == null) {
            ClientConfig.Builder builder = ClientConfig.builder();
            // The same fragment is given as session, request and response settings of the
            // controller's config.
            builder.setSessionSettings(this);
            builder.setRequestSettings(this);
            builder.setResponseSettings(this);
            this.offersController = new ChooseOffersController(
                    builder.build(),
                    processType,
                    requireContext());
            binding.offersRecycler.setController(offersController);
        }
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @Override
    protected boolean needToExpandFull() {
        // Tells the base sheet to open fully expanded.
        return true;
    }

    private void setupViewModel() {
        // Observers use the fragment as lifecycle owner, so they stay registered across view
        // recreation.
        viewModel = createSheetViewModel(this, PromotionsViewModel.class);
        // Promotion results lead to redemption or the insert screen, deletion rebuilds the
        // controller, groups fill the list, update and bundle results end the flow, promo errors
        // flag the field, no-selection reloads.
        viewModel.getPromotionsLiveData().observe(this, createPromotionsObserver());
        viewModel.getPromotionLiveData().observe(this, createPromotionItemObserver());
        viewModel.getDeleteResultLiveData().observe(this, createControllerObserver());
        viewModel.getErrorResponse().observe(this, observerError());
        viewModel.getGroupsLiveData().observe(this, createOffersObserver());
        viewModel.getUpdateResultLiveData().observe(this, createOfferAppliedObserver());
        viewModel.getErrorLiveData().observe(this, createErrorObserver());
        viewModel.getNoSelectionLiveData().observe(this, createBooleanObserver());
        viewModel.getBundleLiveData().observe(this, createPromotionObserver());
        viewModel.getSelectionLiveData().observe(this, createPaymentObserver());
    }

    private Observer<? super Boolean> createPaymentObserver() {
        return this::onBooleanResult;
    }

    /**
     * The payload is ignored; with a listener it notifies onCancel and reapplies the current
     * offers, and without one it only dismisses.
     */
    private void onBooleanResult(Boolean response) {
        if (flowListener != null) {
            flowListener.onCancel();
            viewModel.applyOffers(processType, offerNumber, offerGroups, promoSelected);
        }
        dismissAllowingStateLoss();
    }

    private Observer<Throwable> createErrorObserver() {
        return this::onPromoError;
    }

    private Observer<? super Boolean> createBooleanObserver() {
        return this::onRefreshRequested;
    }

    /**
     * The flag is ignored; any emission reloads.
     */
    private void onRefreshRequested(Boolean isClearSearch) {
        viewModel.reload();
    }

    private Observer<VanityDetailsList> createPromotionObserver() {
        return this::onPromoSuccess;
    }

    private void onPromoError(Throwable throwable) {
        // Only flags the promo field; the sheet stays open, and onTextSelected clears the flag on
        // the next attempt.
        offersController.setErrorPromoCode(true);
    }

    /**
     * Any bundle result closes the sheet; the payload is not read.
     */
    private void onPromoSuccess(VanityDetailsList response) {
        if (flowListener != null) {
            flowListener.onCancel();
        }
        dismissAllowingStateLoss();
    }

    private Observer<Response<Void>> createOfferAppliedObserver() {
        return this::onOfferApplied;
    }

    private void onOfferApplied(Response<Void> response) {
        if (flowListener != null) {
            // The reward event fires only in onboarding and only when the groups carry an offer
            // code with text; the plan-offer log runs whenever a listener is attached.
            if (processType == JourneyType.ONBOARDING) {
                if (ViewUtils.hasText(viewModel.getOfferCode(offerGroups))) {
                    AnalyticsEvents2.trackEvent(AnalyticsEvent.PROMO_REDEEM_REWARD);
                }
            }
            // Example: promoCode "" logs viewModel.getOfferCode(offerGroups); promoCode "SAVE"
            // logs "SAVE".
            AnalyticsEvents2.logPlanOffer(
                    "offer_applied",
                    promoCode.isEmpty() ? viewModel.getOfferCode(offerGroups) : promoCode, planName, planCode);
            flowListener.onCancel();
        }
        dismissAllowingStateLoss();
    }

    private Observer<List<OffersGroupBundleObject>> createOffersObserver() {
        return this::onOffersLoaded;
    }

    private void onOffersLoaded(final List<OffersGroupBundleObject> offers) {
        // Stored before filtering because buildUniqueOffers reads the field, not the parameter.
        offerGroups = offers;
        List<OffersGroupBundleObject> uniqueOffers = buildUniqueOffers();
        // In payment mode the list holds the filtered groups followed by one copy of every loaded
        // group restricted to eligible items; plan details are not sent in this mode.
        if (fromPayment) {
            Stream.of(offers)
                    .forEach(group -> addEligibleGroup(uniqueOffers, group));
            offersController.setOfferItems(uniqueOffers);
        } else {
            offersController.setOfferItems(uniqueOffers);
            offersController.setPromotions(planDetailsList);
        }
        beginAnimation();
    }

    /**
     * Builds a new group with the same name and only eligible items; the source group is left
     * untouched.
     */
    private static void addEligibleGroup(List list2, OffersGroupBundleObject offersGroupBundleObject) {
        List eligibleOffers =
                Stream.of(offersGroupBundleObject.getItemList())
                        .filter(OffersBottomSheet::isEligible)
                        .toList();
        list2.add(
                OffersGroupBundleObject.newBuilder()
                        .withGroupName(offersGroupBundleObject.getGroupName())
                        .withOffersList(eligibleOffers)
                        .build());
    }

    private static boolean isEligible(OfferItem offerItem) {
        return offerItem.isEligible();
    }

    private Observer<Response<Void>> createControllerObserver() {
        return this::initController;
    }

    /**
     * Runs on a deletion result: clears the typed code, replaces the controller, reloads offers
     * and logs; the response itself is not read.
     */
    private void initController(Response<Void> response) {
        promoCode = "";
        offersController = null;
        ClientConfig.Builder builder = ClientConfig.builder();
        builder.setSessionSettings(this);
        builder.setRequestSettings(this);
        builder.setResponseSettings(this);
        this.offersController =
                new ChooseOffersController(
                        builder.build(), processType, requireContext());
        binding.offersRecycler.setController(offersController);
        refreshOffers();
        // Unlike onOfferApplied, onboarding tracks the reward here without checking for an offer
        // code.
        if (processType== JourneyType.ONBOARDING) {
            AnalyticsEvents2.trackEvent(AnalyticsEvent.PROMO_REDEEM_REWARD);
        }
        // promoCode was cleared above, so the logged code is always
        // viewModel.getOfferCode(offerGroups).
        AnalyticsEvents2.logPlanOffer(
                "offer_applied",promoCode.isEmpty()?viewModel.getOfferCode(offerGroups):promoCode,planName,planCode);
    }

    private Observer<Promotion> createPromotionItemObserver() {
        return this::onPromotionSelected;
    }

    private void onPromotionSelected(Promotion result) {
        // Promotion items open PromoInsertActivity with request code 20; others redeem the typed
        // code together with whatever selectedPromotions already holds.
        if (result.isPromotion()) {
            startActivityForResult(PromoInsertActivity.createIntent(getActivity(), numberDetails), 20);
        } else {
            promoSelected = true;
            redeemPromoCode(promoCode);
        }
    }

    private Observer<List<Promotion>> createPromotionsObserver() {
        return this::onPromotionsLoaded;
    }

    private void onPromotionsLoaded(List<Promotion> response) {
        // Null or empty lists are ignored, and only the first element decides the branch; e.g. [A,
        // B] with A not a promotion stores both and redeems "codeA,codeB".
        if (ListUtils.isNotEmpty(response)) {
            if (response.get(0).isPromotion()) {
                startActivityForResult(PromoInsertActivity.createIntent(getActivity(), numberDetails), 20);
            } else {
                selectedPromotions = response;
                promoSelected = true;
                redeemPromoCode(promoCode);
            }
        }
    }

    private void readArguments() {
        // A missing operation defaults to REDEEM.
        operationType = (PromoOperation) getArguments().getSerializable(ARG_OFFERS_OPERATION_TYPE);
        if (operationType == null) {
            operationType = PromoOperation.REDEEM;
        }

        NumberDetails numberDetails =
                getArguments().getParcelable(ARG_CUSTOMER_NUMBER);

        // offerNumber from numberDetails is overridden whenever the offer-number key exists, even
        // when its value is null.
        if (numberDetails != null) {
            this.numberDetails = numberDetails;
            offerNumber = numberDetails.getNumber();
        }

        if (getArguments().containsKey(ARG_OFFER_NUMBER)) {
            offerNumber = getArguments().getString(ARG_OFFER_NUMBER);
        }
        processType = (JourneyType) getArguments().getSerializable(ARG_OFFERS_PROCESS_TYPE);
        // false when the key is absent, so only newInstanceFromPayment can enable payment mode.
        fromPayment = getArguments().getBoolean(ARG_FROM_PAYMENT);
        this.planCode = getArguments().getString(ARG_PLAN_CODE, PLAN_DEFAULT_CODE);
        this.planName = getArguments().getString(ARG_PLAN_NAME, PLAN_DEFAULT_CODE);

        // A missing or empty category leaves productCategory null rather than empty.
        if (!getArguments().getString(ARG_PRODUCT_CATEGORY, PLAN_DEFAULT_CODE).isEmpty()) {
            this.productCategory = getArguments().getString(ARG_PRODUCT_CATEGORY);
        }
    }

    private void setupListeners() {
        // Clicks are routed through the view model's rx helper; the lambda may throw because
        // onRedeemClicked declares Exception.
        viewModel.addRxClick(binding.applyButton,
                view -> onRedeemClicked(view));
    }

    private void onRedeemClicked(View view) throws Exception {
        submitOffers();
    }

    private void submitOffers() {
        // processType must be non-null, since switching on a null enum throws
        // NullPointerException.
        switch (processType) {
            case SELFCARE:
                // SELFCARE with a double-data selection hands off to flowListener.onConfirm
                // without applying, and this path calls the listener without a null check, so one
                // must be attached.
                if (viewModel.hasSelectedDoubleData(offerGroups)) {
                    flowListener.onConfirm();
                } else {
                    viewModel.applyOffers(processType, offerNumber, offerGroups, promoSelected);
                }
                break;
            default:
                viewModel.applyOffers(processType, offerNumber, offerGroups, promoSelected);
                break;
        }
    }

    /**
     * Joins codes with commas and no trailing separator: [A, B, C] gives "A,B,C", [A] gives "A",
     * null or empty gives "".
     */
    private String joinPromoCodes() {
        StringBuilder stringBuilder = new StringBuilder();
        if (ListUtils.isNotEmpty(selectedPromotions)) {
            for (int index = 0; index < selectedPromotions.size(); ++index) {
                stringBuilder.append(selectedPromotions.get(index).getCode());
                if (index != selectedPromotions.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The parameter shadows the field; both the typed code and the joined promotion codes are
     * sent.
     */
    public void redeemPromoCode(String promoCode) {
        String promoCodes = joinPromoCodes();
        viewModel.redeemPromotions(processType, offerNumber, promoCode, promoCodes);
    }

    /**
     * Requests groups for the current number and category; they arrive through getGroupsLiveData
     * in onOffersLoaded.
     */
    public void refreshOffers() {
        if (processType == JourneyType.FAMILY) {
            viewModel.loadOffers(processType, offerNumber, productCategory);
        } else {
            viewModel.loadOffers(processType, offerNumber, productCategory);
        }
    }

    @Override
    public void onOfferSelected(OfferItem offerItem) {
        // The view model returns the updated groups; the list is refiltered, but neither the
        // eligibility copies nor plan details are sent again, even in payment mode.
        offerGroups = viewModel.updateGroupSelection(offerGroups, offerItem);
        List<OffersGroupBundleObject> uniqueOffers = buildUniqueOffers();
        offersController.setOfferItems(uniqueOffers);
    }

    // Leaves out offers whose promo code is shared with a different promotion id
    private List<OffersGroupBundleObject> buildUniqueOffers() {
        // Only the first group is filtered item by item; each later group is kept or dropped
        // whole. Example: group 1 [x(P,1), y(P,2), z(Q,3)] keeps x and z; group 2 [w(Q,4)] is
        // dropped; group 3 [v(P,1)] is kept because the id matches. Null or empty input is
        // returned as it was passed in.
        if (ListUtils.isNotEmpty(offerGroups)) {
            List<OffersGroupBundleObject> offerGroupBundleObjects = new ArrayList<>();
            for (OffersGroupBundleObject group : offerGroups) {
                if (offerGroupBundleObjects.isEmpty()) {
                    // A first group with at most one item is added as the same object, not a copy.
                    if (group.getItemList().size() > 1) {
                        List<OfferItem> offerItems = new ArrayList<>();
                        List<OfferItem> itemList = group.getItemList();
                        for (OfferItem item : itemList) {
                            boolean isExists = false;
                            if (offerItems.isEmpty()) {
                                offerItems.add(item);
                            } else {
                                for (OfferItem offerItemOne : offerItems) {
                                    for (OfferItem offerItemTwo : Collections.singletonList(item)) {
                                        if (offerItemTwo.getPromoCode() != null) {
                                            // A later item is dropped when any kept item shares a
                                            // non-null promo code with this item
                                            // under a different promotion id. The break leaves
                                            // only the innermost loop, and isExists stays set.
                                            // getPromotionId() is called on kept items, so their
                                            // ids must be non-null.
                                            if ((Objects.equals(offerItemOne.getPromoCode(), offerItemTwo.getPromoCode())) && !offerItemOne.getPromotionId().equals(offerItemTwo.getPromotionId())) {
                                                isExists = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (!isExists) {
                                    offerItems.add(item);
                                }
                            }
                        }
                        // The copy carries only the group name and the kept items; other fields of
                        // the source group are not copied.
                        OffersGroupBundleObject offersGroupBundleObject = new OffersGroupBundleObject();
                        offersGroupBundleObject.setGroupName(group.getGroupName());
                        offersGroupBundleObject.setItemList(offerItems);
                        offerGroupBundleObjects.add(offersGroupBundleObject);
                    } else {
                        offerGroupBundleObjects.add(group);
                    }
                } else {
                    // Later groups are checked against every kept item, including the filtered
                    // first group, but their own items are not compared with one another.
                    boolean isExists = false;
                    for (OffersGroupBundleObject i: offerGroupBundleObjects) {
                        // Kept groups with no items cannot cause a later group to be dropped.
                        if (ListUtils.isNotEmpty(i.getItemList())) {
                            for (OfferItem offerItemOne : i.getItemList()) {
                                for (OfferItem offerItemTwo : group.getItemList()) {
                                    if (offerItemTwo.getPromoCode() != null) {
                                        if ((Objects.equals(offerItemOne.getPromoCode(), offerItemTwo.getPromoCode())) && !offerItemOne.getPromotionId().equals(offerItemTwo.getPromotionId())) {
                                            isExists = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!isExists) {
                        offerGroupBundleObjects.add(group);
                    }
                }
            }
            return offerGroupBundleObjects;
        }
        return offerGroups;
    }

    @Override
    public void onTextSelected(String promoCode) {
        // Hides the keyboard, stores the code and clears any earlier error before fetching
        // promotions for it.
        KeyboardUtils.hideKeyboard(getActivity());
        this.promoCode = promoCode;
        offersController.setErrorPromoCode(false);
        // The 5G flag comes from numberDetails when present, otherwise from the session's
        // broadband-plan flag.
        viewModel.fetchPromotions("", promoCode, (this.numberDetails != null) ? this.numberDetails.isIs5G() : SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected"));
    }

    @Override
    public void onAction() {
        // The controller's void action opens the eSIM double-data legal document.
        openLegalStuff();
    }

    protected void openLegalStuff() {
        startActivity(LegalStuffActivity.createIntent(getContext(),
                LegalDocumentType.ESIM_DOUBLE_DATA));
    }

    /**
     * An alternative to onAttach; a later attach to an ActionListener context replaces this value.
     */
    public void setFlowListener(ActionListener flowListener) {
        this.flowListener = flowListener;
    }

    /**
     * Read only when offers load outside payment mode, so it must be set before the groups arrive
     * to take effect.
     */
    public void setPlanDetails(List<PlanDetails> details) {
        this.planDetailsList = details;
    }

    /**
     * Seeds the codes used by joinPromoCodes; a non-promotion list result in onPromotionsLoaded
     * overwrites it.
     */
    public void setPromotions(List<Promotion> promotions) {
        this.selectedPromotions = promotions;
    }
}
