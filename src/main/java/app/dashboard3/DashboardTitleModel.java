/*
 * Binds a section header row: the holder binds the header layout once per item view, and bind sets
 * the text from the stored string resource id.
 */
package app.dashboard3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.binding.HeaderTextBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

/**
 * Abstract base for {@link MoreDashboardTitleModel}: a section header of the "more" dashboard
 * whose text is a string resource.
 */
public abstract class DashboardTitleModel extends BaseRxController<DashboardTitleModel.DashboardTitleHolder> {
    /**
     * The value is 0 until updateResHeaderText is called; a real string id is needed before bind,
     * which passes it directly to setText.
     */
    @StringRes
    private int resHeaderText;

    @Override
    public void bind(@NonNull DashboardTitleHolder holder) {
        super.bind(holder);
        holder.binding.headerText.setText(resHeaderText);
    }

    public int getResHeaderText() {
        return resHeaderText;
    }

    public void updateResHeaderText(@StringRes int resHeaderText) {
        this.resHeaderText = resHeaderText;
    }

    /**
     * Holds the view binding so that bind reaches headerText without looking it up again.
     */
    public static class DashboardTitleHolder extends EpoxyHolder {
        HeaderTextBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = HeaderTextBinding.bind(itemView);
        }
    }
}
