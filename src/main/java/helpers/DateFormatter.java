package helpers;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/** Dates of the feature-request screens in the device's date format. */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Context context, long timeMillis) {
        return DateFormat.getDateFormat(context).format(new Date(timeMillis));
    }
}
