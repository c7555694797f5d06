/*
 * Shows a section header whose text is resolved from headerTextRes through the header view's
 * Context at bind time.
 */
package app.dashboard.optionalnavigation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.HeaderTextBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

/**
 * Abstract base for {@link OptionalNavigationHeaderModel}
 */
public abstract class OptionalNavigationHeaderBaseModel extends BaseRxController<OptionalNavigationHeaderBaseModel.OptionalNavigationHeaderHolder> {
    int headerTextRes;

    @Override
    public void bind(@NonNull OptionalNavigationHeaderHolder holder) {
        super.bind(holder);

        Context mContext;
        mContext = holder.binding.headerText.getContext();

        // headerTextRes must be a real string id here. The generated model's reset sets it to 0,
        // which getString cannot resolve, so a reused model needs setHeaderTextRes before it is
        // bound.
        holder.binding.headerText.setText(mContext.getString(headerTextRes));
    }

    public static class OptionalNavigationHeaderHolder extends EpoxyHolder {
        HeaderTextBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = HeaderTextBinding.bind(itemView);
        }
    }
}
