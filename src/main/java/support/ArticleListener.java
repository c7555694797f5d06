/*
 * Receives the help-center article the user selected.
 */
package support;

import sa.dalnevan.vm.model.HelpCenterArticle;

public interface ArticleListener {
    void onArticleSelected(HelpCenterArticle article);
}
