/*
 * Binds a storefront banner card: on bind it takes the view's context, loads the banner image when
 * the card has an image key, and sets the card's click to notify the list listener. The Glide
 * request is built on the io scheduler and applied to the image view on the main thread, and the
 * subscription is passed to addDisposable. The context field must be set in bind before
 * buildImageRequest runs, because the request is built from it.
 */
package app.plans.storefront;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.bumptech.glide.GenericTransitionOptions;

import app.binding.VerticalCardBinding;

import app.rx.android.MainThreads;

import io.reactivex.Observable;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

import app.rx.Schedulers;

import okhttp.tracing.Trace;

public abstract class BannerCardModel extends BaseRxController<BannerCardModel.BannerCardHolder> {

    public CardItem cardItem;
    private Context context;
    /**
     * Package-private and set from outside; it must be non-null by the time a click reaches
     * openItemDetails.
     */
    SfPlanViewAllListController.CardItemListener listController;

    // Runs the click between the trace's enter and exit calls
    private static void trackedItemClick(BannerCardModel model, CardItem item, View view) {
        Trace.onClickEnter(view);
        // The exit call is made on both paths, so the trace is closed even when the listener
        // throws; the Throwable is then rethrown unchanged.
        try {
            model.openItemDetails(item, view);
            Trace.onClickExit();
        } catch (Throwable th) {
            Trace.onClickExit();
            throw th;
        }
    }

    private void openItemDetails(CardItem cardItem, View view) {
        listController.onCardItemSelected(cardItem);
    }


    /**
     * Builds from the context field set in bind. The URL comes from the card's image key, and the
     * placeholder and the predefined thumbnail request show until the image fades in. It is
     * declared to throw Exception so it can serve as the fromCallable body.
     */
    private GlideRequestBuilder buildImageRequest(CardItem card) throws Exception {
        return GlideProvider.getGlide(context)
                .load(ThemeImageResolver.getStorefrontCardBannerUrl(card.getImageKey()))
                .placeholder(R.drawable.banner_right_image)
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .thumbnail(ThemeImageResolver.getPredefinedPlaceholderRequest());
    }

    private static void applyBannerImage(VerticalCardBinding binding, GlideRequestBuilder request) throws Exception {
        request.into(binding.imgVerticalCard);
    }

    private void bindBannerClick(VerticalCardBinding binding, CardItem cardItem) {
        BannerCardModel model = this;
        binding.cardView.setOnClickListener(view -> trackedItemClick(model, cardItem, view));
    }

    private void loadBanner(VerticalCardBinding binding, CardItem cardItem) {
        // With no image key, no request is made and the image view is not touched.
        if(ViewUtils.isNotEmpty(cardItem.getImageKey())) {
            BannerCardModel model = this;
            // Building the request runs on io, and into() runs on the main thread because it
            // touches the view.
            addDisposable(Observable.fromCallable(() -> model.buildImageRequest(cardItem))
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreads.mainThread())
                    .subscribe(request -> applyBannerImage(binding, request)));
        }
    }


    @Override
    public void bind(@NonNull BannerCardModel.BannerCardHolder holder) {
        super.bind(holder);
        // Set before loadBanner, whose request reads this context.
        context = holder.binding.cardView.getContext();
        loadBanner(holder.binding, cardItem);
        bindBannerClick(holder.binding, cardItem);
    }

    /**
     * bindView fills binding once per view, before bind reads holder.binding.
     */
    public static class BannerCardHolder extends EpoxyHolder {
        VerticalCardBinding binding;
        @Override
        protected void bindView(@NonNull View view) {
            binding = VerticalCardBinding.bind(view);
        }
    }
}
