/*
 * Loads number data and server time and runs number actions through repositories, posting each
 * result into a one-shot live event that the UI observes. Each network call shows progress when
 * subscribed and ends it when finished, and it routes errors to the shared error consumer; every
 * subscription goes into the base class's disposables. Server time from fetchExpiry is held in the
 * timer event and advanced locally by startTimer, which also posts a tick on each interval.
 */
package app.numbers;

import android.util.Log;

import androidx.annotation.NonNull;

import app.repository.InfoRepository;
import app.repository.MnpRepository;
import app.repository.NumberRepository;
import app.repository.PlanRepository3;
import app.repository.ProductRepository;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.model.mnp.MnpCancelResponse;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

import app.time.DateTimeHolder;

import app.rx.android.MainThreads;

public class NumberViewModel extends BaseViewModel2 {

    private final NumberRepository service;
    private final ProductRepository productRepository;
    private final InfoRepository userRepository;

    /**
     * Set to true after a successful activation or MNP cancel; both actions share this one event.
     */
    private final SingleLiveEvent2<Boolean> actionDone = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<NumberDetails> details = new SingleLiveEvent2<>();
    /**
     * Holds the last server time; onTick changes the held object in place instead of posting a new
     * value.
     */
    private final SingleLiveEvent2<DateTimeHolder> timer = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> tick = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> response = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MyNumbers> myNumbers = new SingleLiveEvent2<>();
    private final PlanRepository3 mnpService;

    public NumberViewModel(NumberRepository service, ProductRepository productRepository, InfoRepository userRepository, PlanRepository3 mnpService) {
        this.service = service;
        this.productRepository = productRepository;
        this.userRepository = userRepository;
        this.mnpService = mnpService;
    }

    /**
     * The response body and status are not inspected; any success emission counts as done.
     */
    private void onResponseSuccess(Response first) throws Exception {
        actionDone.postValue(true);
    }

    private void onMnpSuccess(MnpCancelResponse mnpCancelResponse) throws Exception {
        actionDone.postValue(true);
    }

    /**
     * Emits the number details unchanged; the product response only decides when they are emitted.
     */
    private static ObservableSource<NumberDetails> buildProductRequest(NumberDetails numberDetails, ProductResponse productResponse) throws Exception {
        return Observable.just(numberDetails);
    }

    private ObservableSource<NumberDetails> fetchProducts(NumberDetails numberDetails) throws Exception {
        // flatMap emits once per product response, so details reach the UI only after products
        // load, and a product failure ends the chain with an error instead.
        return productRepository.getProducts().flatMap(productResponse -> buildProductRequest(numberDetails, productResponse));
    }

    // Advances the held time by one 10-second tick
    private void onTick(Long aLong) throws Exception {
        // interval emits 0 at once on start, so the first emission does not advance the time.
        // Later values 1, 2 and 3 each add 10 seconds, so after three of them the held time is 30
        // seconds later. With no server time loaded, only the tick is posted.
        if (timer.getValue() != null && aLong > 0) {
            DateTimeHolder dateTimeHolder = timer.getValue();
            dateTimeHolder.updateTime(dateTimeHolder.getUtcDateTime().plusSeconds(10));
        }
        // Posted on every emission, including the first, so observers can redraw from the held
        // time.
        tick.postValue(true);
    }

    private static void logError(Throwable throwable) throws Exception {
        Log.d("!!!", "error " + throwable.getMessage());
    }

    private static void ignoreResult(Response voidResponse) throws Exception {
    }

    public void fetchResponse() {
        compositeDisposable.add(service.resetNumbers()
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doFinally(terminateProgress())
                .subscribe(response::postValue,
                        errorConsumer()));
    }

    public void fetchExpiry() {
        compositeDisposable.add(userRepository.getServerTime()
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doFinally(terminateProgress())
                .subscribe(timer::postValue,
                        errorConsumer()));
    }

    public SingleLiveEvent2<Boolean> getActionDone() {
        return actionDone;
    }

    @NonNull
    public DateTime getExpiryDateTime() {
        // Until fetchExpiry has posted a value, this falls back to the device's current time in
        // UTC.
        if (timer.getValue() == null) {
            return new DateTime(DateTimeZone.UTC);
        }
        return timer.getValue().getUtcDateTime();
    }

    public void fetchMyNumbers() {
        compositeDisposable.add(service.getMyNumbersByType(DataSource.API)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doFinally(terminateProgress())
                .subscribe(myNumbers::postValue,
                        errorConsumer()));
    }

    public SingleLiveEvent2<Response<Void>> getResponse() {
        return response;
    }

    public SingleLiveEvent2<MyNumbers> getMyNumbers() {
        return myNumbers;
    }

    public SingleLiveEvent2<NumberDetails> getDetails() {
        return details;
    }

    public SingleLiveEvent2<DateTimeHolder> getTimer() {
        return timer;
    }

    public SingleLiveEvent2<Boolean> getTick() {
        return tick;
    }

    public void fetchDetails(String msisdn) {
        compositeDisposable.add(service.getNumberDetails(msisdn)
                .flatMap(this::fetchProducts)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doFinally(terminateProgress())
                .subscribe(details::postValue,
                        errorConsumer()));
    }

    // Ticks every 10 seconds on the main thread
    public void startTimer() {
        // An initial delay of 0 makes the first emission immediate. Errors here are only logged,
        // not sent to errorConsumer, and no progress is shown.
        addDisposable(Observable.interval(0, 10, TimeUnit.SECONDS)
                .observeOn(MainThreads.mainThread())
                .subscribe(this::onTick,
                        NumberViewModel::logError));
    }

    public void submitRequest(String msisdn) {
        compositeDisposable.add(service.activateNumber(msisdn)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doFinally(terminateProgress())
                .subscribe(this::onResponseSuccess,
                        errorConsumer()));
    }

    public void checkMnp(String msisdn) {
        // Uses the MnpRepository singleton instead of the injected mnpService.
        compositeDisposable.add(MnpRepository.getInstance().cancel(msisdn)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doFinally(terminateProgress())
                .subscribe(this::onMnpSuccess,
                        errorConsumer()));
    }

    public void observeSilently() {
        // The success handler throws the response away; only the completion of the call matters
        // here.
        addDisposableSilentDefault(mnpService.clearPlan(),
                NumberViewModel::ignoreResult);
    }
}
