/*
 * Renders a storefront card that is mostly a banner image. Each bind caches the container's
 * Context, sizes the card, puts a rounded background colour behind the image, starts the image
 * load and then attaches a traced click handler. The image request is built on the io scheduler
 * and applied to bannerImage on the main thread, with the subscription passed to addDisposable.
 * Clicks are split by the item's CTA type between a learn-more callback and a select callback on
 * the listener.
 */
package app.plans.storefront;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EpoxyBannerFullImageBinding;

import okhttp.tracing.Trace;

import io.reactivex.Observable;

import app.rx.Schedulers;
import app.rx.android.MainThreads;

import com.airbnb.epoxy.EpoxyHolder;
import com.bumptech.glide.GenericTransitionOptions;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.util.DrawUtils;
import sa.dalnevan.vm.util.ThemeColors;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class FullImageCardBase
    extends BaseRxController<FullImageCardBase.FullImageCardHolder> {

  /**
   * Refreshed from the container on every bind; the later bind steps and loadImage read it.
   */
  private Context context;
  public CardItem cardItem;
  public boolean isSingleBanner;
  SfPlanViewAllListController.CardItemListener listener;

  @Override
  public void bind(@NonNull FullImageCardHolder holder) {
    super.bind(holder);
    // This must run before the three steps below, because each of them, and loadImage, uses
    // context.
    context = holder.binding.container.getContext();

    applyBannerSize(holder.binding);
    bindContent(holder.binding);
    bindClickListener(holder.binding);
  }

  private void bindClickListener(EpoxyBannerFullImageBinding binding) {
    FullImageCardBase model = this;
    binding.container.setOnClickListener(view -> onItemClickTraced(model, view));
  }

  // wraps the click handling in the click trace enter/exit callbacks
  private static void onItemClickTraced(FullImageCardBase model, View view) {
    Trace.onClickEnter(view);
    try {
      model.onItemClick(view);
      Trace.onClickExit();
      return;
    } catch (Throwable e) {
      // The exit call is repeated here so tracing is closed even when the click handler throws;
      // the error is then rethrown unchanged.
      Trace.onClickExit();
      throw e;
    }
  }

  private void bindContent(EpoxyBannerFullImageBinding binding) {
    // The try covers the lookup, the parse and the drawing, so a failure in any of them only skips
    // the background, and the image load below still runs.
    try {
      // A missing background colour falls back to a fixed default string before the theme lookup.
      String colorValue = cardItem.getBannerBackgroundColor() == null ? "#131C35" : cardItem.getBannerBackgroundColor();
      final int bannerColor = Color.parseColor(ThemeColors
          .getBannerBgColor(colorValue));
      // Unlike the big card, the rounded background goes onto bannerImage itself.
      DrawUtils.setRoundedBackground(context, binding.bannerImage, R.dimen.size_10, bannerColor);
    } catch (Exception ex) {
      // an unparsable colour leaves the default background
    }

    // An empty image key means no request is made.
    if (ViewUtils.isNotEmpty(cardItem.getImageKey())) {
      FullImageCardBase model = this;
      addDisposable(
          Observable.fromCallable(() -> model.loadImage())
              .subscribeOn(Schedulers.io())
              .observeOn(MainThreads.mainThread())
              .subscribe(builder -> applyImage(binding, builder)));

    }
  }

  private static void applyImage(EpoxyBannerFullImageBinding binding,
      GlideRequestBuilder builder) throws Exception {
    builder.into(binding.bannerImage);
  }

  private GlideRequestBuilder loadImage() throws Exception {
    // No placeholder drawable is set here; the predefined placeholder request serves as the
    // thumbnail and the final image fades in.
    return GlideProvider.getGlide(context)
        .load(ThemeImageResolver.getStorefrontCardBannerUrl(cardItem.getImageKey()))
        .transition(GenericTransitionOptions.with(R.anim.fadein))
        .thumbnail(ThemeImageResolver.getPredefinedPlaceholderRequest());
  }

  /**
   * Same sizing rule as the big card: a single banner is full width with margin_base on every
   * side, otherwise it is banner_width wide with no margins. Both cases use the
   * banner_height_withmargin height.
   */
  private void applyBannerSize(EpoxyBannerFullImageBinding binding) {
    int margin = (int) context.getResources().getDimension(R.dimen.margin_base);
    ViewGroup.MarginLayoutParams layoutParams;
    int height = (int) context.getResources()
        .getDimension(R.dimen.banner_height_withmargin);
    if (isSingleBanner) {
      layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
      layoutParams.setMargins(margin, margin, margin, margin);
    } else {
      int width = (int) context.getResources().getDimension(R.dimen.banner_width);
      layoutParams = new RecyclerView.LayoutParams(width, height);
    }
    binding.container.setLayoutParams(layoutParams);
  }

  private void onItemClick(View view) {
    // Search, MNP, number and random CTA taps go to the learn-more callback; every other CTA value
    // selects the card.
    switch (cardItem.getCta()) {
      case TYPE_CTA_SEARCH_TAP:
      case TYPE_CTA_MNP_TAP:
      case TYPE_CTA_NUMBER_TAP:
      case TYPE_CTA_RANDOM_TAP:
        listener.onCardItemLearnMore(cardItem);
        break;
      default:
        listener.onCardItemSelected(cardItem);
        break;
    }
  }

  public static class FullImageCardHolder extends EpoxyHolder {

    EpoxyBannerFullImageBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      // The binding is only available after Epoxy has called bindView.
      binding = EpoxyBannerFullImageBinding.bind(itemView);
    }
  }

}
