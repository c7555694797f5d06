/*
 * Computes a survey dialog height as a percentage of screen height, choosing the percentage from
 * the dialog style, a small screen width and landscape orientation.
 */
package survey.display;

import android.app.Activity;

import app.info.AppInfo;


import survey.screens.DialogStyle;

public class SurveyDialogSizer {
    public static int calculateDialogHeight(final Activity activity, final DialogStyle dialogStyle) {
        final int screenHeight = AppInfo.getScreenHeight(activity);
        int percent;
        // Example: a 2000 px screen with PRIMARY style, not small width, in portrait gives 52
        // percent, so 2000 * 52 / 100 = 1040.
        switch (dialogStyle) {
            case PRIMARY: {
                final boolean isScreenWidthSmall = AppInfo.isScreenWidthSmall(activity);
                final boolean isOrientationLandscape = AppInfo.isLandscape(activity);
                if (isScreenWidthSmall) {
                    if (isOrientationLandscape) {
                        percent = 60;
                    } else {
                        percent = 45;
                    }
                } else {
                    if (isOrientationLandscape) {
                        percent = 75;
                    } else {
                        percent = 52;
                    }
                }
                break;
            }
            // SECONDARY ignores orientation on small-width screens and uses 80 percent there.
            case SECONDARY:
                if (AppInfo.isScreenWidthSmall(activity)) {
                    percent = 80;
                } else {
                    if (AppInfo.isLandscape(activity)) {
                        percent = 95;
                    } else {
                        percent = 88;
                    }
                }
                break;
            // Covers every style other than PRIMARY and SECONDARY, with percentages between 25 and
            // 45.
            default: {
                final boolean isOrientationLandscape = AppInfo.isLandscape(activity);
                final boolean isScreenWidthSmall = AppInfo.isScreenWidthSmall(activity);
                if (isOrientationLandscape) {
                    if (isScreenWidthSmall) {
                        percent = 40;
                    } else {
                        percent = 45;
                    }
                } else {
                    if (isScreenWidthSmall) {
                        percent = 25;
                    } else {
                        percent = 38;
                    }
                }
            }
        }
        // Multiplying before dividing keeps precision, and integer division then truncates, so
        // 1999 * 52 / 100 yields 1039.
        return (screenHeight * percent) / 100;
    }
}
