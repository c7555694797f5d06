/*
 * Binds one tappable arrow row of a data pool screen. editDetailsType picks the row's label, icon
 * and enabled rule, and sharingData decides whether a CONFIGURE row is enabled. Every tap passes
 * that type to detailsControllerListener. bind first caches the view's Context, because the label
 * lookup needs it. It then applies the enabled state, icon, label and click handler in that order.
 * A row with no editDetailsType keeps whatever the recycled view last showed.
 */
package app.dashboard.datapool;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ArrowItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.datapool.SharingListener;
import app.profile.edit.ProfileEditAction;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class DataPoolActionBaseModel extends BaseRxController<DataPoolActionBaseModel.DataPoolActionHolder> {
    /**
     * May be null, but only a CONFIGURE row reads it, and bindEnabledState checks it for null
     * before calling bindEligibility.
     */
    @Nullable
    SharingData sharingData;


    ProfileEditAction editDetailsType;

    SharingListener detailsControllerListener;

    boolean hideDivider;

    /**
     * Cached from the bound view in bind; bindLabelAndIcon relies on it being set before it runs.
     */
    private Context context;

    /**
     * Expects sharingData to be non-null. Active sharing always enables the row. Otherwise the row
     * is enabled only when an eligibility object exists and reports eligible, so a missing
     * eligibility disables it.
     */
    private void bindEligibility(ArrowItemBinding binding) {
        if(sharingData.isActive()){
            applyEnabledState(binding, true);
            return;
        }
        if(sharingData.getEligilbity() == null){
            applyEnabledState(binding, false);
            return;
        }
        if (sharingData.getEligilbity().isEligible()) {
            applyEnabledState(binding, true);
        } else {
            applyEnabledState(binding, false);
        }
    }

    /**
     * Both branches touch the root and the same three views. A recycled row faded to half opacity
     * is therefore restored to full opacity when it is re-enabled.
     */
    private void applyEnabledState(ArrowItemBinding binding, boolean state) {
        if (state) {
            binding.getRoot().setEnabled(true);
            binding.img.setAlpha(1f);
            binding.lblTitle.setAlpha(1f);
            binding.arrow.setAlpha(1f);
        } else {
            binding.getRoot().setEnabled(false);
            binding.img.setAlpha(.5f);
            binding.lblTitle.setAlpha(.5f);
            binding.arrow.setAlpha(.5f);
        }
    }

    private void onActionClicked(View view) throws Exception {
        // detailsControllerListener must be set. It is called for every action without a null check.
        detailsControllerListener.showSharingError(editDetailsType);
    }

    /**
     * bindLabelAndIcon runs right after this in bind and sets the image again for the same three
     * types, so its drawable is the one that shows.
     */
    private void bindIcon(ArrowItemBinding binding) {
        switch (editDetailsType) {
            case CONFIGURE:
                binding.img.setImageResource(R.drawable.ic_edit_configure);
                break;
            case EDIT_NAME:
                binding.img.setImageResource(R.drawable.ic_edit_name);
                break;
            case EDIT_AVATAR:
                binding.img.setImageResource(R.drawable.ic_edit_avatar);
                break;
        }
    }

    private void bindClick(ArrowItemBinding binding) {
        addRxClick(binding.getRoot(), this::onActionClicked);
    }

    /**
     * Only CONFIGURE can end up disabled. Every other type is forced enabled, which also clears a
     * disabled state left on a recycled view.
     */
    private void bindEnabledState(ArrowItemBinding binding) {
        switch (editDetailsType) {
            case CONFIGURE:
                if (sharingData == null)
                    applyEnabledState(binding, false);
                else
                    bindEligibility(binding);
                break;
            default:
                applyEnabledState(binding, true);
                break;
        }
    }

    private void bindLabelAndIcon(ArrowItemBinding binding) {
        switch (editDetailsType) {
            case CONFIGURE:
                binding.lblTitle.setText(context.getString(R.string.scr_3752_lbl_configure));
                binding.img.setImageResource(R.drawable.ic_configure);
                break;
            case EDIT_NAME:
                binding.lblTitle.setText(context.getString(R.string.scr_3752_lbl_edit_name));
                binding.img.setImageResource(R.drawable.ic_edit_family_plan);
                break;
            case EDIT_AVATAR:
                binding.lblTitle.setText(context.getString(R.string.scr_3752_lbl_change_avatar));
                binding.img.setImageResource(R.drawable.ic_change_image);
                break;
        }
    }

    @Override
    public void bind(@NonNull DataPoolActionHolder holder) {
        super.bind(holder);
        // Without a type, none of the switches below can choose a label, icon or state, so binding
        // stops after the superclass step.
        if(editDetailsType == null) return;
        context = holder.binding.getRoot().getContext();

        bindEnabledState(holder.binding);
        bindIcon(holder.binding);
        bindLabelAndIcon(holder.binding);
        // Each bind registers the tap handler on the row's root through the BaseRxController
        // helper, so taps reach onActionClicked.
        bindClick(holder.binding);
    }

    public static class DataPoolActionHolder extends EpoxyHolder {
        ArrowItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ArrowItemBinding.bind(itemView);
        }
    }
}
