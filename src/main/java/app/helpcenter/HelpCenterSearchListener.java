package app.helpcenter;

import sa.dalnevan.vm.model.HelpCenterArticle;

/**
 * The host of the help-centre search: told when an article of the results is picked, or when the
 * customer asks to talk to support because nothing matched.
 */
public interface HelpCenterSearchListener {

    void onArticleSelected(HelpCenterArticle article);

    void onTalkToUsClicked();
}
