/*
 * Fetches help-center content from the repository and exposes each result as a single live event.
 * Both loads show the progress spinner on subscribe and hide it on termination. They send errors
 * to the base error consumer and add their subscription to the shared composite disposable.
 */
package app.help;

import app.repository.HelpCenterRepository;

import sa.dalnevan.vm.model.HelpCenterResponse;
import sa.dalnevan.vm.model.usagesummary.HelpCenterSuggestedResponse;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.LocaleStrings;

public class HelpCenterViewModel extends BaseViewModel2 {

  private final HelpCenterRepository repository;
  private final SingleLiveEvent2<HelpCenterResponse> helpCenter = new SingleLiveEvent2<>();
  private final SingleLiveEvent2<HelpCenterSuggestedResponse> suggested = new SingleLiveEvent2<>();
  private String number;

  public HelpCenterViewModel(HelpCenterRepository repository) {
    this.repository = repository;
  }

  public SingleLiveEvent2<HelpCenterResponse> getHelpCenter() {
    return helpCenter;
  }

  public SingleLiveEvent2<HelpCenterSuggestedResponse> getSuggestedResponse() {
    return suggested;
  }

  public String getNumber() {
    return number;
  }

  public void loadHelpCenter(String number) {
    // The number is stored before the request starts, so getNumber returns the last requested
    // number even if that request fails.
    this.number = number;
    // Both loads pass a localized string resolved from the same literal key.
    compositeDisposable.add(repository.getHelpCenterArticle(number, LocaleStrings.localize("friendi_saudi_"))
        .doOnSubscribe(consumerProgressSpinner())
        .doOnTerminate(terminateProgressSpinner())
        .subscribe(helpCenter::postValue, errorConsumer()));
  }

  public void loadSuggested() {
    compositeDisposable.add(repository.getSuggestedHelp(LocaleStrings.localize("friendi_saudi_"))
        .doOnSubscribe(consumerProgressSpinner())
        .doOnTerminate(terminateProgressSpinner())
        .subscribe(suggested::postValue, errorConsumer()));
  }
}
