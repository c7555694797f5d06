/*
 * Binds one selectable offer card from offerItem. Title, description and top-image strings are
 * looked up by keys built from the promotion id. A non-empty promo code overrides the title and
 * icon; otherwise the icon is loaded from a URL through Glide. The duration and the applied state
 * set the remaining texts, and tapping the card reports offerItem to listener. bind stores the
 * view's context in a field that the image loaders read later.
 */
package offer.header;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyOffersEngineItemBinding;
import app.model.process.JourneyType;

import com.airbnb.epoxy.EpoxyHolder;

import offers.listeners.OfferSelectListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class ChooseOnePromoItemBaseModel extends BaseRxController<ChooseOnePromoItemBaseModel.ChooseOnePromoItemHolder> {

    /**
     * A null value skips all binding, leaving a recycled view showing whatever it last held.
     */
    OfferItem offerItem;

    OfferSelectListener listener;

    PlanDetails promotion;

    JourneyType processType;

    boolean isBottomSheetOffers;

    boolean isSelected;

    /**
     * Assigned at the start of bind. loadDataIcon and loadDoubleDataIcon read it, so they rely on
     * bind having run first.
     */
    private Context context;


    @Override
    public void bind(@NonNull ChooseOnePromoItemBaseModel.ChooseOnePromoItemHolder holder) {
        super.bind(holder);
        // Nothing below runs, including the click binding, when there is no offer.
        if (offerItem == null) return;

        context = holder.binding.rootLayout.getContext();

        bindPromotionDetails(holder);

        bindButtonClick(holder);

    }

    private void bindButtonClick(ChooseOnePromoItemBaseModel.ChooseOnePromoItemHolder holder) {
        // The whole card, not btnApply, is the click target.
        addRxClick(holder.binding.rootLayout, unit->onPromoClick(unit));
    }

    private void onPromoClick(View unit) throws Exception {
        // With no listener set, a tap does nothing.
        if(listener != null) listener.onOfferSelected(offerItem);
    }

    private void bindPromotionDetails(ChooseOnePromoItemHolder holder) {
        // Each key is a prefix plus the promotion id; for example, id 42 gives "offer_title_42".
        // The empty string adds nothing.
        String offerTitle = LocaleStrings.getStringFromLokaliseOrResources(context, "offer_title_" + "" + offerItem.getPromotionId());
        String offerDescription = LocaleStrings.getStringFromLokaliseOrResources(context, "offer_description_" + "" + offerItem.getPromotionId());
        String imgOffer = LocaleStrings.getStringFromLokaliseOrResources(context, "offer_image_" + "" + offerItem.getPromotionId());

        holder.binding.offerName.setText(offerTitle);
        // Each '%' becomes "&#37" before String.format, which gets no arguments here, so it is not
        // parsed as a format specifier. For example, "50% off" becomes "50&#37 off".
        HtmlTextUtils.setHtmlText(String.format(offerDescription.replace("%", "&#37")), holder.binding.offerDescription);
        // A promo code wins: the title is replaced by the formatted promo-code label and a fixed
        // icon is set, so no remote icon is requested.
        if (offerItem.getPromoCode() != null && !offerItem.getPromoCode().isEmpty()) {
            holder.binding.offerName.setText(String.format(context.getString(R.string.scr_3810_u_lbl_promo_code), offerItem.getPromoCode()));
            holder.binding.imgOfferItem.setImageResource(R.drawable.ic_data);
        } else {
            // loadDataIcon builds the request and applyDataIcon loads it into imgOfferItem.
            addDisposableCallable(() -> loadDataIcon(), builder -> applyDataIcon(holder, builder));
        }
        // An empty string hides the top-image group. Any other value shows it, but the image comes
        // from ThemeImageResolver's URL for the id, not from this string.
        if (!imgOffer.isEmpty()) {
            holder.binding.groupTopImage.setVisibility(View.VISIBLE);

            addDisposableCallable(() -> loadDoubleDataIcon(), builder -> applyDoubleDataIcon(holder, builder));
        } else {
            holder.binding.groupTopImage.setVisibility(View.GONE);
        }
        // A null or zero duration clears the duration text.
        if (offerItem.getPromotionDuration() != null && offerItem.getPromotionDuration() != 0) {
            // The converted count is passed twice, once to pick the plural form and once to fill
            // its placeholder.
            int expirationDuration = PromotionPlanUtils.toBillingCycles(offerItem.getPromotionDuration());
            String offerDuration = context.getResources().getQuantityString(R.plurals.general_plural_month, expirationDuration, expirationDuration);
            holder.binding.offerDuration.setText(offerDuration);
            holder.binding.offerDuration.bringToFront();
            holder.binding.offerDescription.setVisibility(View.VISIBLE);
        } else {
            holder.binding.offerDuration.setText("");
        }
        // The applied look follows offerItem.isSelected(), not the model's own isSelected field.
        if (offerItem.isSelected()) {
            holder.binding.btnApply.setText(R.string.src_3810_lbl_applied);
            holder.binding.btnApply.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
            holder.binding.btnApply.setTextColor(context.getResources().getColor(R.color.color_text_secondary));
        } else {
            holder.binding.btnApply.setText(R.string.src_3800_btn_apply);
            holder.binding.btnApply.setTextColor(context.getResources().getColor(R.color.color_text_interactive_primary));
            // Clearing the end drawable matters on recycled views that still show the delete icon
            // from an applied offer.
            holder.binding.btnApply.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private static void applyDataIcon(ChooseOnePromoItemBaseModel.ChooseOnePromoItemHolder holder, GlideRequestBuilder builder) throws Exception {
        builder.into(holder.binding.imgOfferItem);
    }

    private static void applyDoubleDataIcon(ChooseOnePromoItemBaseModel.ChooseOnePromoItemHolder holder, GlideRequestBuilder builder) throws Exception {
        builder.into(holder.binding.imgDoubleData);
    }

    private GlideRequestBuilder loadDataIcon() throws Exception {
        // clone hands back a separate copy of the configured Glide request for the apply step.
        return GlideProvider.getGlide(context)
                .load(ThemeImageResolver.getOfferUrl(offerItem.getPromotionId()))
                .placeholder(R.drawable.ic_data)
                .clone();
    }

    private GlideRequestBuilder loadDoubleDataIcon() throws Exception {
        return GlideProvider.getGlide(context)
                .load(ThemeImageResolver.getOfferImageUrl(offerItem.getPromotionId()))
                .placeholder(R.drawable.ic_double_data)
                .clone();
    }


    public static class ChooseOnePromoItemHolder extends EpoxyHolder {

        /**
         * Null until bindView runs; every bind step reads views through it.
         */
        EpoxyOffersEngineItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyOffersEngineItemBinding.bind(itemView);
        }
    }
}
