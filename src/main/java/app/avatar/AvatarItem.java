/*
 * Renders one avatar choice in a chooser list. On bind it sets the image from avatarName through
 * ThemeImageResolver, picks a border by comparing avatarName with currentAvatar, and wires a click
 * that hands avatarName to the AvatarSelectionListener. The four package fields are filled through
 * the model subclass's setters before binding.
 */
package app.avatar;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.AvatarImageBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.data_pool_sharing.dialog.controller.ChooseAvatarController.AvatarSelectionListener;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class AvatarItem extends BaseRxController<AvatarItem.AvatarHolder> {

    boolean selected = false;
    String avatarName;
    String currentAvatar;
    AvatarSelectionListener chooseAvatarControllerListener;

    /**
     * Passes this item's own name, not currentAvatar, so the listener learns which tile was
     * tapped.
     */
    private void onAvatarClicked(View view) throws Exception {
        chooseAvatarControllerListener.onAvatarSelected(avatarName);
    }

    /**
     * A solid border marks the chosen tile and a dashed one the others; the match ignores case, so
     * currentAvatar "Cat" with avatarName "cat" gives solid and sets selected. With no
     * currentAvatar, only a tile with an empty name gets the solid border.
     */
    private void updateBackground(AvatarImageBinding binding) {

        if (TextUtils.isEmpty(currentAvatar)) {
            binding.getRoot().setBackgroundResource(!TextUtils.isEmpty(avatarName) ? R.drawable.bg_avatar_dashed_border : R.drawable.bg_avatar_solid_border);
            return;
        }

        if (currentAvatar.equalsIgnoreCase(avatarName)) {
            selected = true;
        }
        binding.getRoot().setBackgroundResource(!currentAvatar.equalsIgnoreCase(avatarName) ? R.drawable.bg_avatar_dashed_border : R.drawable.bg_avatar_solid_border);
    }

    @Override
    public void bind(@NonNull AvatarHolder holder) {
        super.bind(holder);
        holder.binding.avatar.setImageResource(ThemeImageResolver.getDrawableResId(avatarName));
        updateBackground(holder.binding);
        addRxClick(holder.binding.getRoot(), this::onAvatarClicked);
    }

    public static class AvatarHolder extends EpoxyHolder {
        AvatarImageBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = AvatarImageBinding.bind(itemView);
        }
    }
}
