/*
 * Loads help-center content through the repository and publishes each response on one single-shot
 * event that the screen observes. Each of the three load methods subscribes to a repository stream
 * and shows a loading indicator on subscribe. It hides the indicator on terminate and adds the
 * subscription to the inherited compositeDisposable. Successes are posted to helpCenterResult and
 * errors go to the inherited errorConsumer. All three methods post to the same event, so an
 * observer cannot tell which call produced a given response.
 */
package app.helpcenter2;

import app.repository.HelpCenterRepository;

import sa.dalnevan.vm.model.HelpCenterResponse;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.LocaleStrings;

public class HelpCenterViewModel extends BaseViewModel2 {

    private final HelpCenterRepository repository;
    /**
     * Shared output of every load method; postValue is used, so results can be delivered from a
     * background thread.
     */
    private SingleLiveEvent2<HelpCenterResponse> helpCenterResult = new SingleLiveEvent2<>();

    public HelpCenterViewModel(HelpCenterRepository repository) {
        this.repository = repository;
    }

    public SingleLiveEvent2<HelpCenterResponse> getHelpCenterResult() {
        return helpCenterResult;
    }

    public void loadHelpCenter(int topicId) {
        // The language code is resolved again on every call instead of being cached in the view
        // model.
        String language = LocaleStrings.resolveLanguage("friendi_saudi_");
        // Always requests the API source, unlike the two fetch methods, which take the source from
        // the caller.
        compositeDisposable.add(
                repository.getHelpCenter(DataSource.API, topicId, language)
                        .doOnSubscribe(consumerProgressSpinner())
                        .doOnTerminate(terminateProgressSpinner())
                        .subscribe(helpCenterResult::postValue, errorConsumer()));
    }

    /**
     * Uses the plain progress-loading indicator pair, not the spinner pair used by the other two
     * methods.
     */
    public void fetchSectionWithProgress(DataSource dataSource, String topic) {
        compositeDisposable.add(
                repository.getHelpCenterByTopic(dataSource, topic)
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(helpCenterResult::postValue, errorConsumer()));
    }

    /**
     * Calls searchHelpCenter rather than getHelpCenterByTopic, and uses the spinner indicator pair
     * that loadHelpCenter uses.
     */
    public void fetchSectionWithSpinner(DataSource dataSource, String topic) {
        compositeDisposable.add(
                repository.searchHelpCenter(dataSource, topic)
                        .doOnSubscribe(consumerProgressSpinner())
                        .doOnTerminate(terminateProgressSpinner())
                        .subscribe(helpCenterResult::postValue, errorConsumer()));
    }
}
