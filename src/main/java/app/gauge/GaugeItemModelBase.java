/*
 * Binds one gauge row from the fields the model subclass sets: bind caches the view's context,
 * then fills the type label, the colored circle and a two-part text, marks the row when its plan
 * type is the selected one, and attaches a click handler. The text shows the expiry pair when the
 * plan has a service pack, and allowance and price otherwise; bindDescription styles both. Clicks
 * pass the plan type to the listener unless the model is loading.
 */
package app.gauge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.TypeValueItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.plans.list.PlanDetails;

import app.dashboard.callbacks.PlanListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.SpannableTextUtils;
import sa.dalnevan.vm.util.ColorUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class GaugeItemModelBase
        extends BaseRxController<GaugeItemModelBase.Holder>
{
    PlanDetails gauge;
    PlanListener gaugeClickListener;
    PlanType selectedPlan;
    boolean isLoading;

    /**
     * Set at the start of each bind from the row's root view; every helper below reads it, so none
     * can run before bind assigns it.
     */
    private Context context;

    /**
     * Renders fullText in bold at font_14 and clickAbletext in bold at font_11, joined by " / ",
     * both in the secondary text color; the second part is neither underlined nor clickable.
     */
    private void bindDescription(TextView obj, String fullText, String clickAbletext) {
        SpannableStringModel spannableStringModel = new SpannableStringModel.Builder()
                .setTextView(obj)
                .setContext(context)
                .setFullText(fullText)
                .setFullTextTypeface(R.font.virgin_font_bold)
                .setFullTextFontSize(context.getResources().getDimensionPixelSize(R.dimen.font_14))
                .setFullTextFontColor(ContextCompat.getColor(context, R.color.color_text_secondary))
                .setClickableText(clickAbletext)
                .setClickAbleTextTypeface(R.font.virgin_font_bold)
                .setClickableTextFontSize(context.getResources().getDimensionPixelSize(R.dimen.font_11))
                .setClickableTextFontColor(ContextCompat.getColor(context, R.color.color_text_secondary))
                .setUnderLine(false)
                .setClickAble(false)
                .setSeparatorText(" / ")
                .build();

        SpannableTextUtils.appendClickableText(spannableStringModel);

    }

    /**
     * Returns a color resource id, not a resolved color; the two international types share one
     * color, the seven types in the last group share another, and any type not listed falls
     * through to secondary_1.
     */
    private int gaugeColor(PlanDetails gauge) {
        switch (gauge.getPlanType()) {
            case DATA:
                return R.color.color_background_accent_secondary;
            case SMS_LOCAL:
                return R.color.color_background_accent_quaternary;
            case VOICE_LOCAL:
                return R.color.color_background_accent_tertiary;
            case SMS_INTERNATIONAL:
            case VOICE_INTERNATIONAL:
                return R.color.color_background_accent_primary_highlighted;
            case VOICE_IN_ROAMING:
            case VOICE_OUT_ROAMING:
            case SMS_ROAMING:
            case DATA_ROAMING:
            case VOICE_OUT_ROM_HOME:
            case VOICE_OUT_ROM_LOCAL:
            case VOICE_OUT_ROM_INT:
                return R.color.color_background_accent_quinary;
        }

        return R.color.secondary_1;
    }

    private void onGaugeClick(PlanListener listener, PlanDetails gauge, View view) throws Exception {
        // isLoading is read at tap time, so taps do nothing while it is true or when no listener
        // was given.
        if (listener != null && !isLoading) {
            listener.onClickGauge(gauge.getPlanType());
        }
    }

    private void bindUsageText(TypeValueItemBinding binding, PlanDetails gauge) {
        // Both amounts go through UsageValueFactory with the plan's category, so they get the same
        // short conversion; allowance becomes the main text and price the smaller second part.
        String value1 = UsageValueFactory.create(gauge.getAllowance(), gauge.getCategory()).withConversionShort(context);
        String value2 = UsageValueFactory.create(gauge.getPrice(), gauge.getCategory()).withConversionShort(context);

        bindDescription(binding.lblValue, value1, value2);
    }

    private void bindExpiryText(TypeValueItemBinding binding, PlanDetails gauge) {

        String value1 = context .getString(R.string.scr_3100_ag_lbl_unlimited);
        // A null expiry date on the service pack shows the scr_3100_ad_lbl_unlimited_validity
        // string instead of a formatted day and month.
        String value2 = gauge.getServicePack().getExpiryDate() == null ?
                context.getString(R.string.scr_3100_ad_lbl_unlimited_validity):
                DateTimeUtils3.formatDayMonth(gauge.getServicePack().getExpiryDate());

        bindDescription(binding.lblValue, value1, value2);
    }

    private void bindGauge(TypeValueItemBinding binding, PlanDetails gauge) {
        // Only five plan types set the label; for any other the default branch leaves lblType
        // unchanged, which on a recycled view is the previous row's text.
        switch (gauge.getPlanType()) {
            case DATA:
                binding.lblType.setText(R.string.scr_3100_lbl_mob_internet);
                break;
            case SMS_LOCAL:
                binding.lblType.setText(R.string.general_sms);
                break;
            case VOICE_LOCAL:
                binding.lblType.setText(R.string.scr_3100_aj_lbl_calls);
                break;
            case VOICE_INTERNATIONAL:
                binding.lblType.setText(R.string.scr_3100_aj_lbl_int_calls);
                break;
            case DATA_ROAMING:
                binding.lblType.setText(R.string.general_roaming);
                break;
            default:
                break;
        }

        binding.circleShape.setBackgroundTintList(ContextCompat.getColorStateList(context, gaugeColor(gauge)));


        // Reading getServicePack in bindExpiryText is only reached here when it is non-null.
        if (gauge.getServicePack() != null)
            bindExpiryText(binding, gauge);
        else
            bindUsageText(binding, gauge);
    }

    private void bindClickHandler(TypeValueItemBinding binding, PlanDetails gauge, PlanListener listener) {
        GaugeItemModelBase model = this;
        // The lambda captures this bind's gauge and listener but reads isLoading through the model
        // when tapped.
        addRxClick(binding.rootLayout, view -> model.onGaugeClick(listener, gauge, view));

    }

    private void bindSelection(TypeValueItemBinding binding, PlanType selectedPlan, PlanDetails gauge) {
        // When this row's type is the selected one, the gauge's own color at alpha factor 0.8
        // tints the root and the close icon shows; otherwise the tint is cleared and the icon
        // hidden, so a recycled row drops an earlier selection.
        if (selectedPlan == gauge.getPlanType()) {
            int background =
                    ColorUtils.adjustAlpha(ContextCompat.getColor(context, gaugeColor(gauge)), 0.8f);

            binding.rootLayout.setBackgroundTintList(ColorStateList.valueOf(background));
            ViewUtils.show(binding.icClose);
        } else {
            binding.rootLayout.setBackgroundTintList(null);
            ViewUtils.hide(binding.icClose);
        }
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);

        // With no gauge, bind stops after super.bind and leaves the views, and the cached context,
        // as they were.
        if (gauge == null)
            return;

        // Must come before the helpers below, since each reads the context field.
        context = holder.binding.getRoot().getContext();

        bindGauge(holder.binding, gauge);
        bindSelection(holder.binding, selectedPlan, gauge);
        bindClickHandler(holder.binding, gauge, gaugeClickListener);
    }


    /**
     * Owns the view binding for one row; bindView runs once per inflated view, and bind later
     * reads binding from here.
     */
    public static class Holder extends EpoxyHolder {
        TypeValueItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TypeValueItemBinding.bind(itemView);
        }
    }
}
