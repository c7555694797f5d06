/*
 * Binds one social network row. bind fills a SocialItemBinding with an icon loaded for typeString
 * and a title looked up under the key "general_" followed by typeString. bind sets the context
 * field from the icon view before calling bindTypeLabel, which reads that field, so this order
 * must be kept.
 */
package socialmedia;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SocialItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class SocialMediaBase extends BaseRxController<SocialMediaBase.SocialMediaHolder> {
    private Context context;
    String typeString;
    String url;

    private void bindTypeLabel(SocialMediaHolder holder, String typeString, String url) {
        ThemeImageResolver.loadImage(context, ThemeImageResolver.getPackSocialNetworkUrl(typeString), holder.binding.imgSocial);
        holder.binding.socialTitle.setText(
                LocaleStrings.getStringFromLokaliseOrResources(
                        holder.binding.imgSocial.getContext(),
                        "general_"+ typeString
                )
        );
    }

    @Override
    public void bind(@NonNull SocialMediaHolder holder) {
        super.bind(holder);
        // A null typeString leaves the row's icon and title as they were, after the base bind has
        // run.
        if (typeString == null) {
            return;
        }

        context = holder.binding.imgSocial.getContext();

        bindTypeLabel(holder, typeString,url);
    }

    public static class SocialMediaHolder extends EpoxyHolder {
        SocialItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SocialItemBinding.bind(itemView);
        }
    }
}
