/*
 * Binds one plan allowance row in an Epoxy list: a type label, a colored circle and a value text
 * in two sizes. bind takes the Context from the holder's view, then bindDetails picks the label,
 * color and value from the pack's plan type and from whether it carries a service pack. Every
 * helper reads context, so they work only after bind has set it. The subclass supplies the layout
 * and sets standalonePack.
 */
package app.gauge2;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.TypeValueItemBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.plans.list.PlanDetails;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.DateTimeUtils3;

public abstract class StickyGaugeBaseModel extends EpoxyModelWithHolder<StickyGaugeBaseModel.Holder> {

    /**
     * Row data set through the subclass setter; when it is null, bind leaves the view untouched.
     */
    PlanDetails standalonePack;

    /**
     * Taken from the holder's view on each bind; null before the first bind.
     */
    private Context context;


    // Large value text followed by a smaller secondary text, separated by " / "
    private CharSequence buildDetailText(String top, String bottom) {
        // getDimension returns pixels as a float, which is truncated to int for AbsoluteSizeSpan,
        // since that constructor takes a pixel size.
        return new SpannedTextBuilder()
                .openSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.font_14)))
                .appendString(top)
                .closeSpan()
                .appendString(" / ")
                .openSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.font_11)))
                .appendString(bottom)
                .build();
    }

    /**
     * Returns a color resource id, not a color value; plan types outside the five listed fall back
     * to secondary_1.
     */
    private int colorForType(PlanDetails packSpec) {
        switch (packSpec.getPlanType()) {
            case DATA:
                return R.color.secondary_4;
            case VOICE_LOCAL:
                return R.color.color_background_interactive_primary;
            case VOICE_INTERNATIONAL:
                return R.color.secondary_3;
            case DATA_ROAMING:
                return R.color.secondary_5;
            case SMS_LOCAL:
                return R.color.secondary_6;
            default:
                return R.color.secondary_1;
        }
    }

    private CharSequence formatPackName(PlanDetails packSpec) {
        return UsageValueFactory.create(packSpec.getAllowance(), packSpec.getCategory())
                .withShortType(context);
    }

    private CharSequence unlimitedText() {
        return context.getString(R.string.scr_3100_ag_lbl_unlimited);
    }

    /**
     * With an expiry date this gives the until string with day and month filled in; without one,
     * the unlimited validity string.
     */
    private String expiryText(ServicePack pack) {
        return pack.getExpiryDate() != null ? context.getString(R.string.scr_3100_aj_lbl_until, DateTimeUtils3.formatDayMonth(pack.getExpiryDate())) : context.getString(R.string.scr_3100_ad_lbl_unlimited_validity);
    }

    private void bindDetails(Holder holder, PlanDetails item) {
        // There is no default branch, so any other plan type keeps whatever lblType text the
        // recycled view already held.
        switch (item.getPlanType()) {
            case DATA:
                holder.binding.lblType.setText(R.string.scr_3100_lbl_mob_internet);
                break;
            case VOICE_LOCAL:
                holder.binding.lblType.setText(R.string.scr_3100_aj_lbl_calls);
                break;
            case VOICE_INTERNATIONAL:
                holder.binding.lblType.setText(R.string.scr_3100_aj_lbl_int_calls);
                break;
            case DATA_ROAMING:
                holder.binding.lblType.setText(R.string.general_roaming);
                break;
            case SMS_LOCAL:
                holder.binding.lblType.setText(R.string.general_sms);
                break;
        }

        // Resolves the resource id from colorForType into a tint list for the circle.
        holder.binding.circleShape.setBackgroundTintList(ContextCompat.getColorStateList(context, colorForType(item)));

        // A pack with a service pack is shown as unlimited with its validity
        if (item.getServicePack() != null) {
            holder.binding.lblValue.setText(buildDetailText(unlimitedText().toString(), expiryText(item.getServicePack())));
        } else {
            // Packs without a service pack show the formatted allowance, then " / ", then the
            // remaining label in the smaller size.
            holder.binding.lblValue.setText(buildDetailText(formatPackName(item).toString(), context.getString(R.string.scr_3100_aj_lbl_remaining)));
        }
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);

        if (standalonePack == null) {
            return;
        }

        // Must come before bindDetails, since every helper reads context.
        context = holder.binding.circleShape.getContext();
        bindDetails(holder, standalonePack);
    }

    /**
     * Holds the view binding, created when Epoxy binds the item view.
     */
    public static class Holder extends EpoxyHolder {
        TypeValueItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TypeValueItemBinding.bind(itemView);
        }
    }
}
