/*
 * Base Epoxy model for a loading row; its holder binds the inflated view to LoadingBinding so
 * subclasses reach the views through binding.
 */
package evtalia.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.LoadingBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class LoadingItemBase extends BaseRxController<LoadingItemBase.LoadingItemHolder> {
  static class LoadingItemHolder extends EpoxyHolder {
    LoadingBinding binding;

    @Override
    protected void bindView(@NonNull View view) {
      binding = LoadingBinding.bind(view);
    }
  }
}
