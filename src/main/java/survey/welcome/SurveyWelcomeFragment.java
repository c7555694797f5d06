/*
 * Concrete welcome screen that adds a close button and swipe handling on the welcome container,
 * both of which pass the survey to the hosting SurveyActivity. It colours the continue button with
 * the primary colour from FeatureFlags.
 */
package survey.welcome;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.instabug.survey.f_2;
import com.instabug.survey.ui.SurveyActivity;

import gestures.TouchHandler;

import okhttp.tracing.Trace;

import settings.FeatureFlags;

public class SurveyWelcomeFragment extends AbstractWelcomeFragment implements View.OnTouchListener, TouchHandler.Callback {

    @Override
    protected void setupViews(View fragmentView, @Nullable Bundle savedInstanceState) {
        super.setupViews(fragmentView, savedInstanceState);

        ImageView closeButton = (ImageView) findViewById(com.instabug.survey.f_2.F);
        LinearLayout welcomeContainer = (LinearLayout) findViewById(f_2.m);
        if (welcomeContainer != null) {
            welcomeContainer.setOnTouchListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    @Override
    protected int getLayoutId2() {
        return FeatureFlags.getPrimaryColor();
    }

    @Override
    public void onTap() {

    }

    @Override
    public void onSwipe() {
        // The host activity must be a SurveyActivity, otherwise the cast throws
        // ClassCastException.
        if (getActivity() != null && survey != null) {
            ((SurveyActivity) getActivity()).c(survey);
        }
    }

    public void onContinue() {
        onSwipe();
    }

    @Override
    public void onClick(View view) {
        Trace.onClickEnter(view);
        try {
            // The base class still handles the continue button, and only the close button id goes
            // on to onContinue.
            super.onClick(view);
            if (view.getId() == com.instabug.survey.f_2.F) {
                onContinue();
            }
        } finally {
            Trace.onClickExit();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch on the container, and TouchHandler reports taps and
        // swipes back through this callback.
        TouchHandler.handle(view, motionEvent, true, true, this);
        return true;
    }
}
