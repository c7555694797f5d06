/*
 * Base for the rates subtitle row. Its holder only creates the view binding for the item view, and
 * no content is set from code.
 */
package app.epoxy.model;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.RatesSubtitleBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class SmsRateTitleModelBase extends BaseRxController<SmsRateTitleModelBase.SmsRateTitleHolder> {

    public static class SmsRateTitleHolder extends EpoxyHolder {
        RatesSubtitleBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Runs once per created item view. The binding is kept in the holder.
            binding = RatesSubtitleBinding.bind(itemView);
        }
    }
}
