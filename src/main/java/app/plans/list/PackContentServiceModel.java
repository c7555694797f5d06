/*
 * Binds a ServicePack to a validity card: plan name and logo, a clock icon for renewable packs,
 * and either an expiry date with a valid-until label or an unlimited-validity label. bind must run
 * before any helper because it stores the view's Context in a field that every helper and label
 * builder reads. The icon and both labels are built by a callable and applied by a setter, and
 * each pair is handed to addDisposableCallable. A subclass supplies the state through the
 * package-visible fields.
 */
package app.plans.list;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ValidityCardBinding;

import app.feature.FeatureGate;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PackContentServiceModel extends BaseRxController<PackContentServiceModel.Holder> {

    /**
     * When null, bind returns right after the inherited bind and leaves every view as it was.
     */
    ServicePack servicePack;

    boolean isLoading;

    /**
     * Taken from the bound view in bind and null before the first bind. The builder lambdas read
     * it whenever addDisposableCallable runs them, so they use the context from the latest bind.
     */
    private Context context;

    /**
     * When true, bind gives the content layout 12dp start and end margins; false leaves the
     * current margins as they are.
     */
    boolean showMargins = false;

    private Drawable getStatusIcon(ServicePack pack) throws Exception {
        // Outline clock when renewal is paused, filled clock otherwise.
        return ContextCompat.getDrawable(
                context,
                pack.isPauseRenewal()
                        ? sa.friendimobile.vm.R.drawable.ic_outline_clocks
                        : sa.friendimobile.vm.R.drawable.ic_filled_clock);
    }

    private static void setStatusIcon(Holder holder, Drawable drawable) throws Exception {
        holder.binding.clockIcon.setImageDrawable(drawable);
    }

    private CharSequence buildTimeSegmentLabel(ServicePack pack) throws Exception {
        // With the time segment flag on, the plain label is shown without a segment prefix
        if (FeatureGate.isEnabled(FeatureFlag.PACKS_TIME_SEGMENT)) {
            return context.getString(sa.friendimobile.vm.R.string.scr_3100_ad_lbl_unlimited_validity);
        }

        // Without the flag the key ends with the pack's segment, so a segment of 2 gives
        // general_plan_time_segment_label_2. If isNotEmpty rejects the lookup, the plain label is
        // used.
        String timeSegmentKey = "general_plan_time_segment_label_" + pack.getTimeSegment();
        String segmentLabel =
                LocaleStrings.getStringFromResourcesOrLokalise(context, timeSegmentKey);

        if (ViewUtils.isNotEmpty(segmentLabel)) {
            // The label reads as the bold segment text, then " - ", then the unlimited-validity
            // text.
            SpannedTextBuilder builder = new SpannedTextBuilder();
            builder.openSpan(new StyleSpan(Typeface.BOLD));
            builder.appendString(segmentLabel);
            builder.closeSpan();
            builder.appendString(" - ");
            builder.appendString(context.getString(sa.friendimobile.vm.R.string.scr_3100_ad_lbl_unlimited_validity));
            return builder.build();
        }

        return context.getString(sa.friendimobile.vm.R.string.scr_3100_ad_lbl_unlimited_validity);
    }

    private static void setTimeSegmentLabel(Holder holder, CharSequence label) throws Exception {
        holder.binding.validityLabel.setText(label);
    }

    private CharSequence buildValidUntilLabel(ServicePack pack) throws Exception {
        // Follows the same steps as buildTimeSegmentLabel, but uses the valid-until text and a
        // single space as the separator.
        if (FeatureGate.isEnabled(FeatureFlag.PACKS_TIME_SEGMENT)) {
            return context.getString(sa.friendimobile.vm.R.string.scr_3100_ad_lbl_valid_until);
        }

        String timeSegmentKey = "general_plan_time_segment_label_" + pack.getTimeSegment();
        String segmentLabel =
                LocaleStrings.getStringFromResourcesOrLokalise(context, timeSegmentKey);

        if (ViewUtils.isNotEmpty(segmentLabel)) {
            SpannedTextBuilder builder = new SpannedTextBuilder();
            builder.openSpan(new StyleSpan(Typeface.BOLD));
            builder.appendString(segmentLabel);
            builder.closeSpan();
            builder.appendString(" ");
            builder.appendString(context.getString(sa.friendimobile.vm.R.string.scr_3100_ad_lbl_valid_until));
            return builder.build();
        }

        return context.getString(sa.friendimobile.vm.R.string.scr_3100_ad_lbl_valid_until);
    }

    private static void setValidUntilLabel(Holder holder, CharSequence label) throws Exception {
        holder.binding.validityLabel.setText(label);
    }

    private void bindPlanType(Holder holder) {
        // Both the name and the logo URL come from the plan type; getValue() must be non-null for
        // the toString call.
        holder.binding.valueLabel.setText(servicePack.getPlanType().getName(context));
        ThemeImageResolver.loadImageDirect(
                context,
                ThemeImageResolver.getContentServiceLogoUrl(servicePack.getPlanType().getValue().toString()),
                holder.binding.serviceImage);
    }

    private void setDividerVisible(Holder holder, boolean isVisible) {
        // Shows loadingView while isLoading is true and removes it from layout otherwise.
        ViewUtils.setVisibleOrGone(holder.binding.loadingView, isVisible);
    }

    private void applyHorizontalMargins(Holder holder, boolean isVisible) {
        if (!isVisible) {
            return;
        }

        int margin = DimensionUtils.dpToPx(context, 12f);
        // Assumes contentLayout's params are RecyclerView.LayoutParams and throws
        // ClassCastException otherwise.
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) holder.binding.contentLayout.getLayoutParams();
        layoutParams.setMarginEnd(margin);
        layoutParams.setMarginStart(margin);
        // Passing the params back makes the view apply the new margins.
        holder.binding.contentLayout.setLayoutParams(layoutParams);
    }

    private void bindPackDetails(Holder holder, ServicePack pack) {
        // The clock shows only for the three renewable charging types, yet its drawable is loaded
        // for every pack.
        ViewUtils.setVisibleOrGone(
                holder.binding.clockIcon,
                EnumUtils.containsEnum(
                        pack.getChargingType(),
                        BundleType.Renewable,
                        BundleType.StandaloneRenewable,
                        BundleType.ConsumptionBasedRenewable));

        addDisposableCallable(
                () -> getStatusIcon(pack),
                drawable -> setStatusIcon(holder, drawable));

        // A null expiry hides the date line and shows the unlimited-validity label instead of
        // valid-until.
        if (pack.getExpiryDate() == null) {
            ViewUtils.hide(holder.binding.validityDateLabel);
            addDisposableCallable(
                    () -> buildTimeSegmentLabel(pack),
                    label -> setTimeSegmentLabel(holder, label));
        } else {
            ViewUtils.show(holder.binding.validityDateLabel);
            holder.binding.validityDateLabel.setText(
                    DateTimeUtils3.formatDateTimeLabel(pack.getExpiryDate()));

            addDisposableCallable(
                    () -> buildValidUntilLabel(pack),
                    label -> setValidUntilLabel(holder, label));
        }
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        if (servicePack == null) {
            return;
        }
        // Must come before the helpers below, since each of them reads context.
        context = holder.binding.contentLayout.getContext();
        bindPlanType(holder);
        bindPackDetails(holder, servicePack);
        applyHorizontalMargins(holder, showMargins);
        setDividerVisible(holder, isLoading);
    }

    public static class Holder extends EpoxyHolder {
        /**
         * Set in bindView; null until Epoxy attaches a view.
         */
        ValidityCardBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ValidityCardBinding.bind(itemView);
        }
    }
}
