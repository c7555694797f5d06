/*
 * Binds a CardItem into a NotificationCardBinding. It sets title and description text and their
 * color from localized and theme lookups, loads a banner image through Glide off the main thread,
 * and makes a click forward the item to the listener. bind stores the view's Context first,
 * because bindCard and the image request read it. Subclasses fill cardItem and listener before
 * binding.
 */
package app.plans.storefront;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.bumptech.glide.GenericTransitionOptions;

import app.binding.NotificationCardBinding;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeColors;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;
import okhttp.tracing.Trace;

public abstract class PlanCardModelBase extends BaseRxController<PlanCardModelBase.Holder> {
    public CardItem cardItem;
    /**
     * Taken from the card view on each bind; null until the first bind.
     */
    private Context context;
    /**
     * Package-private so subclass setters can write it; read on every card click.
     */
    SfPlanViewAllListController.CardItemListener listener;

    // Wraps the click dispatch in enter/exit trace calls.
    private static void handleClick(PlanCardModelBase model, CardItem cardItem, View view) {
        Trace.enter(view);
        try {
            model.dispatchClick(cardItem, view);
        } finally {
            Trace.exit();
        }
    }

    private void dispatchClick(CardItem cardItem, View view) {
        listener.onCardItemSelected(cardItem);
    }

    /**
     * Runs on the io scheduler through fromCallable. It builds the request from the image key's
     * URL with a placeholder, fade-in transition and predefined thumbnail, but does not start the
     * load.
     */
    private GlideRequestBuilder buildImageRequest(CardItem cardItem) throws Exception {
        return GlideProvider.getGlide(context)
                .load(ThemeImageResolver.getStorefrontCardBannerUrl(cardItem.getImageKey()))
                .placeholder(R.drawable.banner_right_image)
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .thumbnail(ThemeImageResolver.getPredefinedPlaceholderRequest());
    }

    private static void loadImageInto(NotificationCardBinding binding, GlideRequestBuilder imageRequest) throws Exception {
        // Called on the main thread after observeOn, since Glide's into(View) must run there.
        imageRequest.into(binding.imgCard);
    }

    private void bindClickListener(NotificationCardBinding binding, CardItem cardItem) {
        // The lambda captures the cardItem passed to this bind, so a click reports the item from
        // the latest bind.
        binding.card.setOnClickListener(v -> handleClick(PlanCardModelBase.this, cardItem, v));
    }

    private void bindCard(NotificationCardBinding binding, CardItem cardItem) {
        // The theme key is built from the item id, e.g. id 7 gives card_7_text_color.
        // Color.parseColor throws IllegalArgumentException if the returned string is not a valid
        // color.
        int themeOrCMSColor = Color.parseColor(ThemeColors.getStorefrontCardBannerTextColor("card_" + cardItem.getId() + "_text_color"));
        binding.textDescription.setText(LocaleStrings.getStringFromLokaliseOrResources(context, cardItem.getDescriptionKey()));
        binding.textTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context, cardItem.getTitleKey()));
        // A parsed value of -1 is swapped for color_text_primary; any other value is used as is,
        // for both title and description.
        binding.textTitle.setTextColor(themeOrCMSColor == -0x1 ? context.getResources().getColor(R.color.color_text_primary) : themeOrCMSColor);
        binding.textDescription.setTextColor(themeOrCMSColor == -0x1 ? context.getResources().getColor(R.color.color_text_primary) : themeOrCMSColor);
        // With an empty image key no image request is made.
        if (ViewUtils.isNotEmpty(cardItem.getImageKey())) {
            // The subscription is handed to addDisposable, and failures while building or loading
            // go to errorConsumer() instead of surfacing in bind.
            addDisposable(io.reactivex.Observable
                    .fromCallable(() -> buildImageRequest(cardItem))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(imageRequest -> loadImageInto(binding, imageRequest), errorConsumer()));
        }
    }

    @Override
    public void bind(@NonNull PlanCardModelBase.Holder holder) {
        super.bind(holder);
        // Must come before bindCard, which reads context for strings, colors and the Glide
        // request.
        context = holder.binding.card.getContext();
        bindCard(holder.binding, cardItem);
        bindClickListener(holder.binding, cardItem);
    }

    public static class Holder extends EpoxyHolder {
        NotificationCardBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Created once per holder view and reused by every bind of that holder.
            binding = NotificationCardBinding.bind(itemView);
        }
    }
}
