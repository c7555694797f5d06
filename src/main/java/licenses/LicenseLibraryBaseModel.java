/*
 * Shows one license entry: the holder inflates an InfoTitleBinding from the item view, and bind
 * writes the TitleInfo title and info text into its two labels.
 */
package licenses;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.InfoTitleBinding;

import app.model.titleinfo.TitleInfo;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class LicenseLibraryBaseModel extends BaseRxController<LicenseLibraryBaseModel.LicenseLibraryHolder> {

    /**
     * Read on every bind, so it must be set before the model is bound.
     */
    TitleInfo licenseInfo;

    @Override
    public void bind(@NonNull LicenseLibraryHolder holder) {
        super.bind(holder);
        holder.binding.lblTitle.setText(licenseInfo.getTitle());
        holder.binding.lblInfo.setText(licenseInfo.getInfo());
    }

    public static class LicenseLibraryHolder extends EpoxyHolder {

        /**
         * Null until Epoxy calls bindView with the item view.
         */
        InfoTitleBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = InfoTitleBinding.bind(view);
        }
    }
}
