package app.help;

import sa.dalnevan.vm.model.HelpCenterTopic;

/**
 * The host of the help-centre content (topics and their articles): told when a topic is picked.
 * The activity that shows a help article implements it.
 */
public interface HelpArticleListener {

    void onTopicClicked(HelpCenterTopic topic);
}
