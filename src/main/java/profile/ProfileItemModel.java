/*
 * Epoxy model for one profile settings card: setters supply the item and a listener, Epoxy creates
 * a ProfileItemHolder that binds the settings_item view, and bind copies the item's icon and title
 * into that view and registers a click that passes the item's type to the listener's
 * onAccountSelected.
 */
package profile;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.SettingsItemBinding;
import app.ui.contract.DashboardCallback;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;

/**
 * One card of the profile settings grid (settings_item): the item's icon and label. A click hands
 * the item's type to the listener.
 */
public class ProfileItemModel extends BaseRxController<ProfileItemModel.ProfileItemHolder> {

    private ProfileSettingsItem itemModel;
    private DashboardCallback profileItemsListener;

    public ProfileItemModel setItemModel(ProfileSettingsItem itemModel) {
        this.itemModel = itemModel;
        return this;
    }

    public ProfileItemModel setProfileItemsListener(DashboardCallback profileItemsListener) {
        this.profileItemsListener = profileItemsListener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.settings_item;
    }

    @Override
    protected ProfileItemHolder createNewHolder(@NonNull android.view.ViewParent parent) {
        return new ProfileItemHolder();
    }

    @Override
    public void bind(@NonNull ProfileItemHolder holder) {
        super.bind(holder);
        // With no item set, nothing is shown and this bind registers no click.
        if (itemModel == null) return;
        holder.binding.imgSettingsItem.setImageResource(itemModel.getIcon());
        holder.binding.lblItemName.setText(itemModel.getTitle());
        addRxClick(holder.binding.itemLayout, this::onItemClick);
    }

    private void onItemClick(View view) throws Exception {
        // With no listener set, a click does nothing.
        if (profileItemsListener != null) {
            profileItemsListener.onAccountSelected(itemModel.getType());
        }
    }

    public static class ProfileItemHolder extends EpoxyHolder {

        /**
         * Set by bindView when Epoxy attaches the holder's view, before bind reads it.
         */
        SettingsItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SettingsItemBinding.bind(itemView);
        }
    }
}
