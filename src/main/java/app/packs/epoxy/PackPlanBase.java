/*
 * Binds a bonus-offer row, through BonusOfferBinding, from plain fields: plan type, bonus value
 * and unit, charging type, package type, time segment and validity days. bind does nothing while
 * planType is null. Otherwise it caches the Context from the image view, then sets the icon, the
 * description and the validity text in that order, and all three read the cached context. The
 * description is built in one StringBuilder: an amount, a separator, then labels chosen by
 * charging type, plan type, time segment and a feature flag.
 */
package app.packs.epoxy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.BonusOfferBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.DayNightFilter;
import sa.dalnevan.vm.model.packs.PackageType;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.UsageValueFactory;

public abstract class PackPlanBase extends BaseRxController<PackPlanBase.PackPlanHolder> {
    private Context context;
    float bonusValue;
    BundleType chargingType;
    PackageType packageType;
    DayNightFilter timeSegment;
    long bonusValidity;
    PlanType planType;
    UsageUnit unitType;

    public static class PackPlanHolder extends EpoxyHolder {
        BonusOfferBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            this.binding = BonusOfferBinding.bind(view);
        }
    }

    @Override
    public void bind(@NonNull PackPlanHolder packPlanHolder) {
        super.bind(packPlanHolder);
        // A null planType skips all binding; the helpers below rely on it being set, and the
        // description switch would fail on null.
        if (this.planType != null) {
            this.context = packPlanHolder.binding.bonusImage.getContext();
            bindIcon(packPlanHolder);
            bindDescription(packPlanHolder);
            bindValidity(packPlanHolder);
        }
    }

    private void bindDescription(PackPlanHolder packPlanHolder) {
        StringBuilder sb = new StringBuilder();
        // Airtime bonuses show bonusValue as a formatted currency amount; other plan types go
        // through UsageValueFactory with unitType.
        if (this.planType == PlanType.AIRTIME) {
            sb.append(String.format(this.context.getString(R.string.general_currency_formatting), FormattingUtils.formatPrice(this.bonusValue)));
        } else {
            float f = this.bonusValue;
            // -1 marks an unlimited bonus, shown as the unlimited text followed by the unit's full
            // type name. Other values use the pack conversion for VOICE_FLEXI and the long
            // conversion for every other type.
            if (f == -1.0f) {
                sb.append(this.context.getString(R.string.scr_3262_b_lbl_promotion_Unlimited));
                sb.append(" ");
                sb.append(UsageValueFactory.create(this.bonusValue, this.unitType).fullTypeOnly(this.context));
            } else if (this.planType == PlanType.VOICE_FLEXI) {
                sb.append(UsageValueFactory.create(f, this.unitType).withConversionPack(this.planType, this.context));
            } else {
                sb.append(UsageValueFactory.create(f, this.unitType).withConversionLong(this.context));
            }
        }
        // The separator is appended for every plan type. A type that adds no label, such as
        // VOICE_FLEXI with a limited value, ends with it.
        sb.append(" - ");
        // Non-airtime repurchase bonuses get the repurchase label first; airtime adds its own
        // cash-back and repurchase labels in the switch.
        if (BundleType.RepurchaseBonus == this.chargingType && this.planType != PlanType.AIRTIME) {
            sb.append(this.context.getString(R.string.scr_3270_j_lbl_repurchase_bonus));
        }
        // Plan types without a case add no label after the separator.
        switch (this.planType) {
            case AIRTIME:
                sb.append(this.context.getString(R.string.scr_3270_j_lbl_cash_back));
                sb.append(" ");
                sb.append(this.context.getString(R.string.scr_3270_j_lbl_repurchase_bonus));
                break;
            case DATA:
                // DATA adds a day or night label only when the time-segment feature is on and a
                // segment is set; other segment values add nothing.
                if (isFeatureAvailable(FeatureFlag.PACKS_TIME_SEGMENT) && this.timeSegment != null) {
                    switch (this.timeSegment) {
                        case DayOnly:
                            sb.append(this.context.getString(R.string.scr_3270_eg_lbl_daytime));
                            break;
                        case NightOnly:
                            sb.append(this.context.getString(R.string.scr_3270_eg_lbl_nighttime));
                            break;
                    }
                }
                break;
            case DATA_CAPPED:
            case DATA_SOCIAL:
                sb.append(this.context.getString(R.string.scr_3270_j_lbl_promotion_social));
                // Here the flag only controls the extra separator; the day or night label is added
                // whenever a segment is set.
                if (isFeatureAvailable(FeatureFlag.PACKS_TIME_SEGMENT)) {
                    sb.append(" - ");
                }
                if (this.timeSegment != null) {
                    switch (this.timeSegment) {
                        case DayOnly:
                            sb.append(this.context.getString(R.string.scr_3260_eb_lbl_day_only_segment));
                            break;
                        case NightOnly:
                            sb.append(this.context.getString(R.string.scr_3260_eb_lbl_night_only_segment));
                            break;
                    }
                }
                break;
            case VOICE_FLEXI:
                // VOICE_FLEXI adds the flexi label only for the unlimited value -1.
                if (this.bonusValue == -1.0f) {
                    sb.append(this.context.getString(R.string.scr_3270_j_lbl_promotion_flexi));
                    break;
                } else {
                    break;
                }
            case VOICE_ON_NET:
                sb.append(this.context.getString(R.string.scr_3270_j_lbl_promotion_on_net));
                break;
        }
        packPlanHolder.binding.valueLabel.setText(sb.toString());
    }

    private void bindValidity(PackPlanHolder packPlanHolder) {
        // packageType and chargingType are both dereferenced here, so they must be non-null.
        String durationLabel = PlanDescriptionHelper.getDurationLabel(this.context, this.bonusValidity, this.packageType.getPackageCardName(), this.chargingType.name());
        // An empty duration label falls back to a plain day count. For example, bonusValidity 30 fills
        // the days string with 30.
        if (!TextUtils.isEmpty(durationLabel)) {
            packPlanHolder.binding.validityLabel.setText(this.context.getString(R.string.scr_3270_lbl_valid, durationLabel));
        } else {
            packPlanHolder.binding.validityLabel.setText(this.context.getString(R.string.scr_3270_h_lbl_valid_days, Long.valueOf(this.bonusValidity)));
        }
    }

    private int getIconRes(PlanType planType) {
        // Every non-airtime type, and null, uses the gift drawable.
        if (planType == null) {
            return R.drawable.ic_spin_wheel_gift;
        }
        if (planType != PlanType.AIRTIME) {
            return R.drawable.ic_spin_wheel_gift;
        }
        // raw drawable resource id used for airtime
        return 2131232680;
    }

    private void bindIcon(PackPlanHolder packPlanHolder) {
        packPlanHolder.binding.bonusImage.setImageResource(getIconRes(this.planType));
    }
}
