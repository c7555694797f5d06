/*
 * Binds one storefront banner card into a RecyclerView item: bind sizes the container, restores
 * the holder's saved text colours, applies the card's themed colours, localized title and subtitle
 * and an optional remote image, then installs a click handler. The context taken from the bound
 * view is stored first because the sizing, text and image steps all read it. Themed colours are
 * looked up by key and parsed one at a time, so a bad value leaves that view at its reset default.
 * A click is routed by the card's CTA type to either the learn-more or the select callback of the
 * listener.
 */
package app.plans.storefront;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.bumptech.glide.GenericTransitionOptions;

import app.binding.BannerBinding;

import okhttp.tracing.Trace;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.util.DrawUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeColors;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class BannerModel extends BaseRxController<BannerModel.BannerHolder> {

    /**
     * Set from the bound container on each bind and read by the layout, text and image steps; it
     * is null until the first bind.
     */
    private Context context;
    public CardItem cardItem;

    public boolean fullWidth;

    /**
     * Receives card clicks and must be set before any click arrives, as dispatchCtaClick calls it
     * directly.
     */
    SfPlanViewAllListController.CardItemListener listener;

    @Override
    public void bind(@NonNull BannerModel.BannerHolder holder) {
        super.bind(holder);
        // Must come first: applyLayoutParams, bindContent and loadBannerImage all read this field.
        context = holder.binding.container.getContext();
        applyLayoutParams(holder.binding);
        // A recycled holder may still carry colours set for a previous card; restoring the layout
        // defaults here means a colour that fails to parse below leaves the default rather than
        // the earlier card's colour.
        holder.resetTextColors();
        bindContent(holder.binding);
        bindClickListener(holder.binding);
    }

    private void bindClickListener(BannerBinding holder) {
        holder.container.setOnClickListener(v -> handleClick(this, v));
    }

    private static void handleClick(BannerModel model, View view) {
        Trace.enterClick(view);
        // exitClick sits in finally so the click trace is closed even if the listener throws.
        try {
            model.dispatchCtaClick(view);
        } finally {
            Trace.exitClick();
        }
    }

    private void dispatchCtaClick(View view) {
        // The four tap CTAs open the learn-more flow; every other CTA value selects the card.
        switch (cardItem.getCta()) {
            case TYPE_CTA_MNP_TAP, TYPE_CTA_RANDOM_TAP,
                 TYPE_CTA_NUMBER_TAP, TYPE_CTA_SEARCH_TAP:
                listener.onCardItemLearnMore(cardItem);
                break;
            default:
                listener.onCardItemSelected(cardItem);
                break;
        }
    }

    private void bindContent(BannerBinding holder) {

        // Color.parseColor throws on an unparseable string. Each colour is applied on its own, so a
        // failure skips only that colour; text colours were reset to the layout defaults in bind and
        // the background falls back to the fixed default.
        try {
            int bgColor;
            try {
                // A null banner colour is replaced by the default hex before the theme lookup, and
                // any failure in the lookup or the parse falls back to that same default.
                String background = ThemeColors.getBannerBgColor(cardItem.getBannerBackgroundColor() == null ? "#131C35" : cardItem.getBannerBackgroundColor());
                bgColor = Color.parseColor(background);
            } catch (Exception e) {
                bgColor = Color.parseColor("#131C35");
            }
            DrawUtils.setRoundedBackground(context, holder.bannerBackground, R.dimen.size_10, bgColor);
        } catch (Exception ignore) {
        }

        try {

            // The text colour key is built from the card id, e.g. id 7 gives "card_7_text_color";
            // the one colour is applied to both title and subtitle.
            String titleColorHex = ThemeColors.getStorefrontCardBannerTextColor("card_" + cardItem.getId() + "_text_color");
            int titleColor = Color.parseColor(titleColorHex);

            holder.titleText.setTextColor(titleColor);
            holder.subtitleText.setTextColor(titleColor);
        } catch (Exception ignore) {
        }

        try {
            // The CTA's value is used as the lookup key, with the default hex passed instead when
            // the value is null.
            String navigationColorHex = ThemeColors.getStorefrontCardBannerTextColor(cardItem.getCta().getValue() != null ? cardItem.getCta().getValue(): "#131C35");
            int navigationColor = Color.parseColor(navigationColorHex);

            holder.startNowText.setTextColor(navigationColor);
        } catch (Exception ignore) {
        }

        holder.subtitleText.setText(LocaleStrings.getStringFromLokaliseOrResources(context,cardItem.getDescriptionKey()));
        holder.titleText.setText(LocaleStrings.getStringFromLokaliseOrResources(context,cardItem.getTitleKey()));

        if (ViewUtils.isNotEmpty(cardItem.getImageKey())) {
            // The Glide request is built on the io scheduler and applied to the view on the main
            // thread, and the subscription is passed to addDisposable. No image load starts when
            // the image key is empty.
            addDisposable(io.reactivex.Observable.fromCallable(this::loadBannerImage)
                    .subscribeOn(app.rx.Schedulers.io())
                    .observeOn(app.rx.android.MainThreads.mainThread())
                    .subscribe(request -> setBannerImage(holder, request)));
        }

    }

    /**
     * Builds, without starting, a request for the themed banner URL with a placeholder drawable, a
     * fade-in animation and a predefined thumbnail request.
     */
    private GlideRequestBuilder loadBannerImage() throws Exception {
        return GlideProvider.getGlide(context)
                .load(ThemeImageResolver.getStorefrontCardBannerUrl(cardItem.getImageKey()))
                .placeholder(R.drawable.banner_right_image)
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .thumbnail(ThemeImageResolver.getPredefinedPlaceholderRequest());

    }

    private static void setBannerImage(BannerBinding holder, GlideRequestBuilder request) throws Exception {
        request.into(holder.bannerImage);
    }

    private void applyLayoutParams(BannerBinding holder) {
        ViewGroup.MarginLayoutParams params;

        int height = (int) context.getResources().getDimension(R.dimen.banner_height_withmargin);
        int base_margin = (int) context.getResources().getDimension(R.dimen.margin_base);
        // Full-width banners fill the parent and get the base margin on all four sides; otherwise
        // a fixed banner width is used and no margins are set. New params are created on every
        // bind, so nothing carries over from a recycled view.
        if (fullWidth) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height
            );

            params.setMargins(base_margin, base_margin, base_margin, base_margin);
        } else {
            int width = (int) context.getResources().getDimension(R.dimen.banner_width);
            params = new RecyclerView.LayoutParams(width, height);
        }

        holder.container.setLayoutParams(params);
    }

    public static class BannerHolder extends EpoxyHolder {
        BannerBinding binding;
        /**
         * Captured once in bindView, before any card colours are applied, so they hold the
         * layout's own colours for resetTextColors.
         */
        private ColorStateList defaultTitleColors;
        private ColorStateList defaultSubtitleColors;
        private ColorStateList defaultStartNowColors;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = BannerBinding.bind(itemView);
            defaultTitleColors = binding.titleText.getTextColors();
            defaultSubtitleColors = binding.subtitleText.getTextColors();
            defaultStartNowColors = binding.startNowText.getTextColors();
        }

        private void resetTextColors() {
            binding.titleText.setTextColor(defaultTitleColors);
            binding.subtitleText.setTextColor(defaultSubtitleColors);
            binding.startNowText.setTextColor(defaultStartNowColors);
        }
    }
}
