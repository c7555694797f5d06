/*
 * Turns a list of help-center articles into one FAQ row model per article, each wired to the same
 * click listener. setItems replaces the list and triggers an asynchronous rebuild.
 */
package sa.dalnevan.vm.ui.chat.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import sa.dalnevan.vm.model.HelpCenterArticle;

import app.support.epoxy.FaqArticleModel;

import support.ArticleListener;

public class ChatFAQController extends AsyncEpoxyController {

    private List<HelpCenterArticle> articleList;
    private ArticleListener listener;

    public void addListener(ArticleListener listener){
        this.listener = listener;
    }

    public void setItems(List<HelpCenterArticle> articleList) {
        this.articleList = articleList;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // Model ids come from topic ids, so each topic id should appear only once in a list.
        Stream.of(articleList).forEach(article ->
                new FaqArticleModel().
                id("faqId_" + article.getTopicId()).setArticle(article)
                        .setListener(listener)
                        .addTo(this)
        );
    }
}
