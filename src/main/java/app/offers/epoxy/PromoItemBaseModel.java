/*
 * Binds one promo offer row in an Epoxy list. bind first takes the context from the row layout,
 * then fills the month label, name, description and apply button from offer, promotion,
 * processType and isBottomSheetOffers, and last wires the button to onOfferClicked. The fields are
 * package-private so the generated PromoItemModel can set, compare and reset them. The holder
 * builds the row's view binding once per view in bindView. bindViews reads the context field, so
 * bind has to store it before calling bindViews.
 */
package app.offers.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.EpoxyAvailableOfferItemBinding;
import app.offers.listeners.OnOfferActionListener;
import app.model.process.JourneyType;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Promo Item Model
 */
public abstract class PromoItemBaseModel extends BaseRxController<PromoItemBaseModel.PromoItemHolder> {

    /**
     * The offer this row shows; when it is null, bind stops after super.bind and the views keep
     * whatever an earlier bind left in them.
     */
    OfferItem offer;
    OnOfferActionListener listener;
    PlanDetails promotion;
    JourneyType processType;
    Boolean isBottomSheetOffers;

    /**
     * Picks which of the listener's two no-argument callbacks to call from offer.isApplied(), read
     * at tap time rather than at bind time.
     */
    private void onOfferClicked(View view) throws Exception {
        if(!offer.isApplied()){
            listener.onClickAppliedOffer();
        } else {
            listener.onClickNotAppliedOffer();
        }
    }

    /**
     * Set from the row layout on each bind and read by bindViews for strings, plurals and colors;
     * it stays null until the first bind with an offer.
     */
    private Context context;

    /**
     * Passes onOfferClicked as a method reference to addRxClick for the apply button; its throws
     * clause fits the handler type addRxClick expects.
     */
    private void bindRxClick(PromoItemHolder holder) {
        addRxClick(holder.binding.btnApplyOffer, this::onOfferClicked);
    }

    /**
     * An offer without a type returns before any view is touched, so a recycled row keeps the
     * month label, texts and button from its previous bind.
     */
    private void bindViews(PromoItemHolder holder) {
         if (offer.getOfferType() == null){
             return;
         }

        // promotion may be missing, in which case the offer is shown as not available
        int monthDuration = promotion != null ? PromotionPlanUtils.toBillingCycles(promotion.getPromotionDuration()) : 0;
        // A positive count such as 3 goes to getQuantityString both as the quantity that picks the
        // plural form and as its format argument, and then the label is shown; zero or less hides
        // the label and frees its space.
        if (monthDuration > 0) {
                String months = context.getResources().getQuantityString(R.plurals.general_plural_month, monthDuration, monthDuration);
                holder.binding.tvOfferMonth.setText(months);
                ViewUtils.show(holder.binding.tvOfferMonth);
              } else {
           ViewUtils.setVisibleOrGone(holder.binding.tvOfferMonth, false);
        }

            // Each case rewrites the name, description color and button for its offer type; any
            // other type only gets the month label set above.
            switch (offer.getOfferType()) {
                case ESIM_DOUBLE_DATA:
                    holder.binding.offerName.setText(context.getString(R.string.src_3800_lbl_double_data));
                    holder.binding.offerDescription.setText(context.getString(R.string.src_3800_lbl_comes_with_eSim_selection));
                    // The description color is reset to the normal foreground on every bind
                    // because the not-available path turns it to the error color, and a reused
                    // view would otherwise keep red text.
                    holder.binding.offerDescription.setTextColor(ContextCompat.getColor(context,R.color.foreground_1));
                    // Only an applied offer inside the bottom sheet gets the button that depends
                    // on the journey; every other case shows the apply label at size 13.
                    if (offer.isApplied() && isBottomSheetOffers) {
                        switch (processType) {
                            case FAMILY:
                            case ONBOARDING:
                                holder.binding.btnApplyOffer.setText(context.getString(R.string.scr_1400_btn_remove));
                                // TextView.setTextSize with a bare number takes scaled pixels, so
                                // the remove label is drawn smaller than the apply label's 13.
                                holder.binding.btnApplyOffer.setTextSize(10);
                                if (promotion == null) {
                                    holder.binding.offerDescription.setText(context.getString(R.string.scr_1400_lbl_not_available));
                                    holder.binding.offerDescription.setTextColor(ContextCompat.getColor(context, R.color.error));
                                }
                                break;
                            // For SELFCARE the button is only made visible, and its text stays
                            // whatever an earlier bind set.
                            case SELFCARE:
                                ViewUtils.show(holder.binding.btnApplyOffer);
                                break;
                        }
                    } else {
                        holder.binding.btnApplyOffer.setText(context.getString(R.string.src_3800_btn_apply));
                        holder.binding.btnApplyOffer.setTextSize(13);
                    }
                    break;
                case UNLIMITED_MINUTES:
                case DOUBLE_DATA:
                    holder.binding.offerName.setText(context.getString(R.string.scr_3810_f_lbl_unlimited_minutes));
                    holder.binding.offerDescription.setTextColor(ContextCompat.getColor(context,R.color.foreground_1));
                    // Without a promotion the description becomes the not-available message in the
                    // error color; with one, the plural month string from monthDuration is
                    // formatted into the info text.
                    if (promotion == null) {
                        holder.binding.offerDescription.setText(context.getString(R.string.scr_1400_lbl_not_available));
                        holder.binding.offerDescription.setTextColor(ContextCompat.getColor(context,R.color.error));
                    } else {
                        String months = context.getResources().getQuantityString(R.plurals.general_plural_month, monthDuration, monthDuration);
                        holder.binding.offerDescription.setText(String.format(context.getString(R.string.scr_3810_f_lbl_unlimited_minutes_info),months));
                    }
                    ViewUtils.setVisibleOrGone(holder.binding.btnApplyOffer,offer.isApplied());
                    ViewUtils.setVisibleOrGone(holder.binding.btnApplyOffer,offer.isOfferRemovable());
                    break;
            }
    }

    /**
     * super.bind runs before the null check, so the base class binding happens even for a model
     * that has no offer.
     */
    @Override
    public void bind(@NonNull PromoItemHolder holder) {
        super.bind(holder);
        if (offer == null) {
            return;
        }
        context = holder.binding.layout.getContext();
        bindViews(holder);
        bindRxClick(holder);
    }

    /**
     * Created by the generated model's createNewHolder; bindView turns the inflated row into its
     * view binding so bindViews can reach the child views.
     */
    public static class PromoItemHolder extends EpoxyHolder {
        EpoxyAvailableOfferItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyAvailableOfferItemBinding.bind(itemView);
        }
    }

}
