/*
 * Base for the loader row. Its holder binds the inflated item view to a ProgressBinding so the
 * row's child views can be reached.
 */
package app.numberlist.ui;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ProgressBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class LoaderModelBase extends BaseRxController<LoaderModelBase.LoaderHolder> {

    public static class LoaderHolder extends EpoxyHolder {
        ProgressBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Runs with the item view before any bind code reads the binding, so the binding is
            // set by then.
            binding = ProgressBinding.bind(itemView);
        }
    }
}
