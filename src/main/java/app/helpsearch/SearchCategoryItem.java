/*
 * Base for a category row that carries no data: bind only runs the superclass bind, and the holder
 * wraps the item view in a root-only binding.
 */
package app.helpsearch;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.RootOnlyBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class SearchCategoryItem extends BaseRxController<SearchCategoryItem.SearchCategoryHolder>  {

	@Override
	public void bind(@NonNull SearchCategoryHolder holder) {
		super.bind(holder);

	}

	public static class SearchCategoryHolder extends EpoxyHolder {
		RootOnlyBinding binding;

		@Override
		protected void bindView(@NonNull View itemView) {
			binding = RootOnlyBinding.bind(itemView);
		}
	}
}
