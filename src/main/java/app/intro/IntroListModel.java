/*
 * Binds one intro item into a ContentListBinding row: the title and subtitle texts, the main icon
 * loaded through Glide into an AwardIconTarget, and an optional nested list of sub items. bind
 * stores the row's Context first, because both the text lookups and the icon request read that
 * field. The item is written by IntroGeneralEpoxyModel.setItem.
 */
package app.intro;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ContentListBinding;

import app.glide.FadeInTransitionFactory;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.intro.IntroCategory;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * EpoxyModel for rendering a single intro item with its icon and an optional list of sub items.
 */
public abstract class IntroListModel extends BaseRxController<IntroListModel.IntroListHolder> {
    /**
     * Written by the generated subclass. When it is null, bind draws nothing.
     */
    IntroItem item;

    /**
     * Taken from the bound view in bind. loadIcon needs it to get the Glide instance.
     */
    private Context context;

    private GlideRequestBuilder loadIcon() throws Exception {
        // Resolves the item's main icon name to a URL and attaches two fade-in transitions one
        // after the other.
        return GlideProvider.getGlide(context).load(ThemeImageResolver.getIntroImageUrl(item.getMainIcon())).transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fadein)).transition(com.bumptech.glide.GenericTransitionOptions.with(new FadeInTransitionFactory()));
    }

    private void loadIconInto(ContentListBinding view, GlideRequestBuilder request) throws Exception {
        request.into(new AwardIconTarget(view));
    }

    private void bindContent(ContentListBinding view) {
        // Awards show the subtitle as the headline and the title below it
        if (item.getType()==IntroCategory.Awards.getId()) {
            view.tvTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context,
                    item.getSubtitle()));
            view.tvSubTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context,
                    item.getTitle()));
        } else {
            view.tvTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context,
                    item.getTitle()));
            view.tvSubTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context,
                    item.getSubtitle()));
        }

        // loadIcon is passed as a method reference, so the request is built inside
        // addDisposableCallable, and its result goes to loadIconInto for this row's view.
        addDisposableCallable(this::loadIcon, request -> this.loadIconInto(view, request));

        if (item.getListItems() != null && item.getListItems().size() > 0) {
            // Example: an item whose type equals the Features id gets the Features style, while an
            // Awards id or any unlisted id falls through to Awards.
            ViewUtils.setVisibleOrGone(view.rvContent, true);
            // Testimonials, Features and AppFeatures keep their own style; every other type gets the Awards style in the sub list.
            view.rvContent.setAdapter(new IntroSubItemAdapter(item.getListItems(), item.getType()==IntroCategory.Testimonials.getId() ? IntroCategory.Testimonials : item.getType()==IntroCategory.Features.getId() ? IntroCategory.Features : item.getType()==IntroCategory.AppFeatures.getId() ? IntroCategory.AppFeatures : IntroCategory.Awards));
        } else {
            // A null or empty sub list hides rvContent, so a recycled row does not show the sub
            // items of an earlier item.
            ViewUtils.setVisibleOrGone(view.rvContent, false);
        }
    }

    @Override
    public void bind(@NonNull IntroListHolder holder) {
        // With no item there is nothing to read, and context stays as an earlier bind left it.
        if (item == null) return;

        context = holder.binding.getRoot().getContext();
        bindContent(holder.binding);
    }

    public static class IntroListHolder extends EpoxyHolder {
        ContentListBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ContentListBinding.bind(itemView);
        }
    }
}
