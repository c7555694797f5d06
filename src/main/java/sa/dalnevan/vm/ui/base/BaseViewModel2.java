/*
 * Wraps RxJava work and RxBinding view events so every subscription lands in one
 * CompositeDisposable, cleared by clearDisposable and onCleared. Most helpers route failures
 * through errorConsumer to throwError, which closes progress state, logs tracked error codes,
 * broadcasts a session-expiry intent when isErrorCodeMinus10001 holds and otherwise posts the
 * ApiException2 to error. The Default helpers post true to simpleProgressLoading on subscribe and
 * reset it and progressDialog on termination; the dialog variant posts a title and message pair
 * instead. Views observe these SingleLiveEvent2 fields through the getters.
 */
package sa.dalnevan.vm.ui.base;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;

import com.google.android.material.tabs.TabLayout;

import app.events.PaymentCardBus;

import app.feature.FeatureGate;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.network.ApiException2;

import app.repository.BusinessConfigRepository;

import io.reactivex.Observable;

import sa.dalnevan.vm.activity.BaseActivity2;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.TypedServiceError;
import sa.dalnevan.vm.type.CardErrorType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.ParseUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

import app.analytics.event.AnalyticsEvent;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.appcompat.RxSearchView;
import com.jakewharton.rxbinding3.material.RxTabLayout;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import com.jakewharton.rxbinding3.widget.RxRadioGroup;

public abstract class BaseViewModel2 extends ViewModel {
    /**
     * Holds every subscription the helpers create; clear() disposes them and leaves the container
     * usable for new ones.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final SingleLiveEvent2<Boolean> simpleProgressLoading = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> progressLoadingSpinner = new SingleLiveEvent2<>();
    public final SingleLiveEvent2<ApiException2> error = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ApiException2> errorCustom = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<IntegerPair> progressDialog = new SingleLiveEvent2<>();

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * The callable runs on the io scheduler and onNext on the main thread; failures, including a
     * null return which fromCallable turns into a NullPointerException, go to throwError.
     */
    public <T> void addDisposableCallable(Callable<? extends T> observable, final io.reactivex.functions.Consumer<T> onNext) {
        addDisposable(Observable.fromCallable(observable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext, errorConsumer()));
    }

    /**
     * Runs on a new thread per subscription, and failures are only printed, so no progress or
     * error event is posted.
     */
    public <T> void addDisposableCallableSkipError(Callable<? extends T> observable, final io.reactivex.functions.Consumer<T> onNext) {
        addDisposable(Observable.fromCallable(observable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext, Throwable::printStackTrace));
    }

    /**
     * With no scheduler given, the callable runs synchronously on the calling thread during
     * subscribe.
     */
    public <T> void addDisposableCallableSkipErrorMainThread(Callable<? extends T> observable, final io.reactivex.functions.Consumer<T> onNext) {
        addDisposable(Observable.fromCallable(observable)
                .subscribe(onNext, e -> e.printStackTrace()));
    }

    /**
     * doOnTerminate fires on completion or error but not on disposal, which is why clearDisposable
     * resets the same two values itself. On error the progress is reset twice, here and again in
     * throwError.
     */
    public <T> void addDisposableDefault(Observable<T> observable, final io.reactivex.functions.Consumer<T> onNext) {
        compositeDisposable.add(observable
                .doOnSubscribe(simpleProgressLoadingConsumer())
                // Terminate progress
                .doOnTerminate(terminateProgress())
                .subscribe(onNext, errorConsumer()));
    }

    /**
     * Posts the title and message resource ids to progressDialog on subscribe instead of touching
     * simpleProgressLoading; terminateProgress posts null there when the stream ends.
     */
    public <T> void addDisposableDefaultDialog(@StringRes int title, @StringRes int message, Observable<T> observable, final io.reactivex.functions.Consumer<T> onNext) {
        compositeDisposable.add(observable
                .doOnSubscribe(loadingDialogConsumer(title, message))
                // Terminate progress
                .doOnTerminate(terminateProgress())
                .subscribe(onNext, errorConsumer()));
    }

    /**
     * Posts no progress signals; it behaves the same as addDisposableSilentDefault below.
     */
    public <T> void addDisposableNoSubscribes(Observable<T> observable, final io.reactivex.functions.Consumer<T> onNext) {
        compositeDisposable.add(observable.subscribe(onNext, errorConsumer()));
    }

    public <T> void addDisposableSilentDefault(Observable<T> observable, final io.reactivex.functions.Consumer<T> onNext) {
        compositeDisposable.add(observable.subscribe(onNext, errorConsumer()));
    }

    /**
     * Runs synchronously on the calling thread and discards the result; failures are only printed.
     */
    public <T> void addDisposableTrackingEvents(Callable<? extends T> observable) {
        compositeDisposable.add(Observable.fromCallable(observable).subscribe(
                val -> {}, Throwable::printStackTrace
        ));
    }

    public void addEditorAction(TextView editText, final io.reactivex.functions.Consumer<Integer> onNext) {
        addDisposable(RxTextView.editorActions(editText)
                .subscribe(onNext, errorConsumer()));
    }

    public void addQueryTextChanges(SearchView view, final io.reactivex.functions.Consumer<CharSequence> onNext) {
        // debounce runs on the computation scheduler and no observeOn follows, so onNext is called
        // off the main thread with the query text after 250 ms without change.
        addDisposable(RxSearchView.queryTextChanges(view)
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribe(onNext, errorConsumer()));
    }

    public void addRxClick(@Nullable View view, final io.reactivex.functions.Consumer<View> onNext) {
        addRxClick(view, onNext, 1500);
    }

    public void addRxClick(@Nullable View view, final io.reactivex.functions.Consumer<View> onNext, int time) {
        // A null view subscribes nothing, so onNext is never called.
        if (view == null) return;
        // throttleFirst passes the first click and drops others for time ms; with 1500, clicks at
        // 0, 900 and 1600 ms emit at 0 and 1600. Each passed click logs a button_clicked analytics
        // item for TextIdButton or TextIdTextView views before onNext receives the view.
        compositeDisposable.add(RxView.clicks(view)
                .throttleFirst(time, TimeUnit.MILLISECONDS)
                .flatMap(aVoid -> {
                    // Complete Final Analytics
                    if (view instanceof TextIdButton) {
                        AnalyticsEvents2.logScreenItemText("button_clicked",
                                ((TextIdButton) view).getStringResKeyName(),
                                FlowState.buildEventName(),
                                ParseUtils.getViewText(view)
                        );
                    }

                    if (view instanceof TextIdTextView) {
                        AnalyticsEvents2.logScreenItemText("button_clicked",
                                ((TextIdTextView) view).getStringResKeyName(),
                                FlowState.buildEventName(),
                                ParseUtils.getViewText(view)
                        );
                    }

                    return Observable.just(view);
                })
                .subscribe(onNext, errorConsumer()));
    }

    public void addRxCompoundButton(CompoundButton button, final io.reactivex.functions.Consumer<Boolean> onNext) {
        // checkedChanges emits the current checked state on subscribe, so onNext runs once
        // immediately.
        addDisposable(RxCompoundButton.checkedChanges(button)
                .subscribe(onNext, errorConsumer()));
    }

    public void addRxRadiouGroup(RadioGroup button, final io.reactivex.functions.Consumer<Integer> onNext) {
        // Emits the currently checked id on subscribe as well as on each change.
        addDisposable(RxRadioGroup.checkedChanges(button)
                .subscribe(onNext, errorConsumer()));
    }

    public void addRxTabLayout(TabLayout tabLayout, final io.reactivex.functions.Consumer<TabLayout.Tab> onNext) {
        addDisposable(RxTabLayout.selections(tabLayout).subscribe(onNext, errorConsumer()));
    }

    public void addRxTabLayoutSkipInitial(TabLayout tabLayout, final io.reactivex.functions.Consumer<TabLayout.Tab> onNext) {
        // skip(1) drops the first emission, which is the currently selected tab when one is
        // selected at subscribe time.
        addDisposable(RxTabLayout.selections(tabLayout).skip(1).subscribe(onNext, errorConsumer()));
    }

    /**
     * This method filter text with more than 2 characters and wait for 500 millis
     * after every letter change.
     *
     * @param editText {@link TextView}
     * @param onNext   consumer for each emitted text
     */
    public void addTextWatcher(TextView editText, final io.reactivex.functions.Consumer<CharSequence> onNext) {
        // Every text watcher here subscribes on the calling (main) thread.
        // length > 2 means at least three characters. "ab", or clearing the field, never reaches
        // onNext.
        addDisposable(RxTextView.textChanges(editText)
                .debounce(500, TimeUnit.MILLISECONDS)
                // More than 2 characters filter.
                .filter(charSequence -> charSequence.length() > 2)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext, errorConsumer()));
    }

    /**
     * This method wait for 500 millis after every letter change.
     * No character Filter.
     *
     * @param editText {@link TextView}
     * @param onNext   consumer for each emitted text
     */
    public void addTextWatcherNoFilter(TextView editText, final io.reactivex.functions.Consumer<CharSequence> onNext) {
        // observeOn is needed because debounce emits on the computation scheduler.
        addDisposable(RxTextView.textChanges(editText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext, errorConsumer()));
    }

    /**
     * This method wait for mill is parameter after every letter change.
     * No character Filter.
     *
     * @param editText {@link TextView}
     * @param mill     int
     * @param onNext   consumer for each emitted text
     */
    public void addTextWatcherNoFilterMill(TextView editText, int mill, final io.reactivex.functions.Consumer<CharSequence> onNext) {
        // Unlike the other watchers, errors here are only printed and never reach throwError.
        addDisposable(RxTextView.textChanges(editText)
                .debounce(mill, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext, Throwable::printStackTrace));
    }

    /**
     * This method wait for 500 millis after every letter change.
     * No character Filter.
     * <p>
     * It avoids empty first emit.
     *
     * @param editText {@link TextView}
     * @param onNext   consumer for each emitted text
     */
    public void addTextWatcherNoFilterSkipInitial(TextView editText, final io.reactivex.functions.Consumer<CharSequence> onNext) {
        // textChanges emits the current text on subscribe; skipping it means an unchanged field
        // never reaches onNext.
        addDisposable(RxTextView.textChanges(editText)
                .skipInitialValue()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext, errorConsumer()));
    }

    public void addTouchRx(View view, final io.reactivex.functions.Consumer<MotionEvent> onNext) {
        // Every MotionEvent counts toward the throttle, so after the first event the rest of a
        // gesture within 1500 ms, such as the matching up event, is dropped.
        addDisposable(RxView.touches(view)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(onNext, errorConsumer()));
    }

    protected void broadcastSessionExpired(String error) {
        Intent sessionExpired = new Intent();
        sessionExpired.setAction("com.example.carrier.SESSION_EXPIRED");
        sessionExpired.putExtra("intent_message", error);
        // Sent through LocalBroadcastManager, so only receivers registered for this action in the
        // same process get the error text in the intent_message extra.
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(sessionExpired);
    }

    public void clearDisposable() {
        compositeDisposable.clear();
        // Disposed streams never reach doOnTerminate, so the progress flag and dialog are reset
        // here; the spinner is left as it is.
        simpleProgressLoading.postValue(false);
        progressDialog.postValue(null);
    }

    protected io.reactivex.functions.Consumer<Disposable> consumerProgressSpinner() {
        // Paired with terminateProgressSpinner; none of the helpers here attach either, so
        // subclasses compose them into their own streams.
        return disposable -> progressLoadingSpinner.postValue(true);
    }

    protected io.reactivex.functions.Consumer<Throwable> errorConsumer() {
        // Returns a new lambda on each call that forwards to throwError.
        return throwable -> throwError(throwable);
    }

    protected io.reactivex.functions.Consumer<Throwable> errorPayment() {
        return throwable -> {

            LogUtils.logDebugWithTag("BaseViewModel errorConsumer", " throwable in class + " + error.getClass() + " = " + throwable);

            // Differs from throwError in tracking through trackEvent with PAYMENT_ERROR and in
            // replacing the message with a localized one when found.
            final ApiException2 e = ApiException2.fromThrowable(throwable);

            // Close Dialog
            progressDialog.postValue(null);
            simpleProgressLoading.postValue(false);

            // Track Errors
            if (e.isErrorCodeInSet()) {
                AnalyticsEvents2.trackEvent(AnalyticsEvent.PAYMENT_ERROR, String.valueOf(e.getCode()), e.getError(), "Backend");
            }

            // Broadcast this intent for global error
            if (e.isErrorCodeMinus10001()) {
                broadcastSessionExpired(e.getError());
                return;
            }

            // The lookup key is "error_" plus the code, e.g. code 402 gives "error_402"; an empty
            // result keeps the message already in the exception.
            String errorMSg = LocaleStrings.getStringFromResourcesOrLokalise(BaseActivity2.getInstance(), "error_" + e.getCode());
            if (ViewUtils.isNotEmpty(errorMSg)) {
                e.setError(errorMSg);
            }
            error.postValue(e);
        };
    }

    public BusinessConfig getBusinessConfig() {
        // blockingSingle blocks the calling thread until the cached source completes, and throws
        // if it emits no item or more than one.
        return BusinessConfigRepository.getInstance()
                .getBusinessConfig(DataSource.CACHE)
                .blockingSingle();
    }

    public SingleLiveEvent2<ApiException2> getErrorCustomResponse() {
        return errorCustom;
    }

    public SingleLiveEvent2<ApiException2> getErrorResponse() {
        return error;
    }

    public SingleLiveEvent2<IntegerPair> getProgressDialog() {
        return progressDialog;
    }

    public SingleLiveEvent2<Boolean> getProgressLoadingSpinner() {
        return progressLoadingSpinner;
    }

    public SingleLiveEvent2<Boolean> getSimpleProgressLoading() {
        return simpleProgressLoading;
    }

    public boolean isFeatureAvailable(FeatureFlag featureFlag) {
        return FeatureGate.isEnabled(featureFlag);
    }

    protected io.reactivex.functions.Consumer<Disposable> loadingDialogConsumer(int title, int message) {
        IntegerPair id = IntegerPair.newBuilder()
                .setFirstValue(title)
                .setSecondValue(message)
                .build();
        // The pair is built once, so every subscription using the returned consumer posts the same
        // instance.
        return disposable -> progressDialog.postValue(id);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes all subscriptions when the ViewModel is destroyed, so no callback runs against
        // it afterwards.
        compositeDisposable.clear();
    }

    protected void removeDisposable(Disposable disposable) {
        // Disposes only the given subscription; it stays in compositeDisposable until the next
        // clear.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    protected io.reactivex.functions.Consumer<Disposable> simpleProgressLoadingConsumer() {
        return disposable -> simpleProgressLoading.postValue(true);
    }

    protected io.reactivex.functions.Action terminateProgress() {
        return () -> {
            simpleProgressLoading.postValue(false);
            progressDialog.postValue(null);
        };
    }

    protected io.reactivex.functions.Action terminateProgressSpinner() {
        return () -> progressLoadingSpinner.postValue(false);
    }

    protected void throwError(Throwable throwable) {
        final ApiException2 e = ApiException2.fromThrowable(throwable);

        // Close Dialog
        progressDialog.postValue(null);
        simpleProgressLoading.postValue(false);

        // Track Errors
        if (e.isErrorCodeInSet()) {
            AnalyticsEvents2.logError("payment_error", String.valueOf(e.getCode()), e.getError(), "Backend");
        }

        // Broadcast this intent for global error
        if (e.isErrorCodeMinus10001()) {
            broadcastSessionExpired(e.getError());
            return;
        }
        error.postValue(e);
    }
    protected void errorConsumer(Throwable throwable) {

        // Same steps as throwError with a debug log first; unlike the no-argument errorConsumer,
        // this overload handles the throwable directly rather than returning a consumer.
        LogUtils.logDebugWithTag("BaseViewModel errorConsumer", " throwable in class + " + error.getClass() + " = " + throwable);

        final ApiException2 e = ApiException2.fromThrowable(throwable);

        // Close Dialog
        progressDialog.postValue(null);
        simpleProgressLoading.postValue(false);

        // Track Errors
        if (e.isErrorCodeInSet()) {
            AnalyticsEvents2.logError("payment_error", String.valueOf(e.getCode()), e.getError(), "Backend");
        }

        // Broadcast this intent for global error
        if (e.isErrorCodeMinus10001()) {
            broadcastSessionExpired(e.getError());
            return;
        }

        error.postValue(e);
    }

    public <T> void addDisposableNoSubscribes(Observable<T> observable, final io.reactivex.functions.Consumer<T> onNext, final io.reactivex.functions.Consumer<Throwable> onError) {
        // The caller's onError replaces throwError, and no progress signal is posted.
        compositeDisposable.add(observable.subscribe(onNext, onError));
    }

    public <T> void addDisposableDefault(Observable<T> observable) {
        // Items are discarded; only progress state and errors reach the UI.
        compositeDisposable.add(observable
                .doOnSubscribe(simpleProgressLoadingConsumer())
                // Terminate progress
                .doOnTerminate(terminateProgress())
                .subscribe(val -> {
                }, errorConsumer()));
    }

    public void addRxClick(final io.reactivex.functions.Consumer<View> onNext,View ...view ) {
        // Each view gets its own subscription and 1500 ms throttle, so quick taps on two different
        // views both pass; an empty argument list subscribes nothing.
        for(View v:view) {
            compositeDisposable.add(RxView.clicks(v).throttleFirst(1500, TimeUnit.MILLISECONDS).flatMap(aVoid -> {
                        // Complete Final Analytics
                        if (v instanceof TextIdButton) {
                            AnalyticsEvents2.logScreenItemText("button_clicked",
                                    ((TextIdButton) v).getStringResKeyName(),
                                    FlowState.buildEventName(),
                                    ParseUtils.getViewText(v)
                            );
                        }

                        if (v instanceof TextIdTextView) {
                            AnalyticsEvents2.logScreenItemText("button_clicked",
                                    ((TextIdTextView) v).getStringResKeyName(),
                                    FlowState.buildEventName(),
                                    ParseUtils.getViewText(v)
                            );
                        }

                        return Observable.just(v);
                    })
                    .subscribe(onNext, errorConsumer()));
        }
    }


    public void addTextWatcherNoFilter(TextView editText,int duration, final io.reactivex.functions.Consumer<CharSequence> onNext) {
        // Unlike the millisecond overloads, duration is in seconds: 2 waits two seconds after the
        // last change.
        addDisposable(RxTextView.textChanges(editText)
                .debounce(duration, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext, Throwable::printStackTrace));
    }

    public <T> void addDisposableDefault(Observable<T> observable, final io.reactivex.functions.Consumer<T> onNext, final io.reactivex.functions.Consumer<Throwable> onError) {
        // terminateProgress still resets progress on error, but the error itself goes only to
        // onError.
        compositeDisposable.add(observable
                .doOnSubscribe(simpleProgressLoadingConsumer())
                // Terminate progress
                .doOnTerminate(terminateProgress())
                .subscribe(onNext, onError));
    }

    protected io.reactivex.functions.Consumer<Throwable> errorConsumer(CardErrorType cardErrorType) {

        return throwable -> {

            LogUtils.logDebugWithTag("BaseViewModel errorConsumer", " throwable in class + " + error.getClass() + " = " + throwable);

            final ApiException2 e = ApiException2.fromThrowable(throwable);

            // Close Dialog
            progressDialog.postValue(null);
            simpleProgressLoading.postValue(false);

            // Track Errors
            if (e.isErrorCodeInSet()) {
                AnalyticsEvents2.logError("payment_error", String.valueOf(e.getCode()), e.getError(), "Backend");
            }

            // Broadcast this intent for global error
            if (e.isErrorCodeMinus10001()) {
                broadcastSessionExpired(e.getError());
                return;
            }

            // Instead of posting to error, the failure is published on PaymentCardBus tagged with
            // cardErrorType, so only that bus's subscribers see it.
            PaymentCardBus.getInstance().publish(new TypedServiceError(cardErrorType,e));
        };
    }

}
