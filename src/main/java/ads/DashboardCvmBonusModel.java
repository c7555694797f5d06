/*
 * Epoxy model of one promotion card. The setters fill its fields, bind writes them into the
 * PromotionCardBinding that Holder creates, and equals with hashCode decide whether Epoxy rebinds
 * a card. Each setter calls onMutation before changing a field, as Epoxy requires of model
 * setters. The click handlers only pass the card's AdsDetails to the DashboardListener, which does
 * the work.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyHolder;

import java.util.Objects;

import app.binding.PromotionCardBinding;
import app.dashboard.callbacks.DashboardListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.model.ads.PromotionContentDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * One offer (CVM) card of the dashboard's ad carousel (AdsBannersGroupModel): the offer's banner
 * image, title, subtitle and call-to-action. The card opens the offer's details sheet, the
 * call-to-action runs the offer's action at once, and the close button asks whether to dismiss the
 * offer. A single card takes the carousel's full width.
 */
public class DashboardCvmBonusModel extends BaseRxController<DashboardCvmBonusModel.Holder> {

    /**
     * Share of the carousel's width that one card takes when several cards are shown, so the next
     * card peeks in.
     */
    private static final float CAROUSEL_CARD_WIDTH = 0.85f;

    /**
     * Only whether it is set matters to equals and hashCode; without it the card is shown but
     * takes no clicks.
     */
    @Nullable
    private DashboardListener listener;
    /**
     * True when the carousel shows only this card; it chooses full width over the peeking width.
     */
    private boolean singleItem;
    @Nullable
    private AdsDetails adsDetails;
    @Nullable
    private SimType simType;

    /**
     * onMutation comes first so Epoxy can reject changes to a model that is already added to a
     * controller.
     */
    public DashboardCvmBonusModel setListener(@Nullable DashboardListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public DashboardCvmBonusModel setSingleItem(boolean singleItem) {
        onMutation();
        this.singleItem = singleItem;
        return this;
    }

    public DashboardCvmBonusModel setAdsDetails(@Nullable AdsDetails adsDetails) {
        onMutation();
        this.adsDetails = adsDetails;
        return this;
    }

    /**
     * The SIM kind of the selected number the ads were loaded for.
     */
    public DashboardCvmBonusModel setSimType(@Nullable SimType simType) {
        onMutation();
        this.simType = simType;
        return this;
    }

    @Nullable
    public SimType getSimType() {
        return simType;
    }

    /**
     * Overridden only to return this type, so the setters can be chained after id.
     */
    @Override
    public DashboardCvmBonusModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.promotion_card;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        PromotionCardBinding binding = holder.binding;
        // Width is applied before the details check, so even a card without content gets its
        // width.
        applyWidth(binding);
        PromotionContentDetails details = adsDetails == null ? null : adsDetails.getPromotionContentDetails();
        // Nothing is filled in without promotion content; the card keeps whatever its views
        // already show.
        if (details == null) return;

        binding.lblTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(binding.getRoot().getContext(),
                details.getPromotionTitle()));
        binding.lblSubtitle.setText(LocaleStrings.getStringFromLokaliseOrResources(binding.getRoot().getContext(),
                details.getPromotionSubtitle()));
        // An empty or missing call-to-action title hides the button instead of showing a blank
        // one.
        if (details.getCtaButtonTitle() == null || details.getCtaButtonTitle().isEmpty()) {
            ViewUtils.hide(binding.btnGet);
        } else {
            ViewUtils.show(binding.btnGet);
            binding.btnGet.setText(LocaleStrings.getStringFromLokaliseOrResources(binding.getRoot().getContext(),
                    details.getCtaButtonTitle()));
        }
        ThemeImageResolver.loadImage(binding.getRoot().getContext(),
                ThemeImageResolver.getDashboardBannerUrl(details.getPromotionImage()), binding.imgPromotion);

        // With no listener the card only shows the offer.
        if (listener != null) {
            // The three handlers rely on this check, since each calls listener without a null test
            // of its own.
            addRxClick(binding.card, this::onCardClick);
            addRxClick(binding.btnGet, this::onActionClick);
            addRxClick(binding.actionClose, this::onCloseClick);
        }
    }

    private void applyWidth(PromotionCardBinding binding) {
        View root = binding.getRoot();
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // Layout params are null before the view is attached to a parent; in that case the width
        // is left as it is.
        if (params == null) return;
        if (singleItem) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // widthPixels is the width of the whole display, not of the carousel: on a 1080-pixel
            // screen a card is (int)(1080 × 0.85) = 918 pixels.
            params.width = (int) (root.getResources().getDisplayMetrics().widthPixels * CAROUSEL_CARD_WIDTH);
        }
        root.setLayoutParams(params);
    }

    /**
     * The offer's details sheet (AdsBottomSheet).
     */
    private void onCardClick(View view) throws Exception {
        listener.showAdsInline(adsDetails);
    }

    /**
     * The offer's own action, without the details sheet.
     */
    private void onActionClick(View view) throws Exception {
        listener.showAdsPopup(adsDetails);
    }

    /**
     * Asks whether to dismiss the offer.
     */
    private void onCloseClick(View view) throws Exception {
        listener.showAdsCarousel(adsDetails);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DashboardCvmBonusModel)) return false;
        // super.equals compares the fields of the base model class first.
        if (!super.equals(o)) return false;
        DashboardCvmBonusModel that = (DashboardCvmBonusModel) o;
        // Listeners are compared only by presence, so replacing one listener with another leaves
        // the model equal and Epoxy does not rebind the card.
        return singleItem == that.singleItem
                && (listener == null) == (that.listener == null)
                && Objects.equals(adsDetails, that.adsDetails)
                && simType == that.simType;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: the listener adds 1 or 0, never its own hash, so equal models hash
        // alike.
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (singleItem ? 1 : 0);
        result = 31 * result + (adsDetails != null ? adsDetails.hashCode() : 0);
        result = 31 * result + (simType != null ? simType.hashCode() : 0);
        return result;
    }

    public static class Holder extends EpoxyHolder {
        PromotionCardBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Called by Epoxy with the inflated promotion_card view; bind reads binding only after
            // this.
            binding = PromotionCardBinding.bind(itemView);
        }
    }
}
