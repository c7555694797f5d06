/*
 * Converts dp to pixels, reads the screen height from an Activity's display, and runs a repeating
 * random bounce animation over arrays of views. The animation helper returns the Rx Disposable,
 * which the caller must dispose to stop the two-second timer.
 */
package sa.dalnevan.vm.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import logging.AppLog;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;

public class UiUtils {


    public static int dpToPx(int dp) {
        float density = BaseApplication.getInstance().getResources()
                .getDisplayMetrics()
                .density;
        // Adding 0.5 before the int cast rounds half up for positive values: 10 dp at density
        // 2.625 is 26.25, plus 0.5 is 26.75, which truncates to 26.
        return (int) ((dp * density) + 0.5f);
    }

    public static int dipToPxRounded(Context context, float dip) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip,
                displayMetrics);
        return Math.round(px);
    }


    /**
     * The context must be an Activity; the cast throws for any other kind of Context.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }


    // every 2 seconds animates a randomly chosen view (and the view at the same index in views2)
    public static Disposable startRandomAnimation(Context context, View[] views1, View[] views2) {
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.move_up_down);
        return io.reactivex.Observable.interval(2L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(t -> animateRandomView(views1, animation, views2, t));
    }

    private static void animateRandomView(View[] views1, Animation animation, View[] views2, Long t) throws Exception {
        // The upper bound of nextInt is exclusive, so the index runs from 0 to length-1. The same
        // index is used on views2, so views2 must be at least as long as views1.
        int random = ThreadLocalRandom.current().nextInt(0, views1.length);
        AppLog.d("random =" + random);
        views1[random].startAnimation(animation);
        if (views2 != null)
            views2[random].startAnimation(animation);

    }


}
