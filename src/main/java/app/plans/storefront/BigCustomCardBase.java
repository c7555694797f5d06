/*
 * Renders a storefront banner card in a RecyclerView through Epoxy. Each bind first caches the
 * container's Context, then sizes the card, fills the title, subtitle and call-to-action text and
 * colours from the CardItem, and wires a click that reports the item to the listener. The banner
 * image request is built as a Glide request on the io scheduler and applied to the view on the
 * main thread; the subscription is handed to addDisposable. The cardItem, isSingleBanner and
 * listener fields must be set before bind, because every step reads them.
 */
package app.plans.storefront;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EpoxyBigCardCustomBinding;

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
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeColors;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class BigCustomCardBase
    extends BaseRxController<BigCustomCardBase.BigCustomCardHolder> {

  /**
   * Item drawn by this card; every bind step reads it, so it must be set before the card is bound.
   */
  public CardItem cardItem;
  public boolean isSingleBanner;
  /**
   * Taken from the bound container on each bind; the later bind steps read it, and so does
   * loadImage on the io thread.
   */
  private android.content.Context context;
  SfPlanViewAllListController.CardItemListener listener;

  @Override
  public void bind(@NonNull BigCustomCardHolder holder) {
    super.bind(holder);
    // This must come first, because applyBannerSize, bindContent and loadImage all read context.
    context = holder.binding.container.getContext();
    applyBannerSize(holder.binding);
    bindContent(holder.binding, cardItem);
    bindClickListener(holder.binding, cardItem);
  }

  private void bindClickListener(EpoxyBigCardCustomBinding binding, CardItem item) {
    BigCustomCardBase model = this;
    // The lambda captures this model and the item as they were at bind time, then routes the click
    // through the static tracing wrapper.
    binding.container.setOnClickListener(view -> onItemClickTraced(model, item, view));
  }

  // wraps the click handling in the click trace enter/exit callbacks
  private static void onItemClickTraced(BigCustomCardBase model, CardItem item, View view) {
    Trace.onClickEnter(view);
    try {
      model.onItemClick(item, view);
      Trace.onClickExit();
      return;
    } catch (Throwable e) {
      // Exit is called on the throwing path as well as the normal one, so each enter gets exactly
      // one exit and the original error still propagates to the caller.
      Trace.onClickExit();
      throw e;
    }
  }

  private void bindContent(EpoxyBigCardCustomBinding binding, CardItem item) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot read, and nothing
    // here catches it, so an unreadable theme colour makes the bind itself fail.
    final int bannerColor = Color.parseColor(ThemeColors
        .getBannerBgColor(item.getBannerBackgroundColor()));

    // The key is built from the item id: for example, id 7 gives "card_7_text_color".
    final int textColor = Color.parseColor(ThemeColors
        .getStorefrontCardBannerTextColor("card_" + item.getId() + "_text_color"));

    binding.subtitleText
        .setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getDescriptionKey()));
    binding.titleText
        .setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getTitleKey()));
    binding.titleText.setTextColor(textColor);
    // The CTA's value serves as the string key for the button label.
    binding.startNowText
        .setText(LocaleStrings.getStringFromLokaliseOrResources(context, item.getCta().getValue()));

    DrawUtils.setRoundedBackground(context, binding.bannerBackground, R.dimen.size_10, bannerColor);

    // No image request is built when the image key is empty.
    if (ViewUtils.isNotEmpty(item.getImageKey())) {
      BigCustomCardBase model = this;
      // loadImage builds the Glide request on the io scheduler. The into() call has to run on the
      // main thread, so the result is observed there before applyImage attaches it.
      addDisposable(
          Observable.fromCallable(() -> model.loadImage(item))
              .subscribeOn(Schedulers.io())
              .observeOn(MainThreads.mainThread())
              .subscribe(builder -> applyImage(binding, builder)));
    }
  }

  private static void applyImage(EpoxyBigCardCustomBinding binding,
      GlideRequestBuilder builder) throws Exception {
    builder.into(binding.bannerImage);
  }

  /**
   * The banner_right_image drawable shows while the image loads, the predefined placeholder
   * request serves as a thumbnail, and the final image fades in.
   */
  private GlideRequestBuilder loadImage(CardItem item) throws Exception {
    return GlideProvider.getGlide(context)
        .load(ThemeImageResolver.getStorefrontCardBannerUrl(item.getImageKey()))
        .placeholder(R.drawable.banner_right_image)
        .transition(GenericTransitionOptions.with(R.anim.fadein))
        .thumbnail(ThemeImageResolver.getPredefinedPlaceholderRequest());
  }

  /**
   * A single banner fills the parent's width and gets margin_base on all four sides; otherwise the
   * card takes the fixed banner_width with no margins. New params are made on each bind, so a
   * recycled view never keeps margins from an earlier single-banner bind.
   */
  private void applyBannerSize(EpoxyBigCardCustomBinding binding) {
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

  private void onItemClick(CardItem item, View view) {
    // Every click reports the item as selected, so listener must be set before the card can be
    // tapped.
    listener.onCardItemSelected(item);
  }

  public static class BigCustomCardHolder extends EpoxyHolder {

    EpoxyBigCardCustomBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      // The binding stays null until Epoxy calls bindView with the inflated item view.
      binding = EpoxyBigCardCustomBinding.bind(itemView);
    }
  }

}
