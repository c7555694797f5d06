/*
 * Shows or hides a "powered by" footer inside a root view according to a white-labeling feature
 * state read from FeatureFlags. updatePoweredBy picks the path: hidePoweredBy sets the container
 * GONE, while showPoweredBy makes it visible, gives it the resolved background color, fills its
 * image and localized text, and tints both for the current theme. Each method skips its work when
 * the footer container is not found in the layout.
 */
package survey.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import settings.FeatureFlags;
import util.ColorResolver;
import localization.StringResolver;

public class PoweredByViewHelper {


    public static void updatePoweredBy(Activity activity, View rootView) {
        View poweredByContainer = rootView.findViewById(com.instabug.survey.f_2.r);
        // Layouts without the footer need no feature check at all.
        if (poweredByContainer == null) {
            return;
        }

        com.instabug.library.a_2.a_3 whiteLabelFeature =
                FeatureFlags.getFeatureState(com.instabug.library.a_2.WHITE_LABELING);

        // Any state other than ENABLED, including null, leads to the footer being shown.
        if (whiteLabelFeature == com.instabug.library.a_2.a_3.ENABLED) {
            hidePoweredBy(rootView);
        } else {
            showPoweredBy(activity, rootView);
        }
    }

    public static void showPoweredBy(@NonNull Context context, View rootView) {
        int poweredById = com.instabug.survey.f_2.r;
        if (rootView != null && rootView.findViewById(poweredById) != null) {
            rootView.findViewById(poweredById).setVisibility(View.VISIBLE);
            rootView.findViewById(poweredById).setBackgroundColor(ColorResolver.getBackgroundColor(context));

            TextView poweredByText = rootView.findViewById(com.instabug.survey.f_2.I);
            ImageView poweredByImage = rootView.findViewById(com.instabug.survey.f_2.h);

            // If either child is missing, the container stays visible with only its background
            // set.
            if (poweredByImage != null && poweredByText != null) {
                poweredByImage.setImageResource(com.instabug.survey.e_2.e);
                poweredByText.setText(
                        StringResolver.getLocalizedString(FeatureFlags.getLocale(context), com.instabug.survey.h.i, context));
                int textColor;
                // Dark theme tints image and text white; otherwise both use the same color
                // resource. SRC_ATOP keeps the image's shape and alpha but replaces its colors.
                if (FeatureFlags.getTheme() == com.instabug.library.e_2.InstabugColorThemeDark) {
                    poweredByImage
                            .setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);

                    textColor = ContextCompat.getColor(context, android.R.color.white);
                } else {
                    poweredByImage.setColorFilter(ContextCompat.getColor(context,
                                    com.instabug.survey.c_2.b),
                            PorterDuff.Mode.SRC_ATOP);

                    textColor = ContextCompat.getColor(context,
                            com.instabug.survey.c_2.b);
                }
                poweredByText.setTextColor(textColor);
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the footer takes no layout space.
     */
    public static void hidePoweredBy(View rootView) {
        if (rootView != null) {
            View poweredByContainer = rootView.findViewById(com.instabug.survey.f_2.r);
            if (poweredByContainer != null) {
                poweredByContainer.setVisibility(View.GONE);
            }
        }
    }
}
