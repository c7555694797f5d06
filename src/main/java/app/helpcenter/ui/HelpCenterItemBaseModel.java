/*
 * Binds one help-center article into a list row. The holder keeps the row's view binding. bind
 * writes the article name into the label and routes taps on the container to the topic listener's
 * onArticleSelected, passing the same article.
 */
package app.helpcenter.ui;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.LabelNameBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.HelpCenterArticle;
import sa.dalnevan.vm.ui.base.BaseRxController;

import topics.HelpCenterTopics;

/**
 * Help Center Article model
 */

public abstract class HelpCenterItemBaseModel extends BaseRxController<HelpCenterItemBaseModel.HelpCenterItemHolder> {

    /**
     * Holder to store/bind layout items
     */
    public static class HelpCenterItemHolder extends EpoxyHolder {
        /**
         * View Binder Ref
         */
        LabelNameBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Called with the row's inflated view; the binding gives bind access to labelName and
            // container.
            binding = LabelNameBinding.bind(itemView);
        }

    }

    /**
     * Help Center Article model data
     */
    @SuppressWarnings({"NullableProblems", "CanBeFinal"})
    HelpCenterArticle article;

    @SuppressWarnings({"NullableProblems", "CanBeFinal"})
    HelpCenterTopics.OnTopicInteractionListener onTopicInteractionListener;

    @Override
    public void bind(@NonNull final HelpCenterItemHolder holder) {
        super.bind(holder);
        // With no article, bind stops after super.bind, so neither the label text nor the click
        // handler is set.
        if (article == null)
            return;

        holder.binding.labelName.setText(article.getName());

        addRxClick(holder.binding.container, this::onArticleClicked);
    }

    /**
     * Handle Article item click
     */
    private void onArticleClicked(View view) throws Exception {
        // Expects a listener to have been set through the model's setter before the row is tapped.
        onTopicInteractionListener.onArticleSelected(article);
    }
}
