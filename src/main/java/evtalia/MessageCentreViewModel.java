package evtalia;

import java.util.ArrayList;

import app.repository.EvtaLiaRepository;

import retrofit2.Response;

import sa.dalnevan.vm.model.evtalia.EvtaLiaSummaryResponse;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

/**
 * Message centre list: loads the message summaries page by page and deletes the checked messages.
 */
public class MessageCentreViewModel extends BaseViewModel2 {
    /**
     * Messages asked for per page.
     */
    public static final int PAGE_SIZE = 20;

    private final EvtaLiaRepository repository;

    private final SingleLiveEvent2<EvtaLiaSummaryResponse> summary = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> deleteResult = new SingleLiveEvent2<>();

    /**
     * The last page loaded or being loaded; 0 before the first load.
     */
    private int page = 0;
    private boolean loading = false;
    private boolean lastPageReached = false;

    public MessageCentreViewModel(EvtaLiaRepository repository) {
        this.repository = repository;
    }

    public SingleLiveEvent2<EvtaLiaSummaryResponse> getSummary() {
        return summary;
    }

    public SingleLiveEvent2<Response<Void>> getDeleteResult() {
        return deleteResult;
    }

    /**
     * The first page, shown with the progress indicator. Whatever was loaded before is replaced.
     */
    public void loadFirstPage() {
        page = 1;
        lastPageReached = false;
        loading = true;
        addDisposableDefault(repository.getMessageSummaries(page, PAGE_SIZE), this::onPageLoaded, this::onPageFailed);
    }

    /**
     * The next page, without the progress indicator. Nothing is asked while a page is loading or
     * after a page came back shorter than PAGE_SIZE.
     */
    public void loadNextPage() {
        if (loading || lastPageReached || page == 0)
            return;
        page++;
        loading = true;
        addDisposableNoSubscribes(repository.getMessageSummaries(page, PAGE_SIZE), this::onPageLoaded, this::onPageFailed);
    }

    private void onPageLoaded(EvtaLiaSummaryResponse response) throws Exception {
        loading = false;
        lastPageReached = response.getMessages() == null || response.getMessages().size() < PAGE_SIZE;
        summary.postValue(response);
    }

    private void onPageFailed(Throwable throwable) throws Exception {
        loading = false;
        if (page > 1)
            page--;
        errorConsumer().accept(throwable);
    }

    public boolean isFirstPage() {
        return page <= 1;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLastPageReached() {
        return lastPageReached;
    }

    public void deleteMessages(ArrayList<Integer> messageIds) {
        addDisposableDefault(repository.deleteMessages(messageIds), deleteResult::postValue);
    }
}
