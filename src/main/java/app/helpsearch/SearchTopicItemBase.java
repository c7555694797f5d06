/*
 * Base row that shows one section title in the help search list. Its holder inflates
 * TitleLabelBinding from the item view. bind then fills the label either from a string resource or
 * from a plain string.
 */
package app.helpsearch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.binding.TitleLabelBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class SearchTopicItemBase extends BaseRxController<SearchTopicItemBase.SearchTopicHolder> {

    /**
     * Holds the view binding created in bindView, which bind reads on every call.
     */
    public static class SearchTopicHolder extends EpoxyHolder {
        TitleLabelBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TitleLabelBinding.bind(itemView);
        }
    }

    String title;
    @StringRes
    int stringRes;

    @Override
    public void bind(@NonNull SearchTopicHolder holder) {
        super.bind(holder);
        // A stringRes of 0 means none was set, because Android never gives 0 as a valid resource
        // id. When both are set, the resource wins and title is ignored.
        if (stringRes != 0) {
            try {
                holder.binding.lblTitle.setText(holder.binding.getRoot().getContext().getString(
                        stringRes));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.binding.lblTitle.setText(title);
        }
    }

}
