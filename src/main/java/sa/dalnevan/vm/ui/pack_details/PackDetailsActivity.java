/*
 * Shows the details of one pack inside a bundle. It draws a progress ring, labels and price, lets
 * the user buy the bundle again and switch auto-renew on or off, and lists country rates through
 * an Epoxy controller. Three parcelable extras from newIntent fill the standalonePack, servicePack
 * and numberDetails fields in onCreate. Every later bind step reads those fields. When the user
 * picks another pack in the controller, onPackSelected rebinds the ring and labels. Balance,
 * country rates and auto-renew calls go through PackDetailsViewModel, whose LiveData can send the
 * user home or fill the controller.
 */
package sa.dalnevan.vm.ui.pack_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.pack.callback.PackListener;
import app.binding.PackDetailsBinding;

import dialogs.Orientation;

import app.analytics.event.AppScreen;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.Details;
import sa.dalnevan.vm.model.packs.DayNightFilter;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.SocialChannel;
import sa.dalnevan.vm.model.packs.SocialPlatform;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.pack_buy.PackBuySummaryActivity;
import sa.dalnevan.vm.ui.pack_details.controller.PackDetailsController;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.ColorUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PackMessageHelper;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.TransitionAnimations;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public class PackDetailsActivity extends BaseActivity4 implements PackListener {
    private PackDetailsBinding binding;
    private PackDetailsViewModel viewModel;
    /**
     * The bundle that holds every service pack on screen; its price, subscription id and buy-again
     * flag drive purchase and auto-renew.
     */
    private StandalonePack standalonePack;
    /**
     * The pack the screen was opened for. The price, alert labels and the buy button use it, even
     * after the controller selects another pack.
     */
    private ServicePack servicePack;
    /**
     * The subscriber number. It is null when the activity started with no extras, so onResume and
     * purchasePack check it first.
     */
    private NumberDetails numberDetails;
    private PackDetailsController controller;
    /**
     * Read once in onCreate from the app config. When false, the repurchase bonus label is never
     * changed, but buy-again visibility is still updated.
     */
    private boolean repurchaseBonusEnabled;

    /**
     * The extra keys here must match the ones onCreate reads with getParcelableExtra, or the
     * fields arrive null.
     */
    public static Intent newIntent(Context context, NumberDetails numberDetails, StandalonePack standalonePack, ServicePack servicePack) {
        Intent intent = new Intent(context, PackDetailsActivity.class);
        intent.putExtra("arg.details.standalone_pack", standalonePack);
        intent.putExtra("arg.details.service_pack", servicePack);
        intent.putExtra("arg.number", numberDetails);
        return intent;
    }

    @Override
    protected View bindView() {
        binding = PackDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected View getProgress() {
        return binding.progressBinding.progressBar;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window transition is set up before super.onCreate, because Android expects window
        // features to be requested before content is added.
        TransitionAnimations.setupEnterTransition(this);
        prepareWindow();
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        if (args == null) {
            // Returning early leaves every pack field and the view model unset; numberDetails
            // stays null, so onResume skips the balance load.
            showGeneralError();
            return;
        }
        standalonePack = getIntent().getParcelableExtra("arg.details.standalone_pack");
        servicePack = getIntent().getParcelableExtra("arg.details.service_pack");
        numberDetails = getIntent().getParcelableExtra("arg.number");
        repurchaseBonusEnabled = getAppConfig().isRepurchaseBonusEnable();
        // The view model must exist before bindClicks registers clicks on it. Its LiveData
        // observers fire only once the activity is started, which is after setupView has built the
        // controller they write to.
        initViewModel();
        setupView();
        bindClicks();
        // Runs last because it reads binding views and the servicePack field that setupView has
        // already used.
        updatePriceViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (numberDetails != null) {
            // The balance is reloaded on every resume, so purchasePack compares against a fresh
            // value after the user returns from a top-up screen.
            viewModel.loadBalance(numberDetails.getNumber());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so returning from another screen marks this one as current again.
        FlowState.setScreen(AppScreen.PACK_EXTENDED_VIEW);
    }

    @Override
    public void onPackSelected(ServicePack servicePack) {
        // The repurchase bonus is bound before the ring and labels, and the controller is told
        // last so its list shows the new selection.
        bindRepurchaseBonus(servicePack);
        bindPack(servicePack);
        controller.setSelectedServicePack(servicePack);
    }

    @Override
    public void onPackToggled(boolean active, ServicePack servicePack) {
        // Bundles not eligible for auto-renew get a confirmation dialog stating the pack value and
        // price. Its positive action buys or renews straight away through confirmAutoRenew, not
        // through the auto-renew setting.
        if (!standalonePack.getEligibleToAutoRenew()) {
            // A value of -1.0 marks an unlimited pack and shows the infinity string in place of a
            // converted amount.
            String valueString = servicePack.getValue() == -1.0 ? getString(R.string.general_infinity) : UsageValueFactory.of(servicePack.getValue(), servicePack.getUnitType()).withConversionShortHours(this);
            String priceString = String.format(getString(R.string.general_currency_formatting), standalonePack.getPrice().getPriceFormatted());
            String message = String.format(
                    getString(active ? R.string.popup_3250_subtitle_on : R.string.popup_3250_subtitle_off),
                    valueString,
                    priceString
            );

            DialogBuilder.builder().cancelable(false)
                    .title(getString(R.string.popup_3250_title))
                    .message(message)
                    .positiveText(getString(R.string.popup_2502_action_positive))
                    .negativeText(getString(R.string.general_action_cancel))
                    .orientation(Orientation.VERTICAL)
                    .closable(false)
                    .onPositive(() -> confirmAutoRenew(active))
                    .build().show(getSupportFragmentManager());
        } else {
            // Eligible bundles change only the auto-renew flag, after the user confirms the popup.
            showAutoRenewPopup(active);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing after the transition lets the shared exit animation play, rather than closing
        // at once.
        finishAfterTransition();
    }

    private void setupView() {
        // The controller is built even when servicePack is null, so the rate list can still show;
        // only the ring and labels are skipped below.
        controller = new PackDetailsController(standalonePack, servicePack, repurchaseBonusEnabled, this);
        binding.epoxyPacks.setController(controller);
        if (servicePack == null) {
            return;
        }

        if (PackMessageHelper.hasWalletTopupTrigger(servicePack)) {
            // Packs with a wallet top-up trigger replace the usage ring with a status block; all
            // other packs get a dimmed track for the unused part of the ring.
            showActiveStatus(standalonePack, servicePack);
        } else {
            initUnfinishedStroke();
        }

        bindRepurchaseBonus(servicePack);
        // The pack bound here comes from the controller, which may differ from servicePack, as
        // chosen by its constructor.
        bindPack(controller.getSelectedServicePack());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 44 is the request code purchasePack uses for the buy summary. After a successful
                // result from either code, this screen closes as well.
                case 44:
                case 1114:
                    finishAfterTransition();
                    break;
            }
        }
    }

    public void purchasePack(StandalonePack standalonePack, ServicePack selectedPack) {
        // The purchase does nothing until loadBalance has produced a balance and a number is
        // known, so a tap made before the first load completes is ignored.
        if (viewModel.getBalance() != null) {
            if (numberDetails != null) {
                if (viewModel.getBalance().getRemainingBalance() < standalonePack.getPrice().getTotalPrice()) {
                    // For example, a total price of 30 against a remaining balance of 12.5 gives a
                    // difference of 17.5. That amount is shown in the dialog and passed to the
                    // voucher screen as the amount to top up.
                    double difference = standalonePack.getPrice().getTotalPrice() - viewModel.getBalance().getRemainingBalance();
                    DialogBuilder.builder()
                            .cancelable(false)
                            .title(getString(R.string.scr_1723_b_title))
                            .orientation(Orientation.VERTICAL)
                            .message(getString(R.string.scr_1723_b_subtitle, FormattingUtils.formatAmount(difference)))
                            .positiveText(getString(R.string.scr_1723_b_action_confirm))
                            .onPositive(() -> openOneOffVoucher(difference))
                            .negativeText(getString(R.string.scr_1723_b_action_cancel))
                            .build()
                            .show(getSupportFragmentManager());
                } else {
                    // The result comes back to onActivityResult with code 44, which closes this
                    // screen on success.
                    startActivityForResult(PackBuySummaryActivity.createIntentWithServicePack(this, numberDetails, standalonePack, selectedPack), 44);
                }
            }
        }
    }

    private void updatePriceViews() {
        // The mixed-plan total label is used only when the bundle has more than one pack and this
        // pack is neither a Promotion nor a RepurchaseBonus.
        if (standalonePack.getServicePacks().size() > 1 && servicePack.getChargingType() != BundleType.Promotion && servicePack.getChargingType() != BundleType.RepurchaseBonus) {
            binding.priceDescription.setText(getString(R.string.scr_3250_lbl_mix_plan_total_price));
        } else {
            binding.priceDescription.setText(getString(R.string.scr_3250_lbl_price));
        }
        // Wallet-trigger packs and Promotion, RepurchaseBonus or BuyAndEarn packs are shown as
        // free; every other pack shows the bundle's formatted price.
        if (PackMessageHelper.hasWalletTopupTrigger(servicePack)) {
            binding.priceText.setText(getString(R.string.general_free));
        } else if (servicePack != null && EnumUtils.containsEnum(servicePack.getChargingType(), BundleType.Promotion, BundleType.RepurchaseBonus, BundleType.BuyAndEarn)) {
            binding.priceText.setText(getString(R.string.general_free));
        } else {
            binding.priceText.setText(String.format(getString(R.string.general_currency_formatting), standalonePack.getPrice().getPriceFormatted()));
        }

        // The first trigger value takes priority: the alert shows only when a limited social
        // channel exists. With only the second trigger value, a hint is shown for the two social
        // or on-net plan types, and other plan types leave the label as it was.
        if (servicePack.getWalletTopupTriggerValue() != null) {
            ViewUtils.setVisible(binding.alertLabel, hasLimitedSocialChannel());
        } else if (servicePack.getWalletTopupTriggerValueV2() != null) {
            switch (servicePack.getPlanType()) {
                case DATA_SOCIAL:
                    binding.alertLabel.setText(getString(R.string.scr_3250_n_lbl_whatsapp_hint));
                    ViewUtils.show(binding.alertLabel);
                    break;
                case VOICE_ON_NET:
                    binding.alertLabel.setText(getString(R.string.scr_3250_o_lbl_f2f_hint));
                    ViewUtils.show(binding.alertLabel);
                    break;
            }
        }
    }

    private void initUnfinishedStroke() {
        // The track colour gets 0.6 alpha, so the unused part of the ring appears faded against
        // the filled part.
        binding.remainingProgress.setUnfinishedStrokeColor(ColorUtils.applyAlpha(ContextCompat.getColor(this, R.color.color_background_tertiary), 0.6F));
    }

    private void bindPack(ServicePack pack) {
        // The colours and ring are set first, then titles, then usage. bindUsage runs after
        // bindPlanDetails, so its day or night text replaces any left label set there.
        setProgressColors(pack);
        bindPlanDetails(pack);
        bindUsage(pack);
    }

    private void bindRepurchaseBonus(ServicePack servicePack) {
        // Runs before the flag check, so the buy-again bar tracks the selected pack even when
        // repurchase bonuses are switched off.
        updateBuyAgainVisibility(servicePack);
        if (!repurchaseBonusEnabled) {
            return;
        }
        // A bonus with no details has nothing to describe, so the label is hidden rather than left
        // showing an earlier pack's text.
        if (servicePack.getRepurchaseBonus() == null
                || servicePack.getRepurchaseBonus().getDetails() == null
                || servicePack.getRepurchaseBonus().getDetails().isEmpty()) {
            ViewUtils.hide(binding.repurchaseAlertLabel);
            return;
        }
        DateTime endDate = new DateTime(servicePack.getRepurchaseBonus().getPromotionEndDate());
        // The end date is printed as day-month-two-digit-year, followed by the bonus description
        // built by getValue.
        binding.repurchaseAlertLabel.setText(getString(R.string.scr_3250_lbl_repurchase_bonus_alert, endDate.toString("dd-MM-yy"), getValue()));
        ViewUtils.show(binding.repurchaseAlertLabel);
    }

    /**
     * Builds the bonus text from the details of servicePack's repurchase bonus. The field is used
     * here, not the pack passed to bindRepurchaseBonus.
     */
    private String getValue() {
        ArrayList<ServicePack> packs = new ArrayList<>();

        // Each bonus detail becomes a ServicePack, so the details can be described with the same
        // helper used for whole bundles.
        Stream.of(servicePack.getRepurchaseBonus().getDetails()).forEachIndexed((index, details) -> addRepurchasePack(packs, index, details));

        StandalonePack pack = new StandalonePack(packs);

        String text = "" + PlanDescriptionHelper.describe(this, BundleType.RepurchaseBonus, pack).toString().trim();

        // The describe helper can start the text with a plus sign; it is removed so the text reads
        // on its own inside the alert sentence.
        if (text.startsWith("+")) {
            text = text.substring(1);
        }

        return text;
    }

    /**
     * The index supplied by forEachIndexed is not used; each detail maps one-to-one onto a new
     * ServicePack appended in order.
     */
    private static void addRepurchasePack(ArrayList<ServicePack> packs, int pos, Details details) {
        packs.add(new ServicePack(details.getChargingType(),
                details.getId(),
                details.getPlanType(),
                details.getUnitType(),
                details.getValue(),
                details.getValidityInDays(),
                details.getTimeSegment()));
    }

    private void updateBuyAgainVisibility(ServicePack selectedPack) {
        // The buy-again bar is visible only when the bundle exists, the pack has no wallet
        // trigger, the bundle allows buying again and the pack is not a Promotion.
        ViewUtils.setVisible(binding.bottomLayout,
                standalonePack != null
                        && !PackMessageHelper.hasWalletTopupTrigger(selectedPack)
                        && standalonePack.isCanBuyAgainEnabled()
                        && EnumUtils.notContainsEnum(selectedPack.getChargingType(), BundleType.Promotion));
    }

    private void setProgressColors(ServicePack servicePack) {
        // The ring and the infinity icon share one colour per plan type, so an unlimited pack and
        // a metered pack of the same type look alike.
        binding.remainingProgress.setFinishedStrokeColor(ContextCompat.getColor(this, getPlanColorRes(servicePack)));
        binding.infinityImage.setImageTintList(ContextCompat.getColorStateList(this, getPlanColorRes(servicePack)));
        bindProgress(servicePack);
    }

    private int getPlanColorRes(ServicePack servicePack) {
        // Data types, voice types, local SMS, roaming data and international voice each map to
        // their own accent. Any other plan type falls back to the primary accent.
        switch (servicePack.getPlanType()) {
            case DATA:
            case DATA_CAPPED:
            case DATA_SOCIAL:
                return R.color.color_background_accent_secondary;
            case VOICE_ON_NET:
            case VOICE_CAPPED:
            case VOICE_LOCAL:
            case VOICE_FLEXI:
                return R.color.color_background_accent_tertiary;
            case SMS_LOCAL:
                return R.color.color_background_accent_quaternary;
            case DATA_ROAMING:
                return R.color.color_background_accent_quinary;
            case VOICE_INTERNATIONAL:
                return R.color.color_background_accent_primary_highlighted;
        }
        return R.color.color_background_accent_primary;
    }

    private void bindProgress(ServicePack servicePack) {
        double maxValue = 100;
        double progressValue = 100;
        // A value of -1 marks an unlimited pack, shown as a full ring.
        if (servicePack.getValue() == -1.0) {
            maxValue = 100;
        } else {
            // Byte-based data packs are scaled to MiB, so the values fit the int the ring takes.
            // For example, 5 GiB is 5,368,709,120 bytes, which is above Integer.MAX_VALUE, but it
            // becomes 5120 after the division. Other units are used as they are.
            maxValue = isBytesDataPack(servicePack) ? servicePack.getValue() / (1024 * 1024) : servicePack.getValue();
            progressValue = isBytesDataPack(servicePack) ? servicePack.getRemaining() / (1024 * 1024) : servicePack.getRemaining();
        }
        binding.remainingProgress.setMax((int) maxValue);
        binding.remainingProgress.setProgress((int) progressValue);
    }

    private void showActiveStatus(StandalonePack standalonePack, ServicePack servicePack) {
        // Swaps the usage ring area for the bonus status block; the value and left labels are
        // hidden because the block shows its own value.
        ViewUtils.hide(binding.packDetailsGroup);
        ViewUtils.hideAll(binding.valueRemainingLabel, binding.leftLabel);
        ViewUtils.show(binding.packBonusOffersGroup);
        updateServiceStatus(standalonePack, servicePack);
    }

    private void updateServiceStatus(StandalonePack standalonePack, ServicePack servicePack) {
        // Nothing changes when either the bundle status or the plan type is missing, so the block
        // keeps its layout defaults.
        if (standalonePack.getServiceStatus() != null && servicePack.getPlanType() != null) {
            switch (standalonePack.getServiceStatus()) {
                case Active:
                    // An active pack is shown as unlimited when its value is -1, as expired when
                    // nothing remains, and otherwise shows the remaining amount under its plan
                    // label.
                    if (servicePack.getValue() == -1.0) {
                        ViewUtils.hide(binding.bonusValueLabel);
                        binding.bonusDaysLabel.setText(R.string.scr_3250_m_lbl_unlimited);
                        binding.bonusDaysLabel.setAllCaps(false);
                        setPlanIcon(binding.bonusOfferImage, servicePack, true);
                    } else if (servicePack.getRemaining() == 0) {
                        ViewUtils.hide(binding.bonusValueLabel);
                        binding.bonusDaysLabel.setText(R.string.scr_3250_lbl_expired);
                        binding.bonusDaysLabel.setAllCaps(true);
                        setPlanIcon(binding.bonusOfferImage, servicePack, false);
                    } else {
                        ViewUtils.show(binding.bonusValueLabel);
                        binding.bonusDaysLabel.setText(getPlanTypeLabel(servicePack.getPlanType()));
                        binding.bonusDaysLabel.setAllCaps(false);
                        setPlanIcon(binding.bonusOfferImage, servicePack, true);
                        binding.bonusValueLabel.setText(UsageValueFactory.of(servicePack.getRemaining(), servicePack.getRemainingUnitType()).withConversionShortHours(this));
                    }
                    break;
                case Expired:
                    ViewUtils.hide(binding.bonusValueLabel);
                    binding.bonusDaysLabel.setText(R.string.scr_3250_lbl_expired);
                    binding.bonusDaysLabel.setAllCaps(true);
                    setPlanIcon(binding.bonusOfferImage, servicePack, false);
                    break;
                case Disabled:
                    ViewUtils.hide(binding.bonusValueLabel);
                    // Disabled shows a dash and leaves the all-caps setting as a previous bind
                    // left it.
                    binding.bonusDaysLabel.setText("--");
                    setPlanIcon(binding.bonusOfferImage, servicePack, false);
                    break;
            }
        }
    }

    /**
     * Only the social-data and on-net voice types have a label; any other type, or null, gives an
     * empty string.
     */
    private String getPlanTypeLabel(PlanType planType) {
        if (planType == null) {
            return "";
        } else {
            switch (planType) {
                case DATA_SOCIAL:
                    return getString(R.string.general_plan_data);
                case VOICE_ON_NET:
                    return getString(R.string.general_plan_calls);
            }
        }
        return "";
    }

    private void setPlanIcon(ImageView imageView, ServicePack servicePack, boolean isOn) {
        // Only the two plan types used in the bonus block have icons; for other types the image is
        // left unchanged.
        switch (servicePack.getPlanType()) {
            case DATA_SOCIAL:
                imageView.setImageResource(isOn ? R.drawable.ic_whatsapp_active : R.drawable.ic_whatsapp_disabled);
                break;
            case VOICE_ON_NET:
                imageView.setImageResource(isOn ? R.drawable.ic_friendi_calls : R.drawable.ic_friendi_calls_disabled);
                break;
        }
    }

    private void bindClicks() {
        viewModel.addRxClick(binding.closeImage, this::onCloseClick);
        viewModel.addRxClick(binding.buyAgainButton, this::onBuyClick);
    }

    private void onCloseClick(View view) throws Exception {
        finishAfterTransition();
    }

    /**
     * Always buys with the pack the screen was opened for, whatever the controller has selected
     * since.
     */
    private void onBuyClick(View view) throws Exception {
        purchasePack(standalonePack, servicePack);
    }

    private void bindPlanDetails(ServicePack servicePack) {
        // Each plan type sets a title and subtitle. VOICE_FLEXI, DATA, DATA_CAPPED and
        // DATA_ROAMING do not set the left label, so it keeps whatever text it had before.
        switch (servicePack.getPlanType()) {
            case VOICE_ON_NET:
                // With the free-promotions view allowed, an unlimited on-net pack swaps the normal
                // details group for its own group with fixed text.
                if (getAppConfig().isFreePromotionsViewAllowed() && servicePack.getValue() == -1.0) {
                    ViewUtils.show(binding.friendiCallDetailsGroup);
                    ViewUtils.hide(binding.packDetailsGroup);
                    binding.titleLabel.setText(R.string.general_plan_local_on_net);
                    binding.subtitleLabel.setText(R.string.scr_3250_gl_free_friendi_calls);
                } else {
                    ViewUtils.hide(binding.friendiCallDetailsGroup);
                    ViewUtils.show(binding.packDetailsGroup);
                    if (PackMessageHelper.hasWalletTopupTrigger(servicePack)) {
                        binding.titleLabel.setText(R.string.scr_3250_lbl_title_on_net_calls);
                        binding.subtitleLabel.setText(R.string.scr_3250_lbl_free_friendi_calls);
                    } else {
                        binding.titleLabel.setText(R.string.general_plan_local_on_net);
                        binding.subtitleLabel.setText(getPackValueText(servicePack));
                    }
                    binding.leftLabel.setText(R.string.scr_3250_lbl_left);
                }
                break;
            case VOICE_LOCAL:
            case VOICE_CAPPED:
                binding.titleLabel.setText(R.string.general_plan_type_local_calls);
                binding.subtitleLabel.setText(getPackValueText(servicePack));
                binding.leftLabel.setText(R.string.scr_3250_lbl_left);
                break;
            case VOICE_INTERNATIONAL:
                binding.titleLabel.setText(R.string.general_plan_type_international_calls);
                binding.subtitleLabel.setText(getPackValueText(servicePack));
                binding.leftLabel.setText(R.string.scr_3250_lbl_left);
                break;
            case VOICE_FLEXI:
                binding.titleLabel.setText(R.string.general_plan_flexi_calls);
                binding.subtitleLabel.setText(getPackValueText(servicePack));
                break;
            case DATA:
            case DATA_CAPPED:
                binding.titleLabel.setText(R.string.general_plan_data);
                if (servicePack.isBooster()) {
                    binding.subtitleLabel.setText(String.format(getString(R.string.scr_3250_e_lbl_data_booster), getPackValueText(servicePack)));
                } else {
                    binding.subtitleLabel.setText(getPackValueText(servicePack));
                }
                break;
            case SMS_LOCAL:
                binding.titleLabel.setText(R.string.general_plan_type_local_sms);
                binding.subtitleLabel.setText("");
                binding.leftLabel.setText(R.string.scr_3250_lbl_left);
                break;
            case DATA_ROAMING:
                binding.titleLabel.setText(R.string.general_plan_type_roaming_data);
                binding.subtitleLabel.setText(getPackValueText(servicePack));
                break;
            case DATA_SOCIAL:
                binding.titleLabel.setText(R.string.general_plan_data);
                if (PackMessageHelper.hasWalletTopupTrigger(servicePack)) {
                    binding.subtitleLabel.setText(R.string.scr_3250_lbl_free_whatsapp);
                } else {
                    binding.subtitleLabel.setText(getPackValueText(servicePack));
                }
                binding.leftLabel.setText(R.string.scr_3250_lbl_left);
                break;
        }
        // When quota info is present, the left label shows the quota limit for every plan type,
        // replacing what the switch set.
        if (servicePack.getQuotaInfo() != null) {
            binding.leftLabel.setText(String.format(getString(R.string.scr_3250_en_lbl_left_out_of), UsageValueFactory.of(servicePack.getQuotaInfo().getLimit(), servicePack.getUnitType()).withConversionLongHours(this)));
        }
    }

    private String getPackValueText(ServicePack servicePack) {
        // Unlimited packs are shown as the unlimited label followed by the localized plan type
        // name, skipping every charging-type wrapper below.
        if (servicePack.getValue() == -1.0) {
            return String.format("%s %s", getString(R.string.scr_3250_m_lbl_unlimited), servicePack.getPlanType().getName(this));
        }

        String value;
        switch (servicePack.getPlanType()) {
            case DATA:
            case DATA_CAPPED:
                int labelRes;
                // Night-only data uses its own template; day-only and unsegmented data share the
                // other one.
                if (servicePack.getTimeSegment() == DayNightFilter.NightOnly) {
                    labelRes = R.string.scr_3250_ei_lbl_data;
                } else {
                    labelRes = R.string.scr_3250_ee_lbl_data;
                }
                value = String.format(getString(labelRes), UsageValueFactory.of(servicePack.getValue(), servicePack.getUnitType()).withConversionLongHours(this));
                break;
            default:
                value = UsageValueFactory.of(servicePack.getValue(), servicePack.getUnitType()).withConversionLongHours(this);
        }
        // Social data wraps the amount once more, after the switch, since its type falls into the
        // default branch above.
        if (servicePack.getPlanType() == PlanType.DATA_SOCIAL) {
            value = String.format(getString(R.string.scr_3250_i_lbl_social_media), value);
        }

        // The && binds before ||, so this reads as: a Promotion that is not night-only, or any
        // BuyAndEarn. A night-only Promotion matches neither branch and returns the plain value.
        if (servicePack.getChargingType() == BundleType.Promotion && servicePack.getTimeSegment() != DayNightFilter.NightOnly || servicePack.getChargingType() == BundleType.BuyAndEarn) {
            return getString(R.string.scr_3250_o_lbl_purchase_promo_bonus, value);
        } else if (servicePack.getChargingType() == BundleType.RepurchaseBonus) {
            return getString(R.string.scr_3250_o_lbl_purchase_repurchased_bonus, value);
        }

        return value;
    }

    private void bindUsage(ServicePack servicePack) {
        // Wallet-trigger packs show no usage numbers and no infinity icon; only the type label
        // below is set.
        if (PackMessageHelper.hasWalletTopupTrigger(servicePack)) {
            ViewUtils.hideAll(binding.valueRemainingLabel, binding.leftLabel);
            ViewUtils.hide(binding.infinityImage);
        } else if (servicePack.getValue() == -1.0) {
            ViewUtils.show(binding.infinityImage);
            ViewUtils.hideAll(binding.valueRemainingLabel, binding.leftLabel);
            binding.valueLabel.setText(R.string.scr_3250_m_lbl_unlimited);
        } else {
            // With time segments enabled, data packs limited to day or night get a matching left
            // label. Other segments and plan types keep the label bindPlanDetails set.
            if (isFeatureEnabled(FeatureFlag.PACKS_TIME_SEGMENT)) {
                switch (servicePack.getPlanType()) {
                    case DATA_SOCIAL:
                    case DATA_ROAMING:
                    case DATA:
                    case DATA_CAPPED:
                        switch (servicePack.getTimeSegment()) {
                            case DayOnly:
                                binding.leftLabel.setText(R.string.scr_3250_eh_lbl_data_left);
                                break;
                            case NightOnly:
                                binding.leftLabel.setText(R.string.scr_3250_ei_lbl_data_left);
                                break;
                        }
                        break;
                }
            }
            ViewUtils.showAll(binding.valueRemainingLabel, binding.leftLabel);
            // The remaining amount uses the short conversion, while the total uses the short-hours
            // conversion.
            binding.valueRemainingLabel.setText(UsageValueFactory.of(servicePack.getRemaining(), servicePack.getUnitType()).withConversionShort(this));
            binding.valueLabel.setText(UsageValueFactory.of(servicePack.getValue(), servicePack.getUnitType()).withConversionShortHours(this));
            ViewUtils.hide(binding.infinityImage);
        }
        // Set in every branch, so the unit label always follows the current pack, even when the
        // amounts are hidden.
        binding.typeLabel.setText(FormattingUtils.getTotalLabel(servicePack.getUnitType(), this));
    }

    private boolean isBytesDataPack(ServicePack servicePack) {
        // Roaming data is not listed, so byte-based roaming packs are not scaled in bindProgress.
        return EnumUtils.containsEnum(servicePack.getPlanType(), PlanType.DATA_CAPPED, PlanType.DATA, PlanType.DATA_SOCIAL)
                && servicePack.getUnitType() == UsageUnit.Bytes;
    }

    private boolean hasLimitedSocialChannel() {
        // A null or empty channel list counts as not limited.
        if (ListUtils.isNullOrEmpty(servicePack.getSocialChannels())) {
            return false;
        }
        Optional<SocialChannel> optionalChannel = Stream.of(servicePack.getSocialChannels())
                .filter(channel -> isWhatsAppChannel(channel))
                .findFirst();
        // Only the first channel with the WHATSAPP code counts; with no such channel, the result
        // is false.
        return optionalChannel.isPresent() ? optionalChannel.get().isLimited() : false;
    }

    private static boolean isWhatsAppChannel(SocialChannel channel) {
        return channel.getCode() == SocialPlatform.WHATSAPP;
    }

    private void initViewModel() {
        viewModel = obtainViewModel(this, PackDetailsViewModel.class);
        // For the voucher-success bundle, no observers are attached and no rates are loaded, so
        // the controller gets no rate list and completion never sends the user home.
        if (standalonePack.getCode().equals("STANDALONE_VOUCHER_SUCCESS")) {
            return;
        }
        viewModel.getCountryRates().observe(this, countryRateObserver());
        viewModel.getCompleted().observe(this, dismissObserver());
        // Observers are attached before the load starts, so the first result is not missed.
        viewModel.loadCountryRates();
    }

    private void showAutoRenewPopup(boolean autoRenew) {
        String message;
        // Weekly and daily bundles share one pair of messages; all other bundles use the general
        // pair.
        if (standalonePack.isWeeklyPlan() || standalonePack.isDailyPlan()) {
            message = getString(autoRenew ? R.string.scr_3270_O_lbl_auto_renew_on_popup_message_weekly : R.string.scr_3270_O_lbl_auto_renew_off_popup_message_weekly);
        } else {
            message = getString(autoRenew ? R.string.scr_3270_O_lbl_auto_renew_on_popup_message : R.string.scr_3270_O_lbl_auto_renew_off_popup_message);
        }
        String title = getString(autoRenew ? R.string.scr_3270_O_lbl_auto_renew_on_popup_title : R.string.scr_3270_O_lbl_auto_renew_off_popup_title);
        DialogBuilder.builder().cancelable(false).title(title)
                .message(message)
                .positiveText(getString(R.string.scr_3270_O_lbl_auto_renew_off_popup_ok_action))
                .negativeText(getString(R.string.popup_2502_action_cancel))
                .orientation(Orientation.VERTICAL)
                .closable(false)
                .onPositive(() -> setAutoRenew(autoRenew))
                .build().show(getSupportFragmentManager());
    }

    private void setAutoRenew(boolean autoRenew) {
        // The subscription id is sent as a string here, while renewPack and buyPack take it as it
        // is.
        viewModel.updateAutoRenew(String.valueOf(standalonePack.getSubscriptionId()), numberDetails.getNumber(), autoRenew);
    }

    private void confirmAutoRenew(boolean autoRenew) {
        // With no number known, a confirmed dialog does nothing.
        if (numberDetails != null) {
            if (autoRenew) {
                viewModel.renewPack(numberDetails.getNumber(), standalonePack.getSubscriptionId());
            } else {
                viewModel.buyPack(numberDetails.getNumber(), standalonePack.getSubscriptionId());
            }
        }
    }

    private void openOneOffVoucher(double value) {
        // Started without a result code, so this screen stays open below the voucher flow, and
        // onResume reloads the balance when it returns.
        startActivity(OneOffVoucherActivity.newIntent(this, numberDetails, value));
    }

    private Observer<CountryRateList> countryRateObserver() {
        return this::updateCountryRates;
    }

    private void updateCountryRates(CountryRateList countryRateList) {
        // Replaces the controller's list each time the rates LiveData emits.
        controller.setList(countryRateList.getCountryRateList());
    }

    private Observer<Boolean> dismissObserver() {
        return this::onDismissed;
    }

    /**
     * The success value is ignored: any emission from the completion LiveData sends the user home.
     */
    private void onDismissed(Boolean success) {
        goToHome();
    }

    private void goToHome() {
        startActivity(HomeActivity.createPromoIntent(this, false));
        // Finishing after starting home removes this screen from the back stack, so Back does not
        // return to it.
        finishAfterTransition();
    }
}
