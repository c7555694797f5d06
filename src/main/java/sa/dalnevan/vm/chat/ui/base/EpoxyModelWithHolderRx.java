/*
 * Base for Epoxy models whose views are wired with RxJava and RxBinding. Every subscription made
 * through its helpers goes into one CompositeDisposable that unbind clears, so view listeners live
 * only while the model is bound. Errors are printed in debug builds and otherwise ignored.
 * beginAnimation makes the next layout change across the activity's content view animate.
 */
package sa.dalnevan.vm.chat.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import io.reactivex.Observable;

import sa.dalnevan.vm.chat.application.Chat;

import app.rx.Schedulers;
import app.rx.android.MainThreads;
import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;

public abstract class EpoxyModelWithHolderRx<T extends EpoxyHolder> extends EpoxyModelWithHolder<T> {
    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * The method-level T is separate from the class's holder type T. The callable runs on the io
     * scheduler, and its result is delivered on the main thread.
     */
    public <T> void addDisposableCallable(Callable<? extends T> callable, Consumer<T> clickListener) {
        addDisposable(Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreads.mainThread())
                .subscribe(clickListener, errorConsumer()));
    }

    public <T> void addDisposableCallableSkipErrorMainThread(Callable<? extends T> callable, Consumer<T> clickListener) {
        // With no schedulers, the callable runs on the subscribing thread, and errors are printed
        // whether or not the app is in debug.
        addDisposable(Observable.fromCallable(callable)
                .subscribe(clickListener, Throwable::printStackTrace));
    }

    public <T> void addDisposableDefault(Observable<T> observable, Consumer<T> clickListener) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(MainThreads.mainThread()).subscribe(clickListener, errorConsumer()));
    }

    public void addRxClick(View view, Consumer<View> consumer) {
        // flatMap replaces each click's Unit with the clicked view, so the consumer receives the
        // view itself; clicks within 500 ms of a delivered one are dropped.
        compositeDisposable.add(RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                .flatMap(it -> Observable.just(view))
                .subscribe(consumer, errorConsumer()));
    }

    public void addSwitcherListener(CompoundButton compoundButton, Consumer<Boolean> consumer) {
        addDisposable(RxCompoundButton.checkedChanges(compoundButton).
                subscribe(consumer, errorConsumer()));
    }

    public void addTouchRx(View view, Consumer<MotionEvent> motionEventClickListener) {
        // throttleFirst also applies to move and up events, so once a touch is delivered, events
        // of the same gesture within the next 500 ms are dropped.
        addDisposable(RxView.touches(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(motionEventClickListener, errorConsumer()));
    }

    public void beginAnimation(Context context) {
        try {
            // Casts context to Activity; any other context throws, and the catch prints the
            // exception. Running transitions are ended first so they don't overlap the new 200 ms
            // one.
            TransitionManager.endTransitions((ViewGroup) (((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)));
            TransitionSet autoTransition = new AutoTransition();
            autoTransition.setDuration(200);
            TransitionManager.beginDelayedTransition((ViewGroup) (((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)), autoTransition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Consumer<Throwable> errorConsumer() {
        return throwable -> {
            if (Chat.isAppInDebug) {
                throwable.printStackTrace();
            }
        };
    }


    public void removeDisposable(Disposable disposable) {
        // CompositeDisposable.remove also disposes the subscription.
        compositeDisposable.remove(disposable);
    }

    @Override
    public void unbind(@NonNull T holder) {
        super.unbind(holder);
        // clear keeps the container usable, so the model can subscribe again on the next bind.
        compositeDisposable.clear();
    }

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addRxClick(View view, Consumer<Unit> consumer, int millis) {
        compositeDisposable.add(RxView
                .clicks(view)
                .throttleFirst(millis, TimeUnit.MILLISECONDS)
                .subscribe(consumer, errorConsumer()));
    }
}
