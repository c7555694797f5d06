/*
 * Base for screen view models that collects RxJava and RxBinding subscriptions in one
 * CompositeDisposable and sends their outcome to two event holders: a loading flag and a parsed
 * VirginError. Helpers that show progress set the flag to true on subscribe and to false when the
 * stream ends. Errors that go through errorConsumer also reset the flag and post the parsed error,
 * which the screen reads through getErrorResponse. Subscriptions are cleared when the ViewModel is
 * cleared, or earlier through clearDisposable or forceClearDisposables.
 */
package sa.dalnevan.vm.chat.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import logging.AppLog;

import io.reactivex.Observable;

import sa.dalnevan.vm.chat.application.Chat;
import sa.dalnevan.vm.chat.network.VirginError;

import app.rx.Schedulers;
import app.rx.android.MainThreads;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Holds every subscription made through these helpers. clear() disposes them but keeps the
     * container usable, so helpers still work after clearDisposable.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final SingleLiveEvent<Boolean> simpleProgressLoading = new SingleLiveEvent<>();
    private final SingleLiveEvent<VirginError> error = new SingleLiveEvent<>();

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public <T> void addDisposableDefault(Observable<T> observable, Consumer<T> clickListener) {
        // doFinally runs on completion, on error or on disposal, so the flag returns to false even
        // when the stream is cleared before it ends.
        compositeDisposable.add(observable
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doFinally(terminateProgress())
                .subscribe(clickListener, errorConsumer()));
    }

    /**
     * Never sets the loading flag to true; errors still post false and the parsed error through
     * errorConsumer.
     */
    public <T> void addDisposableNoSubscribes(Observable<T> observable, Consumer<T> clickListener) {
        compositeDisposable.add(observable
                .subscribe(clickListener, errorConsumer()));
    }

    /**
     * Errors go to errorListener instead of errorConsumer, so no VirginError is posted and only
     * doFinally resets the loading flag.
     */
    public <T> void addDisposableDefault(Observable<T> observable, Consumer<T> clickListener, Consumer<Throwable> errorListener) {
        compositeDisposable.add(observable
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doFinally(terminateProgress())
                .subscribe(clickListener, errorListener));
    }

    public void addEditorAction(TextView textView, Consumer<Integer> consumer) {
        addDisposable(RxTextView.editorActions(textView).
                subscribe(consumer, errorConsumer()));
    }

    /**
     * throttleFirst passes one click and then drops others for 500 ms: taps at 0, 200 and 600 ms
     * deliver only the ones at 0 and 600.
     */
    public void addRxClick(View view, Consumer<Unit> consumer) {
        compositeDisposable.add(RxView
                .clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(consumer, errorConsumer()));
    }

    public void addTextWatcher(TextView editText, Consumer<CharSequence> textWatcher) {
        // Emits only after typing pauses for 500 ms and the text has at least three characters, so
        // "ab" is dropped and "abc" is delivered; observeOn runs the consumer on the main thread.
        addDisposable(RxTextView.textChanges(editText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter(p -> p.length() > 2)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreads.mainThread())
                .subscribe(textWatcher, errorConsumer()));
    }

    public void addTextWatcherNoFilter(TextView editText, Consumer<CharSequence> textWatcher) {
        addDisposable(RxTextView.textChanges(editText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreads.mainThread())
                .subscribe(textWatcher, errorConsumer()));
    }

    public void addTextWatcherNoFilterSkipInitial(TextView editText, Consumer<CharSequence> textWatcher) {
        // skipInitialValue drops the text RxBinding emits on subscribe, so only later edits reach
        // the consumer.
        addDisposable(RxTextView.textChanges(editText).skipInitialValue()
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreads.mainThread())
                .subscribe(textWatcher, errorConsumer()));
    }

    public void addTextWatcherNoFilterSkipInitialNoDebounce(TextView editText, Consumer<CharSequence> textWatcher) {
        addDisposable(RxTextView.textChanges(editText).skipInitialValue()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreads.mainThread())
                .subscribe(textWatcher, errorConsumer()));
    }

    /**
     * Unlike forceClearDisposables, this also posts false, so a progress indicator left on by a
     * cleared stream is turned off.
     */
    public void clearDisposable() {
        compositeDisposable.clear();
        simpleProgressLoading.postValue(false);
    }

    protected Consumer<Throwable> errorConsumer() {
        return throwable -> {
            AppLog.i("BaseViewModel errorConsumer throwable in class + " + error.getClass() + " = " + throwable);
            // The throwable is converted with parseVirginError before posting, so observers of
            // getErrorResponse receive a VirginError and not the raw exception.
            VirginError error = VirginError.parseVirginError(throwable);
            simpleProgressLoading.postValue(false);
            if (Chat.isAppInDebug) {
                throwable.printStackTrace();
            }
            this.error.postValue(error);
        };
    }


    public void forceClearDisposables() {
        compositeDisposable.clear();
    }

    public SingleLiveEvent<VirginError> getErrorResponse() {
        return error;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }

    protected void removeDisposable(Disposable disposable) {
        // Disposes the given subscription but leaves it in compositeDisposable; null and already
        // disposed values are ignored.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    protected Consumer<Disposable> simpleProgressLoadingConsumer() {
        return disposable -> simpleProgressLoading.postValue(true);
    }

    protected Action terminateProgress() {
        return () -> simpleProgressLoading.postValue(false);
    }
}
