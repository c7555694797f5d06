/*
 * Epoxy model base that ties RxJava subscriptions and view transitions to the bind and unbind
 * cycle of its holder. Every add* helper puts its subscription into one CompositeDisposable, and
 * unbind clears it, so work started while bound stops there and the model can be bound again.
 * Click, touch, tab and text streams come from RxBinding and are throttled, skipped or debounced
 * before the caller's consumer sees them. Background work runs on the io scheduler with results
 * delivered on the main thread, and most streams route errors to errorConsumer, which subclasses
 * may override.
 */
package sa.dalnevan.vm.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.tabs.TabLayout;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.events.DashboardPlansBus;
import app.feature.FeatureGate;
import app.repository.BusinessConfigRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ParseUtils;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.material.RxTabLayout;
import com.jakewharton.rxbinding3.widget.RxTextView;

abstract public class BaseRxController<T extends EpoxyHolder> extends EpoxyModelWithHolder<T> {

    /**
     * Holds every subscription made through this model's helpers; clear() in unbind disposes them
     * all but, unlike dispose(), leaves the container usable for the next bind.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    // Swallows touches on the list while its transition is running.
    private RecyclerView.SimpleOnItemTouchListener simpleOnItemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Returning true claims every gesture, so no row sees it; only removing this listener
            // ends the block.
            return true;
        }
    };

    @Override
    public void bind(@NonNull T holder) {
        super.bind(holder);
    }

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }


    /**
     * The callable runs on an io thread and item gets its result on the main thread; a thrown
     * exception, or a null return that RxJava turns into a NullPointerException, goes to
     * errorConsumer.
     */
    public <T> void addDisposableCallable(Callable<? extends T> callable, Consumer<T> item) {
        addDisposable(Observable.fromCallable(callable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(item, errorConsumer()));
    }


    /**
     * No schedulers are set, so the callable and item run synchronously on the calling thread
     * before this method returns; errors are only printed.
     */
    public <T> void addDisposableCallableSkipErrorMainThread(Callable<? extends T> callable, Consumer<T> item) {
        addDisposable(Observable.fromCallable(callable)
                .subscribe(item, Throwable::printStackTrace));
    }

    /**
     * Same io-then-main threading as addDisposableCallable, for an existing stream, with the
     * caller's onError in place of errorConsumer.
     */
    public <T> void addDisposableDefault(Observable<T> observable, Consumer<T> action,
                                         Consumer<Throwable> onError) {
        compositeDisposable.add(observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(action, onError));
    }

    public <T> void addDisposableDefault(Observable<T> observable, Consumer<T> action) {
        compositeDisposable.add(observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(action, errorConsumer()));
    }


    /**
     * throttleFirst passes the first click and drops the rest for 1500 ms: clicks at 0, 800 and
     * 1600 ms reach listener at 0 and 1600. Logging sits in flatMap, so only clicks that survive
     * the throttle are logged, and only for TextIdButton or TextIdTextView views.
     */
    public void addRxClick(View view, @NonNull Consumer<View> listener) {
        compositeDisposable.add(RxView.clicks(view)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .flatMap(unit -> {
                    if (view instanceof TextIdButton)
                        AnalyticsEvents2.logScreenItemText("button_clicked", ((TextIdButton) view).getStringResKeyName(), FlowState.buildEventName(), ParseUtils.getViewText(view));

                    if (view instanceof TextIdTextView)
                        AnalyticsEvents2.logScreenItemText("button_clicked", ((TextIdTextView)view).getStringResKeyName(), FlowState.buildEventName(), ParseUtils.getViewText(view));

                    return Observable.just(view);
                })
                .subscribe(listener, errorConsumer()));
    }


    /**
     * Same as the other addRxClick, with the throttle window in milliseconds chosen by the caller.
     */
    public void addRxClick(View view, @NonNull Consumer<View> listener, int throttle) {
        compositeDisposable.add(RxView.clicks(view)
                .throttleFirst(throttle, TimeUnit.MILLISECONDS)
                .flatMap(unit -> {
                    if (view instanceof TextIdButton)
                        AnalyticsEvents2.logScreenItemText("button_clicked", ((TextIdButton) view).getStringResKeyName(), FlowState.buildEventName(), ParseUtils.getViewText(view));

                    if (view instanceof TextIdTextView)
                        AnalyticsEvents2.logScreenItemText("button_clicked", ((TextIdTextView)view).getStringResKeyName(), FlowState.buildEventName(), ParseUtils.getViewText(view));

                    return Observable.just(view);
                })
                .subscribe(listener, errorConsumer()));
    }


    /**
     * Every MotionEvent counts toward the window, so a tap whose DOWN comes at 0 ms and UP at 120
     * ms delivers only the DOWN.
     */
    public void addTouchRx(View view, @NonNull Consumer<MotionEvent> listener) {
        addDisposable(RxView.touches(view)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(listener, errorConsumer()));
    }


    /**
     * skip(1) drops the first emission, which RxTabLayout.selections makes on subscribe when a tab
     * is already selected; with nothing selected, the first user selection is the one dropped.
     */
    public void addRxTabLayoutSkipInitial(TabLayout view, @NonNull Consumer<TabLayout.Tab> listener) {
        addDisposable(RxTabLayout.selections(view)
                .skip(1)
                .subscribe(listener, errorConsumer()));
    }


    /**
     * Ignores every error; overriding it changes failure handling for all helpers that use it.
     */
    protected Consumer<Throwable> errorConsumer() {
        return throwable -> {
        };
    }

    /**
     * a puts the delivered drawable on imgNetwork. c puts the given placeholder on imgNetwork, so
     * the old drawable is no longer shown.
     */
    protected com.bumptech.glide.request.target.CustomTarget<Drawable> provideCustomTarget(ImageView imgNetwork) {
        // The no-argument CustomTarget asks Glide for the image at its original size, not the
        // ImageView's size.
        return new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
                imgNetwork.setImageDrawable(drawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                imgNetwork.setImageDrawable(drawable);
            }
        };

    }


    public void subscribeEvents(String type, Consumer<Object> action) {
        DashboardPlansBus
                .getInstance()
                .subscribe(type, action);
    }


    public void showGeneralError(Context context) {
        DialogUtils.createMessageDialog(context, context.getString(R.string.general_error_unknown));
    }


    /**
     * blockingSingle waits on the calling thread for the cache-source observable to emit exactly
     * one config; an empty stream or a second item makes it throw.
     */
    protected BusinessConfig getBusinessConfig() {
        return BusinessConfigRepository.getInstance()
                .getBusinessConfig(DataSource.CACHE).blockingSingle();

    }

    public boolean isFeatureAvailable(FeatureFlag featureFlag) {
        return FeatureGate.isEnabled(featureFlag);
    }

    public boolean isFeatureAvailable(FeatureFlag flag, boolean defaultFlag) {
        return FeatureGate.resolveEnabled(flag, defaultFlag);
    }


    public Drawable getDrawable(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }


    @Override
    public void unbind(@NonNull T holder) {
        super.unbind(holder);
        // Clearing after super.unbind also removes any list touch blocker, through its
        // doOnDispose.
        compositeDisposable.clear();
    }

    /**
     * context must be an Activity; a failed cast or lookup is caught and printed, and then no
     * transition starts.
     */
    public void beginAnimation(Context context) {

        try {

            // Jumps unfinished transitions to their end so the new one starts from settled
            // positions instead of overlapping them.
            TransitionManager.endTransitions((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content));

            TransitionSet transition = new AutoTransition();
            transition.setDuration(200);

            // Animates the layout changes the caller makes next, using AutoTransition's default
            // sequence of fade out, bounds change, fade in.
            TransitionManager.beginDelayedTransition((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), transition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void beginAnimationTogether(ViewGroup group) {
        try {

            TransitionSet transition = new AutoTransition();
            // setDuration applies to each child, so the default sequential order would take about
            // 600 ms; ORDERING_TOGETHER runs fade out, bounds change and fade in at once within
            // 200 ms.
            transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
            transition.setDuration(200);

            TransitionManager.beginDelayedTransition(group, transition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * container must be the id of an EpoxyRecyclerView in the activity's window; a missing id does
     * nothing, and a view of another type makes the cast throw, which is caught.
     */
    public void beginAnimationTogether(Context context, int container) {
        try {

            TransitionManager.endTransitions((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content));

            TransitionSet transition = new AutoTransition();
            transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
            transition.setDuration(200);

            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ((Activity) context).getWindow().getDecorView().findViewById(container);
            if (epoxyRecyclerView != null) {
                TransitionManager.beginDelayedTransition((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(container), transition);
                TransitionManager.beginDelayedTransition(epoxyRecyclerView);

                // Touches on the list are swallowed until the 300 ms timer below removes the
                // listener, 100 ms after the 200 ms transition would end.
                epoxyRecyclerView.addOnItemTouchListener(simpleOnItemTouchListener);

                // Re-enables touches once the transition has had time to finish.
                addDisposable(io.reactivex.Completable.complete()
                        .delay(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnDispose(() -> epoxyRecyclerView.removeOnItemTouchListener(simpleOnItemTouchListener))
                        .subscribe(() -> epoxyRecyclerView.removeOnItemTouchListener(simpleOnItemTouchListener),
                                e -> Log.d("!!!", "notifyChange: " + e.getMessage())));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every emission reaches action with no filtering step; 500 ms is the value passed to r.
     * Subscribed on the calling (main) thread, so the watcher is added to the view there.
     */
    public void addTextWatcherNoFilter(TextView textView, Consumer<CharSequence> action) {
        // Edits at 0, 200 and 400 ms deliver only the text from 400 ms, at about 900 ms;
        // RxTextView's initial emission of the current text arrives the same way. debounce emits
        // on a computation thread, hence observeOn before action.
        addDisposable(RxTextView.textChanges(textView)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(action, errorConsumer()));
    }


}
