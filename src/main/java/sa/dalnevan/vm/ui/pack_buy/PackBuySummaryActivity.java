/*
 * Shows a summary of one standalone pack before purchase and runs its purchase flow. onCreate
 * reads the number, pack and optional service pack from the intent extras, binds view-model
 * observers, then fills prices, validity, titles, bonuses, countries, social channels, content
 * services, add-ons, auto-renew and terms. A confirm click goes through an optional confirmation
 * dialog, a balance check, an optional top-up voucher and the subscribe call. The subscribe
 * response leads to a commitment dialog or a success popup. When the success popup is done and
 * content-service promotions exist, a plan summary is requested, and its result either opens the
 * promotion screen or finishes with RESULT_OK. Selected content services and add-ons live in the
 * view model, and their total is added to the pack price wherever a price is shown.
 */
package sa.dalnevan.vm.ui.pack_buy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;

import com.airbnb.epoxy.EpoxyController;

import app.promotions.ConfirmDialogFragment;

import contentservice.ContentServiceItem;
import contentservice.PlanSelection;

import app.binding.PackBuySummaryBinding;

import dialogs.Orientation;

import app.packs.epoxy.PromotionBonusItemModel;

import app.feature.FeatureGate;

import app.legal.LegalDocumentType;

import app.plan3.PackageCardType;

import packconfirm.PackConfirmDialogFragment;

import app.analytics.event.AppScreen;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import app.tutorial.TutorialShowcase;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.Details;
import sa.dalnevan.vm.model.packs.QuotaInfo;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.ContentServicePromotionActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.controller.PriceDetailsController;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.pack_buy.controller.PackGarviToController;
import sa.dalnevan.vm.ui.pack_buy.model.PackSubscribeResponse;
import sa.dalnevan.vm.ui.plan.packagecard.PackageCardActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PackMessageHelper;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PopUpLayoutHelper;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.SpannableTextUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * The activity is also the PackConfirmDialogFragment listener, so onAutoRenewConfirmed receives
 * the dialog's auto-renew choice and starts the balance check.
 */
public class PackBuySummaryActivity extends BaseActivity4 implements PackConfirmDialogFragment.PackConfirmationListener {

    /**
     * These extra keys are read in onCreate and written by both intent factories. ARG_NUMBER and
     * ARG_PACK are also reused as keys for the extras sent to ContentServicePromotionActivity.
     */
    private static final String ARG_NUMBER = "arg.number";
    private static final String ARG_PACK = "arg.pack";
    private static final String ARG_SERVICE_PACK = "arg.details.service_pack";
    /**
     * Once set to true by onPackTourShown, this preference stops showTourIfNeeded from scheduling
     * the tour again.
     */
    private static final String PREF_PACK_DETAILS_TOUR = "fmksa_pref_pack_details_tour";

    /**
     * Set in bindView and cleared in unBindView, so callbacks that can run late (the delayed tour)
     * check it for null first.
     */
    private PackBuySummaryBinding binding;
    private PackBuyViewModel viewModel;
    private NumberDetails numberDetails;
    private StandalonePack pack;
    /**
     * Stays null unless the pack has more than one price detail (see bindPriceDetails), so
     * onAddOnToggled checks it before use.
     */
    public PriceDetailsController priceDetailsController;
    /**
     * Null when the screen was opened through createIntent. That decides where repurchase-bonus
     * rows come from in bindPromotions and addPackModel.
     */
    private ServicePack servicePack;
    /**
     * Created only when the pack has content-service promotions. While null, getSelectedServices
     * and getSelectedPromotions return empty lists.
     */
    private PackGarviToController garviToController;
    private PackGarviToController addOnsController;
    private boolean repurchaseBonusEnabled;
    /**
     * Holds ServicePack instances stored as ContentServiceItem, and openPromotionActivity and
     * onPromotionsDone cast the first entry back to ServicePack.
     */
    List<ContentServiceItem> promotionPacks;
    /**
     * Starts from the remote-config default in setupView, can be replaced by onAutoRenewConfirmed,
     * and is overwritten from the switch by isAutoRenewChecked when the pack is eligible.
     */
    private boolean autoRenew;
    /**
     * Registered during field initialisation because the Activity Result API requires registration
     * before the activity reaches STARTED. It returns from the voucher top-up opened by
     * launchVoucher.
     */
    ActivityResultLauncher<Intent> voucherLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Only a successful top-up leads to the subscription. A cancelled
                            // voucher leaves the user on this screen without subscribing.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                viewModel.subscribePack(numberDetails.getNumber(), pack.getPackCode(), isAutoRenewChecked());
                            }
                        }
                    });

    /**
     * Receives the balance loaded after a confirm. When the balance is short, the user is offered
     * a voucher for exactly the missing amount; otherwise the pack is subscribed at once.
     */
    private void checkBalanceAndSubscribe(Balance balance) {
        // The comparison is strict, so a balance equal to the price subscribes directly.
        if (balance.getRemainingBalance() < pack.getPrice().getTotalPrice()) {
            // Shortfall, e.g. a price of 50 with a balance of 20 gives 30, which is shown in the
            // message and passed to the voucher.
            double remainingBalance = pack.getPrice().getTotalPrice() - balance.getRemainingBalance();
            String message = getString(R.string.scr_1723_b_subtitle, FormattingUtils.formatPrice(remainingBalance));
            DialogBuilder.builder()
                    .setTitle(getString(R.string.scr_1723_b_title))
                    .setIcon(R.drawable.ic_confirm)
                    .setMessage(message)
                    .setPositiveText(getString(R.string.scr_1723_b_action_confirm))
                    .setOrientation(Orientation.VERTICAL)
                    .setDismissible(true)
                    .setPositiveAction(()->launchVoucher(remainingBalance))
                    .setNegativeText(getString(R.string.scr_1723_b_action_cancel))
                    .setOrientation(Orientation.VERTICAL)
                    .build()
                    .show(getSupportFragmentManager());
        } else {
            // The auto-renew flag is read at this moment, so a switch change made after opening
            // the screen still counts.
            viewModel.subscribePack(numberDetails.getNumber(), pack.getPackCode(), isAutoRenewChecked());
        }
    }

    private void launchVoucher(double amount) {
        voucherLauncher.launch(OneOffVoucherActivity.newIntent(this, numberDetails, amount));
    }

    /**
     * Shown after a successful subscribe with no commitment promotion. Its Done action continues
     * to onPromotionsDone, which may start a second request.
     */
    private void showSuccessPopup() {
        // The total is the pack price plus every content service or add-on selected in the view
        // model, e.g. 50 plus 10 gives 60.
        String totalPrice = getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(pack.getPrice().getTotalPrice()+viewModel.getSelectedTotalPrice()));
        DialogBuilder.builder()
                .setCancelable(false)
                .setIcon(R.drawable.ic_payment_success)
                .setTitle(getString(R.string.scr_9040_m_popup_title_confirmation))
                .setMessage(PackMessageHelper.buildPurchaseSuccessMessage(this, totalPrice, repurchaseBonusEnabled, getSelectedServices(), getSelectedPromotions(), pack, servicePack))
                .setPositiveText(getString(R.string.general_action_done))
                .setDismissible(true)
                .setPositiveAction(this::onPromotionsDone)
                .build()
                .show(getSupportFragmentManager());

    }

    /**
     * Result of loadPlanSummary from onPromotionsDone. It either opens the promotion screen or
     * ends this screen with RESULT_OK.
     */
    private void onPurchaseResult(PlanSelection selection) {
        if (selection.isPromotionRequired()) {
            openPromotionActivity();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private Observer<PackSubscribeResponse> responseObserver() {
        return this::onSubscribeResponse;
    }

    @Override
    protected View bindView() {
        binding = PackBuySummaryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        // Used by the base activity as its progress indicator, so it relies on binding being set
        // by bindView.
        return binding.progressIndicator.progressView;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while a tutorial showcase is on screen, so the user must finish or
        // dismiss the tour first.
        if (TutorialShowcase.isShowing(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent there is nothing to show, so setup stops before any view-model or view
        // binding.
        if (getIntent() == null) return;
        setTitle(getString(R.string.scr_3270_header));
        numberDetails=getIntent().getParcelableExtra(ARG_NUMBER);
        pack=getIntent().getParcelableExtra(ARG_PACK);
        servicePack = getIntent().getParcelableExtra(ARG_SERVICE_PACK);
        // The pack is needed by almost every bind step, so a missing pack shows a general error
        // and skips the rest of setup.
        if (pack == null) {
            showGeneralError();
            return;
        }
        repurchaseBonusEnabled = getRemoteConfig().isRepurchaseBonusEnable();

        // The view model is bound first because setupView and bindClicks call it (country rates,
        // service plan type, click handling).
        bindViewModel();
        setupView();
        bindPriceDetails();
        bindClicks();
        showTourIfNeeded();
        // Runs last so that the expandable sections already have their indicators from setupView.
        collapseSections();
    }

    /**
     * Used as the filter in bindSocialMedia: the service pack needs the DATA_SOCIAL plan type and
     * at least one social channel.
     */
    private static boolean hasSocialChannels(ServicePack p) {
        return p.getPlanType() == PlanType.DATA_SOCIAL
                && ListUtils.isNotEmpty(p.getSocialChannels());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, so returning from another screen marks this screen as current again.
        FlowState.setScreen(AppScreen.PACK_SUMMARY);
    }

    private void bindViewModel() {
        viewModel = obtainViewModel(this, PackBuyViewModel.class);
        // All four observers follow this activity's lifecycle, and each drives one step of the
        // purchase flow described in the method names they wrap.
        viewModel.getSubscribeResult().observe(this, responseObserver());
        viewModel.getCountryRates().observe(this, countryRateObserver());
        viewModel.getBalance().observe(this,balanceObserver());
        viewModel.getPlanSelection().observe(this,resultObserver());
    }

    private void showPackTour() {
        // The tour is posted with a delay, so the view may already be unbound when it runs.
        if (binding == null || binding.titleText == null) {
            return;
        }
        showGuidedTourOverlay(
                R.id.btn_package_card,
                R.string.scr_9100_i_title,
                R.string.scr_9100_i_subtitle,
                R.drawable.ic_pose_plan_details,
                3,
                0,
                false,
                false,
                0,
                this::onPackTourShown);
    }

    /**
     * The argument is not read. Any call marks the tour as seen.
     */
    private void onPackTourShown(int i) {
        PreferenceHelper.saveBoolean(this, PREF_PACK_DETAILS_TOUR, true);
    }

    /**
     * Without a service pack, repurchase-bonus rows are taken from the pack's own service packs.
     */
    public static Intent createIntent(@NonNull Activity activity, @NonNull NumberDetails number, @NonNull StandalonePack pack) {
        Intent i = new Intent(activity, PackBuySummaryActivity.class);
        i.putExtra(ARG_NUMBER, number);
        i.putExtra(ARG_PACK, pack);
        return i;
    }

    /**
     * The service pack becomes the source of repurchase-bonus rows and is passed on to the
     * confirmation dialog.
     */
    public static Intent createIntentWithServicePack(@NonNull Activity activity, @NonNull NumberDetails number, @NonNull StandalonePack pack, @NotNull ServicePack servicePack) {
        Intent i = new Intent(activity, PackBuySummaryActivity.class);
        i.putExtra(ARG_NUMBER, number);
        i.putExtra(ARG_PACK, pack);
        i.putExtra(ARG_SERVICE_PACK, servicePack);
        return i;
    }

    private void openPackageCard() {
        // The package card is opened for the pack code and tagged with the PLAN card type's value.
        String eventId = PackageCardType.PLAN.getValue();
        startActivity(PackageCardActivity.createIntent(this, pack.getPackCode(), eventId));
    }

    private void setupView() {
        // Taken from remote config before the auto-renew views are bound. It stays the value used
        // when the pack is not eligible for auto-renew.
        autoRenew = getRemoteConfig().isDefaultValueForAutoRenew();
        setupBaseViews();
        binding.packNameLabel.setText(PlanDescriptionHelper.buildPackSpannable(this, pack).build().toString());
        // bindPrices must run before bindPrice, because bindPrice may strike through the
        // original-price text that bindPrices writes.
        bindPrices(pack);
        bindValidity(pack);
        bindAutoRenewMessage();
        bindCitcCard();
        binding.bonusExpandable.setIndicator(binding.bonusHandle);
        binding.countryExpandable.setIndicator(binding.expandableIndicator);
        bindPlanTitle();
        bindDailyData();
        bindPromotions();
        bindSocialMedia();
        bindTermsCondition();
        bindPrice();
        bindIncludedServices();
        // An already active pack cannot be bought again: the confirm button is hidden and the
        // expiry date is shown instead.
        if (pack.isActivePLan()){
            ViewUtils.hide(binding.confirmButton);
            ViewUtils.show(binding.alreadyActivePackText);
            binding.alreadyActivePackText.setText(String.format(getString(R.string.scr_3250_lbl_already_subscribed), DateTimeUtils3.formatColonDate(pack.getExpiryDate())));
        }else {
            ViewUtils.show(binding.confirmButton);
            ViewUtils.hide(binding.alreadyActivePackText);
        }
        bindTermsText();
    }

    /**
     * Informs the user only. The switch keeps its new state whatever the dialog shows, and the
     * value is read later by isAutoRenewChecked.
     */
    private void showAutoRenewPopup(boolean isChecked){
        String message;
        // Weekly and daily packs share their own message variants, and all other packs use the
        // general ones.
        if(pack.isWeeklyPlan() || pack.isDailyPlan()){
            message = getString(isChecked ? R.string.scr_3270_O_lbl_auto_renew_on_popup_message_weekly
                    : R.string.scr_3270_O_lbl_auto_renew_off_popup_message_weekly);
        }else {
            message = getString(isChecked ? R.string.scr_3270_O_lbl_auto_renew_on_popup_message
                    : R.string.scr_3270_O_lbl_auto_renew_off_popup_message);
        }
        String title = getString(isChecked ? R.string.scr_3270_O_lbl_auto_renew_on_popup_title
                : R.string.scr_3270_O_lbl_auto_renew_off_popup_title);
        DialogBuilder
                .builder()
                .setCancelable(false)
                .setTitle(title)
                .setIcon(R.drawable.ic_confirm)
                .setMessage(message)
                .setPositiveText(getString(R.string.scr_3270_O_lbl_auto_renew_popup_ok))
                .setDismissible(true)
                .build()
                .show(getSupportFragmentManager());
    }

    private void bindClicks() {
        // Both clicks go through the view model's click wrapper rather than plain listeners.
        viewModel.addRxClick(binding.confirmButton, this::onConfirmClick);
        viewModel.addRxClick(binding.packageCardButton, this::onDetailsClick);
    }

    private void bindCitcCard() {
        // The package card button shows only when the PACKAGE_CITC_CARD feature flag is on.
        // showTourIfNeeded checks the same flag.
        ViewUtils.setVisibleOrGone(binding.packageCardButton, FeatureGate.isEnabled(FeatureFlag.PACKAGE_CITC_CARD));
    }

    private void onDetailsClick(View view)  {
        openPackageCard();
    }

    /**
     * Logs the confirm view, then either shows the confirmation dialog, whose answer arrives in
     * onAutoRenewConfirmed, or starts the balance check directly.
     */
    private void onConfirmClick(View view) throws Exception {
        AnalyticsEvents2.logPackPurchase("plan_confirm_view", pack);
        if (getRemoteConfig().isFeatureEnableConfirmationPopUp()) {
            PackConfirmDialogFragment dialogFragment =  PackConfirmDialogFragment.newInstance(pack, servicePack);
            dialogFragment.setConfirmationListener(this);
            dialogFragment.show(getSupportFragmentManager(),PackConfirmDialogFragment.class.getSimpleName());
        }else {
            viewModel.loadBalance(numberDetails.getNumber());
        }
    }

    /**
     * Used as a stream filter in bindDailyData to skip null quota entries.
     */
    private boolean hasQuota(QuotaInfo info) {
        return info != null;
    }

    /**
     * Called from bindPrice. Shows the auto-renew row only for eligible packs and hides all four
     * views otherwise.
     */
    private void bindAutoRenew() {
        if (pack.getEligibleToAutoRenew()) {
            ViewUtils.showAll(
                    binding.autoRenewLabel,
                    binding.autoRenewSwitch,
                    binding.autoRenewHint,
                    binding.autoRenewDivider);
            // The switch starts on unless renewal is paused. The listener is attached after
            // setChecked so that this first state does not open the popup.
            binding.autoRenewSwitch.setChecked(!pack.isPausedRenewal());
            binding.autoRenewSwitch.setOnCheckedChangeListener(this::onAutoRenewToggled);
            if (pack.isWeeklyPlan() || pack.isDailyPlan()) {

                binding.autoRenewHint.
                        setText(getString(R.string.scr_3270_O_lbl_enable_auto_renew_for_discount_strip));
            } else {
                binding.autoRenewHint
                        .setText(getString(R.string.scr_3270_O_lbl_enable_auto_renew_for_discount));
            }
        } else {
            ViewUtils.hideAll(
                    binding.autoRenewLabel,
                    binding.autoRenewSwitch,
                    binding.autoRenewHint,
                    binding.autoRenewDivider);
        }
    }

    private void onAutoRenewToggled(CompoundButton buttonView, boolean isChecked) {
        showAutoRenewPopup(isChecked);
    }

   /**
    * Builds the info text under the price. The message depends on auto-renew eligibility, the plan
    * period and the discount percentage.
    */
   private void bindAutoRenewMessage() {
        StringBuilder serviceAutoRenewInfoMessage = new StringBuilder();
        // For eligible packs the label is always shown. For others it is only shown through the
        // flexi branch.
        if (pack.getEligibleToAutoRenew()) {
            ViewUtils.show(binding.alertInfoLabel);
            if (pack.isWeeklyPlan() || pack.isDailyPlan()) {
                serviceAutoRenewInfoMessage.append(getString(R.string.scr_3270_O_lbl_smart_bundle_get_payg_discount));
            } else {
                // The discount sentences are added only for a positive percentage, e.g. 10 gives
                // "10% " in both sentences, separated by the literal "<br> <br>" markup.
                if (pack.getAutoRenewDiscountPercentage() > 0) {
                    serviceAutoRenewInfoMessage.append(getString(R.string.scr_3270_O_lbl_smart_bundle_enjoy_discount, pack.getAutoRenewDiscountPercentageString() + "% "));
                    serviceAutoRenewInfoMessage.append("<br> <br>");
                    // The keep-auto-renew sentence is skipped when its string resource is empty.
                    if (!getString(R.string.scr_3270_O_lbl_smart_bundle_keep_autorenew_on).isEmpty()) {
                        serviceAutoRenewInfoMessage.append(getString(R.string.scr_3270_O_lbl_smart_bundle_keep_autorenew_on, pack.getAutoRenewDiscountPercentageString() + "% "));
                        serviceAutoRenewInfoMessage.append("<br> <br>");
                    }
                }
                serviceAutoRenewInfoMessage.append(getString(R.string.scr_3270_O_lbl_smart_bundle_get_payg_discount));
            }

        } else if (getRemoteConfig().isShowFlexiInforMessage()) {
            serviceAutoRenewInfoMessage.append(getString(R.string.scr_3270_o_lbl_flexi_info));
            // The flexi info text is shown only when the pack includes a VOICE_FLEXI service plan.
            ViewUtils.setVisibleOrGone(binding.alertInfoLabel, viewModel.hasServicePlanType(pack, PlanType.VOICE_FLEXI));
        }

        setSpannableText(binding.alertInfoLabel, serviceAutoRenewInfoMessage.toString());

    }

    /**
     * The clickable text is the whole text, styled with the same size and colour as the full text.
     */
    private void setSpannableText(TextView textView, String text) {
        SpannableStringModel loggedUserModel = new SpannableStringModel.Builder()
                .setTextView(textView)
                .setContext(this)
                .setFullText(text)
                .setFullTextTypeface(R.font.virgin_font_regular)
                .setFullTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_11))
                .setFullTextFontColor(ContextCompat.getColor(this, R.color.color_text_secondary))
                .setClickableText(text)
                .setClickAbleTextTypeface(R.font.virgin_font_bold)
                .setClickableTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_11))
                .setClickableTextFontColor(ContextCompat.getColor(this, R.color.color_text_secondary))
                .build();

        SpannableTextUtils.setSpannableText(loggedUserModel);

    }

    private void bindPlanTitle() {
        // Switching on a null enum would throw, so a pack without a package type keeps the
        // layout's title.
        if (pack.getPackageType() == null) {
            return;
        }
        switch (pack.getPackageType()) {
            case VOICE_LCL:
            case VOICE_FLEXI:
                binding.titleText.setText(isUnlimitedValidity(pack.getValidity()) ? R.string.scr_3270_d_title_freedom_local_calls : R.string.scr_3270_d_title_saver_local_calls);
                break;
            // International and mix packs also request country rates, whose result reaches
            // bindCountries through countryRateObserver.
            case VOICE_INT:
                viewModel.loadCountryRates();
                binding.titleText.setText(R.string.scr_3270_lbl_title_international_bundles);
                break;
            case VOICE_ON_NET:
                binding.titleText.setText(getString(R.string.scr_3270_lbl_title_on_net_minutes));
                break;
            case DATA:
            case DATA_CAPPED:
                binding.titleText.setText(isUnlimitedValidity(pack.getValidity()) ? R.string.scr_3270_b_title_freedom_data : R.string.scr_3270_b_title_saver_data);
                break;
            case MIX:
                viewModel.loadCountryRates();
                binding.titleText.setText(isUnlimitedValidity(pack.getValidity()) ? R.string.scr_3270_e_title_freedom_mix_plans : R.string.scr_3270_e_title_saver_mix_plans);
                break;
            case DATA_SOCIAL:
                binding.titleText.setText(R.string.scr_3270_lbl_title_mobile_internet);
                break;
        }
    }

    /**
     * Only exactly -1 counts as unlimited here, which picks the freedom titles over the saver
     * titles.
     */
    private boolean isUnlimitedValidity(double validity) {
        return validity == -1;
    }

    /**
     * Null entries are skipped. When several quotas share a row kind, the last one processed sets
     * the text.
     */
    private void bindDailyData() {
        if (ListUtils.isEmpty(pack.getDailyData())) {
            return;
        }
        Stream.of(pack.getDailyData())
                .filter(this::hasQuota)
                .forEach(this::bindQuota);
    }

    private void bindQuota(QuotaInfo quotaInfo) {
        // VOICE_CAPPED quotas fill the daily minutes row, and every other plan type fills the
        // daily data row.
        switch (quotaInfo.getPlanType()) {
            case VOICE_CAPPED:
                binding.dailyMinutesText.setText(UsageValueFactory.create(quotaInfo.getLimit(), quotaInfo.getUnitType())
                        .withTypeConversionTotal(this));
                ViewUtils.show(binding.dailyMinutesGroup);
                break;
            default:
                binding.dailyDataText.setText(UsageValueFactory.create(quotaInfo.getLimit(), quotaInfo.getUnitType())
                        .withTypeConversionTotal(this));
                ViewUtils.show(binding.dailyDataGroup);
                break;
        }
    }

    private Observer<CountryRateList> countryRateObserver() {
        return this::bindCountries;
    }

    /**
     * Filters the loaded rates to the countries of this pack. An empty result hides the whole
     * country group.
     */
    private void bindCountries(CountryRateList countryRateList) {
        ArrayList<CountryRate> countryRates = PackMessageHelper.getCountryRatesForPack(pack, countryRateList);
        if (countryRates.size() == 0) {
            ViewUtils.hide(binding.countryGroup);
            return;
        }
        binding.countriesView.setupCountries(countryRates);
        binding.countriesView.setNeedShowOperators(false);
        ViewUtils.show(binding.countryGroup);
        SpannableStringBuilder st = new SpannableStringBuilder();
        // The count drives both the plural form and the number shown, e.g. 3 rates produce the
        // plural text for quantity 3.
        st.append(getResources().getQuantityString(R.plurals.general_country_plural, countryRates.size(), countryRates.size()));
        binding.quantityCountriesText.setText(st);
    }

    /**
     * Only runs when remote config enables supported sites. The group is hidden first and shown
     * only when a service pack with social channels is found.
     */
    private void 	bindSocialMedia() {
        if (getRemoteConfig().isShowSupportedSitesInPlanSummary()) {
            binding.socialMediaExpandable.setIndicator(binding.socialMediaIndicator);
            ViewUtils.hide(binding.socialGroup);
            Optional<ServicePack> servicePackOptional = Stream.of(pack.getServicePacks())
                    .filter(PackBuySummaryActivity::hasSocialChannels)
                    .findFirst();
            if (servicePackOptional.isPresent() &&
                    servicePackOptional.get().getPlanType() == PlanType.DATA_SOCIAL
                    && ListUtils.isNotEmpty(servicePackOptional.get().getSocialChannels())) {
                ViewUtils.show(binding.socialGroup);
                binding.socialMediaNetworkList.setSocialMediaList(servicePackOptional.get().getSocialChannels());
                ViewUtils.show(binding.socialGroup);
                SpannableStringBuilder st = new SpannableStringBuilder();
                // The channel count chooses the plural form and fills the number in the text.
                st.append(getResources().getQuantityString(R.plurals.general_social_medial_plural
                        , servicePackOptional.get().getSocialChannels().size()
                        , servicePackOptional.get().getSocialChannels().size()));
                binding.quantitySocialMediaText.setText(st);
            }
        }
    }

    private void bindValidity(StandalonePack pack) {
        // Any negative validity is shown as unlimited.
        if (pack.getValidity() < 0) {
            binding.validityText.setText(R.string.scr_3260_lbl_unlimited_validity);
        } else {
            String planValidity = PlanDescriptionHelper.buildPlanDurationLabel(this, pack.getValidity(), pack.getPackageType().getPackageCardName(), pack.getChargingType().name());
            if (!TextUtils.isEmpty(planValidity)) {
                binding.validityText.setText(planValidity);
            } else {
                // Fallback when the helper returns no label. The validity is truncated to an int,
                // e.g. 7.9 gives the plural text for 7 days.
                binding.validityText.setText(getResources().getQuantityString(R.plurals.general_plural_day, (int)pack.getValidity(), (int)pack.getValidity()));
            }
        }
    }

    private void bindPriceDetails() {
        // A breakdown list is built only for more than one price detail. Otherwise the controller
        // stays null.
        if (ListUtils.isNotEmpty(pack.getPriceDetails()) && pack.getPriceDetails().size() > 1) {
            priceDetailsController = new PriceDetailsController();
            binding.priceDetailsList.setController(priceDetailsController);
            priceDetailsController.setPriceDetailList(pack.getPriceDetails());
        }
    }

    private void bindPrices(StandalonePack pack) {
        // The original price is shown only when it is positive and differs from the current price;
        // otherwise the plan price is shown, e.g. original 100 and price 80 show 100 above a
        // payable 80.
        if (pack.getOriginalPrice().getTotalPrice() > 0 && pack.getPrice().getTotalPrice() != pack.getOriginalPrice().getTotalPrice()) {
            binding.originalPriceLabel.setText(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(pack.getOriginalPrice().getTotalPrice())));
        } else {
            binding.originalPriceLabel.setText(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(pack.getPlanPrice().getTotalPrice())));
        }
        binding.priceWillPayLabel.setText(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(pack.getPrice().getTotalPrice())));

    }

    /**
     * Adds the discount display and then binds auto-renew. Runs after bindPrices so the
     * strike-through applies to the text already set.
     */
    private void bindPrice() {
        // This check compares the price-detail value, not the current total used in bindPrices,
        // against the original price.
        if (pack.getOriginalPrice().getTotalPrice() > 0
                && pack.getPriceDetailDouble() != pack.getOriginalPrice().getTotalPrice()) {
            ViewUtils.show(binding.discountedPriceLabel);
            TextView originalPriceLabel = binding.originalPriceLabel;
            // The strike-through flag is ORed in so that the label's other paint flags are kept.
            originalPriceLabel.setPaintFlags(originalPriceLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.discountedPriceLabel.setText(getString(R.string.general_currency_formatting, pack.getDiscounterPrice()));
        }
        bindAutoRenew();
    }

    /**
     * promotionPacks is rebuilt here on every call, so it must be filled before
     * bindGarviTo, openPromotionActivity and onPromotionsDone read it. Repurchase-bonus
     * rows come from the passed-in service pack when there is one.
     */
    private void bindPromotions() {
        // Repurchase-bonus rows from the service pack come first, followed by rows from the pack's
        // own service packs, in that order.
        List<PromotionBonusItemModel> models = new ArrayList<>();
        promotionPacks = new ArrayList<>();
        if (repurchaseBonusEnabled) {
            if (servicePack != null) {
                if (servicePack.getRepurchaseBonus() != null && servicePack.getRepurchaseBonus().getDetails() != null) {
                    Stream.of(servicePack.getRepurchaseBonus().getDetails()).forEachIndexed((index, details) -> addRepurchaseBonusModel(models, index, details));
                }
            }
        }
        // An AtomicBoolean is used because the lambda below cannot assign a local variable. It
        // records whether any service pack is Buy and Earn.
        AtomicBoolean buyEarn = new AtomicBoolean(false);
        Stream.of(pack.getServicePacks())
                .forEach(p -> addPackModel(models, buyEarn, p));
        // The bonus group and list are only changed when at least one row exists. With no rows the
        // layout's default bonus text is kept.
        if (ListUtils.isNotEmpty(models)) {
            ViewUtils.show(binding.bonusGroup);
            ViewUtils.hide(binding.bonusText);
            binding.bonusOffersList.buildModelsWith(controller -> addPromotionModels(models, controller));
        }
        bindBuyEarn(buyEarn.get());
        bindGarviTo(promotionPacks);
    }

    private void bindBuyEarn(boolean buyEarn) {
        ViewUtils.hide(binding.buyEarnInfoLabel);
        if (buyEarn) {
            String countryRates = PackMessageHelper.buildPurchaseDetailInfo(pack.getServicePacks(), this);
            if (!countryRates.isEmpty()) {
                ViewUtils.show(binding.buyEarnInfoLabel);
                SpannableString text = buildHighlightedText(binding.buyEarnInfoLabel,
                        countryRates + getString(R.string.scr_3270_lbl_buy_earn_terms_condition),
                        getString(R.string.scr_3270_lbl_buy_earn_terms_condition),
                        R.color.color_text_interactive_primary,
                        true, this::openBuyEarnTerms);
                if (text != null) {
                    binding.buyEarnInfoLabel.setText(text);
                }
            }
        }
    }

    private void openBuyEarnTerms() {
        startActivity(LegalStuffActivity.createIntent(this, LegalDocumentType.BUY_EARN_TERMS_N_CONDITIONS));
    }

    /**
     * The index is part of the id so that two details with the same type, id and charging type
     * still get distinct Epoxy ids.
     */
    private void addRepurchaseBonusModel(List<PromotionBonusItemModel> models, int index, Details repurchaseBonus) {
        models.add(new PromotionBonusItemModel().id("promotion id" + repurchaseBonus.getPlanType() + repurchaseBonus.getId() + repurchaseBonus.getChargingType() + index)
                .setPlanType(repurchaseBonus.getPlanType())
                .setBonusValue((float)repurchaseBonus.getValue())
                .setUnitType(repurchaseBonus.getUnitType())
                .setChargingType(repurchaseBonus.getChargingType())
                .setBonusValidity((long)repurchaseBonus.getValidityInDays())
                .setTimeSegment(repurchaseBonus.getTimeSegment())
        );
    }

    private void addPackModel(List<PromotionBonusItemModel> models, AtomicBoolean buyEarn, ServicePack p) {
        // Because && binds tighter than ||, a row is added either for a non-content-service
        // Promotion or for a RepurchaseBonus pack when the feature is on and no service pack was
        // passed. This keeps repurchase bonuses from being listed twice.
        if (p.getChargingType() == BundleType.Promotion && !PackMessageHelper.isContentService(p.getPlanType()) ||
                (repurchaseBonusEnabled && servicePack == null && p.getChargingType() == BundleType.RepurchaseBonus)) {
            models.add(createPromotionModel(pack, p));
        }
        if (p.getChargingType() == BundleType.BuyAndEarn) {
            buyEarn.set(true);
        }
        // Any non-promotion flexi voice pack switches the included label to the flexi wording.
        if (p.getPlanType() == PlanType.VOICE_FLEXI && p.getChargingType() != BundleType.Promotion) {
            binding.inPackageLabel.setText(R.string.scr_3250_lbl_included_flexi);
        }
        // Content-service promotion packs are not shown as bonus rows. They are collected here for
        // the opt-in list, the success popup and the follow-up promotion flow.
        if (PackMessageHelper.isPromotionPack(p) && PackMessageHelper.isContentService(p.getPlanType())) {
            promotionPacks.add(p);
        }
    }

    /**
     * Run inside buildModelsWith, so the models are added to the list's controller on each build.
     */
    private static void addPromotionModels(List<PromotionBonusItemModel> packages, EpoxyController controller) {
        Stream.of(packages)
                .forEach(model -> addModelTo(controller, model));
    }

    private static void addModelTo(EpoxyController controller, PromotionBonusItemModel model) {
        model.addTo(controller);
    }

    /**
     * The included-with-plan title is always set. The list and group appear only when promotions
     * exist, and only then does garviToController get created.
     */
    private void bindGarviTo(List<ContentServiceItem> services) {
        binding.includePlanText.setText(getString(R.string.scr_13_3_4_3_lbl_included_with_plan));

        if (ListUtils.isEmpty(services)) {
            return;
        }
        ViewUtils.show(binding.contentServiceGroup);

        garviToController = new PackGarviToController(0, this::onContentServiceToggled,services);
        binding.garviToList.setController(garviToController);
    }

    /**
     * Add-ons get their own controller and group and stay hidden when the list is empty. Their
     * toggles also update the price breakdown.
     */
    private void bindAddOns(List<ContentServiceItem> addons) {
        if (ListUtils.isEmpty(addons)) {
            return;
        }
        binding.addonTitleText.setText(getString(R.string.scr_13_3_4_3_lbl_add_ons));
        ViewUtils.show(binding.contentServiceAddonGroup);

        addOnsController = new PackGarviToController(0, this::onAddOnToggled,addons);
        binding.garviToAddonList.setController(addOnsController);
    }

    /**
     * The payable label is the pack price plus everything currently selected in the view model, so
     * content services and add-ons add up together.
     */
    private void onContentServiceToggled(ContentServiceItem item, boolean isChecked) {
        viewModel.setItemSelected(item, isChecked);
        binding.priceWillPayLabel.setText(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(pack.getPrice().getTotalPrice() + viewModel.getSelectedTotalPrice())));
    }

    private void onAddOnToggled(ContentServiceItem item, boolean isChecked) {
        viewModel.setItemSelected(item, isChecked);
        // The breakdown exists only for packs with several price details.
        if (priceDetailsController != null) {
            priceDetailsController.setAddOnsPrice(viewModel.getSelectedTotalPrice());
        }
        binding.priceWillPayLabel.setText(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(pack.getPrice().getTotalPrice() + viewModel.getSelectedTotalPrice())));
    }

    /**
     * The full text joins the agree phrase and the terms phrase through a format string, and only
     * the terms phrase is clickable and opens the terms document.
     */
    private void bindTermsText() {
        SpannableStringModel loggedUserModel = new SpannableStringModel.Builder()
                .setContext(this)
                .setTextView(binding.termsConditionLabel)
                .setFullTextTypeface(R.font.virgin_font_regular)
                .setFullText(String.format(getString(R.string.general_valid_format), getString(R.string.scr_7_4_f_lbl_agree_with), getString(R.string.popup_3820_terms_and_condition)))
                .setFullTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_16))
                .setFullTextFontColor(ContextCompat.getColor(this, R.color.color_text_primary))
                .setClickableText(getString(R.string.popup_3820_terms_and_condition))
                .setClickAbleTextTypeface(R.font.virgin_font_bold)
                .setClickableTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_16))
                .setClickableTextFontColor(ContextCompat.getColor(this, R.color.color_text_interactive_primary))
                .setClickAble(true)
                .setUnderLine(false)
                .build();

        binding.termsConditionLabel.setText(buildLinkText(loggedUserModel, this::openTermsAndConditions));
    }

    private void openTermsAndConditions() {
        startActivity(LegalStuffActivity.createIntent(this, LegalDocumentType.TERMS_N_CONDITIONS));
    }

    /**
     * Logs the auto-renew value used for the subscription. If the first added promotion carries
     * plan details, a commitment dialog is shown instead of the success popup.
     */
    private void onSubscribeResponse(PackSubscribeResponse response) {
        AnalyticsEvents2.logAutoRenewStatus("buy_plan",pack,autoRenew);
        try {
            if (response != null && response.getAddedPromotions() != null && ListUtils.isNotEmpty(response.getAddedPromotions()) &&
                    response.getAddedPromotions().get(0).getPlanDetails() != null) {
                showCommitmentDialog(response.getAddedPromotions().get(0).getPlanDetails());
            } else {
                showSuccessPopup();
            }
        } catch (NullPointerException ex) {
            showSuccessPopup();
        }
    }

    private void showCommitmentDialog(PlanDetails planDetails) {

        // Per-period average, truncated to a whole number, e.g. a value of 1000 over a commitment
        // of 3 gives 333.
        float averageValue = (long) (planDetails.getValue() / planDetails.getCommitment());
        ConfirmDialogFragment commitmentDialog = ConfirmDialogFragment
                .newInstance(FormattingUtils.formatDataSize(averageValue, UsageUnit.Bytes, this),
                        FormattingUtils.formatDataSize(planDetails.getValue(), UsageUnit.Bytes, this),
                        planDetails.getDuration());
        commitmentDialog.setConfirmListener(this::finishWithSuccess);
        commitmentDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
    }

    /**
     * Confirming the commitment dialog ends here. goHome opens the home screen and finishes again.
     */
    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
        goHome();
    }

    /**
     * The tour needs the pop-up layout, the package card flag and a tour not yet seen. It is
     * posted 500 ms later on the title view.
     */
    private void showTourIfNeeded() {
        if (PopUpLayoutHelper.isEnabled() &&
                FeatureGate.isEnabled(FeatureFlag.PACKAGE_CITC_CARD) &&
                !PreferenceHelper.getBoolean2(this, PREF_PACK_DETAILS_TOUR, false)) {
            binding.titleText.postDelayed(this::showPackTour, 500);
        }
    }

    private void goHome() {
        startActivity(HomeActivity.createPromoIntent(this, false));
        finish();
    }

    /**
     * Reached only from onPurchaseResult, which follows a loadPlanSummary that onPromotionsDone
     * starts only when promotionPacks is not empty, so the first entry exists.
     */
    private void openPromotionActivity() {
        startActivity(new Intent(this, ContentServicePromotionActivity.class)
                .putExtra(ARG_NUMBER, numberDetails)
                .putExtra(ARG_PACK, (ServicePack) promotionPacks.get(0)));
    }

    private static boolean isNotPromotion(ServicePack p) {
        return p.getChargingType() != BundleType.Promotion;
    }

    private static void collectPackId(List<String> allPacksIds, int index, ServicePack p) {
        allPacksIds.add(String.valueOf(p.getId()));
    }

    /**
     * With content-service promotions, the ids of all non-promotion service packs and the first
     * promotion's code are sent to loadPlanSummary. Without them the screen finishes with
     * RESULT_OK.
     */
    private void onPromotionsDone() {
        if (promotionPacks != null && promotionPacks.size() > 0) {
            List<String> allPacksIds = new ArrayList<>();
            Stream.of(pack.getServicePacks())
                    .filter(PackBuySummaryActivity::isNotPromotion)
                    .forEachIndexed(
                            (index, p) -> collectPackId(allPacksIds, index, p));
            String promotionCode = ((ServicePack) promotionPacks.get(0)).getPromotionCode();
            // Ids are joined with commas, e.g. packs 11 and 12 give "11,12".
            subscribeWithPromo(TextUtils.join(",", allPacksIds), promotionCode);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void subscribeWithPromo(String additionalPackIdsStr, String promotionPackCode) {
        viewModel.loadPlanSummary(numberDetails.getNumber(), additionalPackIdsStr, promotionPackCode);
    }

    private Observer<Balance> balanceObserver() {
        return this::checkBalanceAndSubscribe;
    }

    private Observer<PlanSelection> resultObserver() {
        return this::onPurchaseResult;
    }

    /**
     * Unlike addRepurchaseBonusModel, this uses the service pack's validity and also sets the
     * standalone pack's package type.
     */
    private PromotionBonusItemModel createPromotionModel(StandalonePack pack, ServicePack servicePackItem) {
        return new PromotionBonusItemModel().id("promotion id" + servicePackItem.getPlanType().toString() + servicePackItem.getId() + servicePackItem.getChargingType())
                .setPlanType(servicePackItem.getPlanType())
                .setBonusValue((float)servicePackItem.getValue())
                .setUnitType(servicePackItem.getUnitType())
                .setChargingType(servicePackItem.getChargingType())
                .setBonusValidity((long)servicePackItem.getValidity())
                .setPackageType(pack.getPackageType())
                .setTimeSegment(servicePackItem.getTimeSegment());
    }

    private void collapseSections() {
        // When this remote-config flag is true, all three expandable sections are collapsed at
        // start.
        if (getRemoteConfig().isPackSummaryExpandedView()) {
            binding.bonusExpandable.collapse();
            binding.countryExpandable.collapse();
            binding.socialMediaExpandable.collapse();
        }
    }

    /**
     * Keeps the confirm button enabled only while the terms box is checked.
     */
    private void onTermsToggled(CompoundButton buttonView, boolean isChecked) {
        binding.confirmButton.setEnabled(isChecked);
    }

    private void bindTermsCondition() {
        // With terms required, confirm starts disabled until the checkbox is ticked.
        if (getRemoteConfig().getEnablePlanDetailsTermsCondition()) {
            ViewUtils.show(binding.termsGroup);
            binding.confirmButton.setEnabled(false);
            binding.termsCheckBox.setOnCheckedChangeListener(this::onTermsToggled);
        }
    }

    private void bindIncludedServices() {
        // Each entry contributes the first of its current plans as an add-on, so an entry must
        // hold at least one current plan.
        if(pack.getGarviTo() == null) return;
        List<ContentServiceItem> addons = new ArrayList<>();
        Stream.of(pack.getGarviTo())
                .forEach(item -> addCurrentPlan(addons, item));
        bindAddOns(addons);

    }

    private static void addCurrentPlan(List<ContentServiceItem> addons, CurrentPlanDetails item) {
        addons.add(item.getCurrentPlans().get(0));
    }

    private List<ContentServiceItem> getSelectedServices() {
        if (garviToController == null) {
            return new ArrayList<>();
        }
        return garviToController.getServices();
    }

    /**
     * Returns the view model's selection, which onContentServiceToggled and onAddOnToggled both
     * feed, but only when the content-service list exists.
     */
    private List<ContentServiceItem> getSelectedPromotions() {
        if (garviToController == null) {
            return new ArrayList<>();
        }
        return viewModel.getSelectedItems();
    }

    /**
     * For eligible packs the switch state overwrites autoRenew, including a value set by
     * onAutoRenewConfirmed. Otherwise the stored value is returned.
     */
    private boolean isAutoRenewChecked() {
        if (pack.getEligibleToAutoRenew() ) {
            autoRenew = binding.autoRenewSwitch.isChecked();
        }
        return autoRenew;
    }

    @Override
    public void onAutoRenewConfirmed(boolean autoRenewStatus){
        autoRenew = autoRenewStatus;
        viewModel.loadBalance(numberDetails.getNumber());

    }


}
