/*
 * Small Joda-Time and RxJava helpers: a reversed before-check, a one-second ticker delivered on
 * the Android main thread, and an hours:minutes formatter for the time between two instants.
 */
package sa.dalnevan.vm.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class DateTimeUtils2 {

    public static boolean isBefore(DateTime last, DateTime now) {
        // Returns true when now lies before last, so the arguments are compared in the reverse of
        // their order.
        return now.isBefore(last);
    }

    public static io.reactivex.Observable<Long> tickEverySecond() {
        // An initial delay of 0 emits the first tick, 0, immediately; later ticks count up by one
        // each second.
        return io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static String formatDuration(DateTime now, DateTime last) {
        long difference = now.getMillis() - last.getMillis();

        // Seconds are truncated, so for a gap of 3 h 5 min 59 s the total is 11159 s, giving hours
        // 3, remainder 359, minutes 5 and the text "3:05".
        long timeInSeconds = TimeUnit.SECONDS.convert(difference, TimeUnit.MILLISECONDS);
        long hours = timeInSeconds / 3600;
        timeInSeconds = timeInSeconds - (hours * 3600);
        long minutes = timeInSeconds / 60;

        return String.format(Locale.ENGLISH, "%d:%02d", hours, minutes);
    }
}
