/*
 * Binds one help-center article row in search results: the title with the query's first match
 * coloured, an optional content line, a topic image loaded by Glide, and a click that hands the
 * article to the listener. The holder keeps the Glide target between binds so a recycled row can
 * cancel the previous image load before starting a new one.
 */
package app.helpsearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.SearchHeaderBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.helpcenter.HelpCenterSearchListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.HelpCenterArticle;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class HelpArticleItem extends BaseRxController<HelpArticleItem.HelpArticleHolder> {

	HelpCenterArticle article;

	String query;

	Context context;

	boolean showContent;


	HelpCenterSearchListener listener;


	private void onArticleClicked(View view) throws Exception {
		listener.onArticleSelected(article);
	}

	@Override
	public void bind(@NonNull HelpArticleHolder holder) {
		super.bind(holder);
		// With no article the row keeps whatever an earlier bind left and gets no click handler.
		if (article == null) {
			return;
		}

		context = holder.binding.getRoot().getContext();

		// highlight the first match of the query in the title
		if (query != null && article.getName().toLowerCase().contains(query.toLowerCase())) {
			SpannableString str = new SpannableString(article.getName());
			// Both sides are lowercased so the index matches the test above; for title "Reset PIN"
			// and query "pin" the start is 6 and the end 9, colouring "PIN".
			int startSearch = str.toString().toLowerCase().indexOf(query.toLowerCase());
			int endSearch = startSearch + query.length();
			ForegroundColorSpan spanProduct = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_interactive_primary));
			str.setSpan(spanProduct, startSearch, endSearch, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			holder.binding.lblTitle.setText(str);
		} else {
			holder.binding.lblTitle.setText(article.getName());
		}
		if (showContent) {
			ViewUtils.show(holder.binding.lblDescription);
			holder.binding.lblDescription.setText(article.getContent());
		} else {
			ViewUtils.hide(holder.binding.lblDescription);
		}

		String endpoint = ThemeImageResolver.getFaqTopicImageUrl(article.getTopicId());
		// A load still running for this holder's earlier article is cancelled first.
		GlideProvider.getGlide(holder.binding.getRoot().getContext()).clear(holder.imageTarget);
		if (ViewUtils.isNotEmpty(endpoint)) {
			ViewUtils.show(holder.binding.imgSearch);
			// The target is stored on the holder so the clear call above can reach it on the next
			// bind.
			holder.imageTarget = GlideProvider.getGlide(holder.binding.getRoot().getContext())
				.load(endpoint)
				.into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
					@Override
					public void onLoadCleared(@Nullable Drawable drawable) {
						// Shows whatever drawable Glide passes when the load is cleared, so the
						// old image is not left on a recycled row.
						holder.binding.imgSearch.setImageDrawable(drawable);
					}

					@Override
					public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> animation) {
						holder.binding.imgSearch.setImageDrawable(resource);
					}
				});
		} else {
			ViewUtils.hide(holder.binding.imgSearch);
		}
		// Clicks are bound on the content view rather than on the root.
		addRxClick(holder.binding.content,this::onArticleClicked);
	}

	public static class HelpArticleHolder extends EpoxyHolder {
		SearchHeaderBinding binding;
		com.bumptech.glide.request.target.CustomTarget<Drawable> imageTarget;

		@Override
		protected void bindView(@NonNull View itemView) {
			binding = SearchHeaderBinding.bind(itemView);
		}
	}

}
