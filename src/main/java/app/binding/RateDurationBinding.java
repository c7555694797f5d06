/*
 * Binds a constraint-layout row with a duration label and a rate value label, both required. bind
 * looks them up in that order and, if either is missing, throws with the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class RateDurationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Field names differ from the ids: durationLabel comes from lbl_duration, and rateValueLabel
     * from lbl_rate_value.
     */
    @NonNull
    public final TextIdTextView durationLabel;
    @NonNull
    public final TextIdTextView rateValueLabel;

    private RateDurationBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextIdTextView lblDuration2, @NonNull TextIdTextView lblRateValue2) {
        this.rootView = constraintLayout;
        this.durationLabel = lblDuration2;
        this.rateValueLabel = lblRateValue2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RateDurationBinding bind(@NonNull View rootView2) {
        // i is set to each id just before its lookup, so the final message always names the lookup
        // that returned null.
        int i = R.id.lbl_duration;
        TextIdTextView lblDuration2 = (TextIdTextView) ViewBindings.findChildViewById(rootView2, i);
        if (lblDuration2 != null) {
            i = R.id.lbl_rate_value;
            TextIdTextView lblRateValue2 = (TextIdTextView) ViewBindings.findChildViewById(rootView2, i);
            if (lblRateValue2 != null) {
                // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException
                // here.
                return new RateDurationBinding((ConstraintLayout) rootView2, lblDuration2, lblRateValue2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
