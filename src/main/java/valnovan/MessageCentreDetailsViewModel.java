/*
 * View model for one message's details. It loads the message by id through the repository, shows
 * and hides a progress spinner around the request, and publishes the message HTML once through a
 * single-shot live event.
 */
package valnovan;

import app.repository.EvtaLiaRepository;

import sa.dalnevan.vm.model.evtalia.EvtaLiaDetailsResponse;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class MessageCentreDetailsViewModel extends BaseViewModel2 {
    private final EvtaLiaRepository repository;
    /**
     * Filled from the repository's background callback through postValue. As a single live event
     * it is meant to be delivered once.
     */
    private final SingleLiveEvent2<String> messageHtml = new SingleLiveEvent2<>();

    public MessageCentreDetailsViewModel(EvtaLiaRepository repository) {
        this.repository = repository;
    }

    private void onMessageLoaded(EvtaLiaDetailsResponse response) throws Exception {
        // A null response posts nothing, so observers keep their previous state.
        if (response != null) {
            messageHtml.postValue(response.getMessagesHTML());

        }
    }

    public SingleLiveEvent2<String> getMessageHtml() {
        return messageHtml;
    }

    public void loadMessageDetails(Integer id) {
        // The subscription goes into compositeDisposable so the view model's cleanup can dispose
        // it. The spinner shows on subscribe and hides on terminate, whether the call succeeds or
        // fails. Errors go to errorConsumer.
        this.compositeDisposable.add(repository.getMessageDetails(id)
                .doOnSubscribe(consumerProgressSpinner())
                .doOnTerminate(terminateProgressSpinner())
                .subscribe(this::onMessageLoaded, errorConsumer()));
    }

}
