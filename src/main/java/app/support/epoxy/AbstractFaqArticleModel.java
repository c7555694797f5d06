/*
 * Binds a help-center article into a recycled card, showing its name and an optional icon loaded
 * through Glide, and wires a click that hands the article to the listener. The subclass's setters
 * fill the fields before bind runs.
 */
package app.support.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ArticleCardBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.HelpCenterArticle;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import support.ArticleListener;

public abstract class AbstractFaqArticleModel extends BaseRxController<AbstractFaqArticleModel.FaqArticleHolder> {


    HelpCenterArticle article;

    ArticleListener listener;

    private void onArticleClicked(View view) throws Exception {
        listener.onArticleSelected(article);
    }

    @Override
    public void bind(@NonNull FaqArticleHolder holder) {
        super.bind(holder);
        // With no article, only the base bind runs and the holder's views keep whatever they last
        // showed.
        if (article == null) return;

        holder.binding.articleName.setText(article.getName());
        // An empty icon URL collapses the icon view, so a recycled card does not keep an earlier
        // article's image. Otherwise the view is made visible again before loading.
        if (article.getIconUrl().isEmpty()) {
            holder.binding.icon.setVisibility(View.GONE);
        } else {
            holder.binding.icon.setVisibility(View.VISIBLE);
            GlideProvider.getGlide(holder.binding.articleName.getContext()).load(article.getIconUrl()).into(holder.binding.icon);
        }

        addRxClick(holder.binding.getRoot(), this::onArticleClicked);
    }


    public class FaqArticleHolder extends EpoxyHolder {
        private ArticleCardBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = ArticleCardBinding.bind(view);
        }
    }

}
