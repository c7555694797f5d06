package localization;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Locale;

/** Strings of the SDK screens in the SDK's locale, which may differ from the device's. */
public final class StringResolver {

    private StringResolver() {
    }

    /** The string resource as the given locale has it. */
    public static String getLocalizedString(@Nullable Locale locale, @StringRes int resId, Context context) {
        return localized(locale, context).getString(resId);
    }

    public static String getString(@Nullable Locale locale, @StringRes int resId, Context context) {
        return getLocalizedString(locale, resId, context);
    }

    public static String getFormattedString(@Nullable Locale locale, @StringRes int resId, Context context, Object... args) {
        return localized(locale, context).getString(resId, args);
    }

    /** Whether the locale's script runs right to left. */
    public static boolean isRtl(@Nullable Locale locale) {
        return locale != null && TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    private static Context localized(@Nullable Locale locale, Context context) {
        if (locale == null) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
