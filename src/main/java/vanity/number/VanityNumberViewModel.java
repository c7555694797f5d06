/*
 * Runs number searches and vanity loads through the repository and posts results to single-event
 * streams that the fragment observes. First-page searches report progress through the base class's
 * consumers and send errors to errorResponse. Later pages use this class's loading stream and the
 * base class's errorConsumer. Each subscription is added to the inherited compositeDisposable, and
 * values are published with postValue.
 */
package vanity.number;

import app.network.ApiException2;
import app.repository.NumberRepository;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import sa.dalnevan.vm.model.NumberSearchResponse;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class VanityNumberViewModel extends BaseViewModel2 {

    private final NumberRepository repository;

    private final SingleLiveEvent2<NumberSearchResponse> searchResults = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Boolean> loading = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<NumberSearchResponse> moreResults = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<VanityDetailsList> vanities = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<ApiException2> errorResponse = new SingleLiveEvent2<>();

    public VanityNumberViewModel(NumberRepository repository) {
        this.repository = repository;
    }

    /**
     * loading is posted true on subscribe and false on terminate, so the spinner clears after both
     * success and error.
     */
    public void loadMoreNumbers(String title, int page, String id) {
        compositeDisposable.add(repository
                .searchNumbers(title, page, id)
                .doOnSubscribe(this::startLoading)
                .doOnTerminate(this::stopLoading)
                .subscribe(moreResults::postValue, errorConsumer()));

    }

    /**
     * Uses the base class's progress consumers; failures go to postError through
     * throwableConsumer.
     */
    public void searchNumbers(String title, int page, String id) {
        compositeDisposable.add(repository
                .searchNumbers(title, page, id)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(searchResults::postValue, throwableConsumer()));
    }

    public SingleLiveEvent2<ApiException2> getErrorResponse2() {
        return errorResponse;
    }

    public SingleLiveEvent2<Boolean> getSimpleProgressLoading2() {
        return loading;
    }

    public SingleLiveEvent2<VanityDetailsList> getVanities() {
        return vanities;
    }

    public SingleLiveEvent2<NumberSearchResponse> getMoreSearchResults() {
        return moreResults;
    }

    public SingleLiveEvent2<NumberSearchResponse> getSearchResults() {
        return searchResults;
    }

    /**
     * The source value decides where the repository reads; results go to vanities.
     */
    public void loadVanities(DataSource source) {
        addDisposableDefault(
                repository.getNumberModel(source),
                vanities::postValue);
    }

    private void startLoading(Disposable disposable) throws Exception {
        loading.postValue(true);
    }

    private void stopLoading() throws Exception {
        loading.postValue(false);
    }

    /**
     * Wraps any throwable with ApiException2.fromThrowable; the fragment observes this stream only
     * when debug logging is on.
     */
    private void postError(Throwable throwable) throws Exception {
        ApiException2 apiException = ApiException2.fromThrowable(throwable);
        errorResponse.postValue(apiException);
    }

    protected Consumer<Throwable> throwableConsumer() {
        return this::postError;
    }
}
