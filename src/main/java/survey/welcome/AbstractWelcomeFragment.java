/*
 * Base welcome screen shown before a survey. It reads the survey from fragment arguments, wires
 * the continue button, fills localized texts, and lets WelcomePresenter choose between default and
 * white-label theming once the view exists. Pressing the continue button removes any fragment in
 * container f_2.o and hands the survey to SurveyNavigator. Subclasses supply the value used to
 * colour the continue button.
 */
package survey.welcome;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.instabug.library.e_2;
import com.instabug.library.f_2;
import com.instabug.survey.h;

import org.jetbrains.annotations.NotNull;

import okhttp.tracing.Trace;

import mvp.BaseFragment;

import settings.FeatureFlags;

import survey.helpers.AppFragment;

import model.Survey;

import survey.screens.SurveyNavigator;

import util.ButtonStyler;
import placeholder.PlaceholderResolver;

public abstract class AbstractWelcomeFragment extends BaseFragment<WelcomePresenter> implements WelcomeView, View.OnClickListener {

    @Nullable
    protected Survey survey;
    @Nullable
    protected TextView titleView;
    @Nullable
    private Button continueButton;
    @Nullable
    private TextView subtitleView;

    /**
     * Always builds a SurveyWelcomeFragment, and the survey travels under the "survey" key, which
     * onCreate reads back.
     */
    public static AbstractWelcomeFragment newInstance(Survey survey) {
        Bundle args = new Bundle();
        args.putSerializable("survey", survey);

        SurveyWelcomeFragment fragment = new SurveyWelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each text comes from PlaceholderResolver, which gets a key and a localized string. Views not
     * found in the layout are skipped.
     */
    private void setWelcomeTexts() {
        if (titleView != null) {
            titleView.setText(PlaceholderResolver.resolve(f_2.a_2.SURVEYS_WELCOME_SCREEN_TITLE, getLocalizedString(h.l)));
        }
        if (subtitleView != null) {
            subtitleView.setText(PlaceholderResolver.resolve(f_2.a_2.SURVEYS_WELCOME_SCREEN_SUBTITLE, getLocalizedString(h.m)));
        }

        if (continueButton != null) {
            continueButton.setText(PlaceholderResolver.resolve(f_2.a_2.SURVEYS_WELCOME_SCREEN_BUTTON, getLocalizedString(h.k)));
        }
    }

    @Override
    protected int getLayoutResource() {
        return com.instabug.survey.g.n;
    }

    /**
     * Subclasses overriding this must call it first, because it looks up the button and text views
     * that the rest of the class uses.
     */
    @CallSuper
    @Override
    protected void setupViews(final View rootView, @Nullable final Bundle savedInstanceState) {

        continueButton = (Button) findViewById(com.instabug.survey.f_2.e);
        titleView = (TextView) findViewById(com.instabug.survey.f_2.g);
        subtitleView = (TextView) findViewById(com.instabug.survey.f_2.f);

        // Without a context, the views are still found but get no listener, colour or text.
        if (getContext() == null) return;

        if (continueButton != null) {
            continueButton.setOnClickListener(this);
            continueButton.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
            // The button colour comes from the subclass through getLayoutId2.
            ButtonStyler.applyColor(continueButton, getLayoutId2());
        }

        setWelcomeTexts();
    }

    @Override
    public void showDefaultTheme() {
        if (findViewById(com.instabug.survey.f_2.r) != null) {
            findViewById(com.instabug.survey.f_2.r).setVisibility(View.VISIBLE);
        }

        final TextView messageView = (TextView) findViewById(com.instabug.survey.f_2.I);
        final ImageView logoView = (ImageView) findViewById(com.instabug.survey.f_2.h);
        // Logo and message are styled only when both views exist and the fragment is attached to
        // an activity.
        if (logoView != null && messageView != null && getActivity() != null) {
            messageView.setText(getLocalizedString(h.i));
            // The dark theme tints the logo and message white, and any other theme uses colour
            // resource c_2.b for both.
            if (FeatureFlags.getColorTheme() == e_2.InstabugColorThemeDark) {
                logoView.setImageResource(com.instabug.survey.e_2.e);
                logoView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);

                messageView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            } else {
                logoView.setImageResource(com.instabug.survey.e_2.e);
                logoView.setColorFilter(ContextCompat.getColor(getActivity(), com.instabug.survey.c_2.b), PorterDuff.Mode.SRC_ATOP);

                messageView.setTextColor(ContextCompat.getColor(getActivity(), com.instabug.survey.c_2.b));
            }
        }
    }

    @Override
    public void showWhiteLabelTheme() {
        if (rootView != null) {
            final View poweredByContainer = rootView.findViewById(com.instabug.survey.f_2.r);
            if (poweredByContainer != null) {
                poweredByContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns without effect if the fragment is detached, has no survey, or its activity has no
     * fragment manager.
     */
    public void startSurvey() {
        if (getActivity() == null) {
            return;
        }

        if (survey == null) {
            return;
        }
        if (getActivity().getSupportFragmentManager() == null) {
            return;
        }

        final Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(com.instabug.survey.f_2.o);
        // Any fragment in container f_2.o is removed without animation before SurveyNavigator
        // shows the survey.
        if (fragment != null) {

            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(0, 0)
                    .remove(fragment)
                    .commit();
        }

        SurveyNavigator.showSurvey(getActivity().getSupportFragmentManager(), survey);
    }

    @Override
    public void onClick(View view) {
        Trace.onClickEnter(view);
        // Trace.onClickExit sits in finally, so it runs even if startSurvey throws.
        try {
            if (view.getId() == com.instabug.survey.f_2.e) {
                startSurvey();
            }
        } finally {
            Trace.onClickExit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            survey = (Survey) getArguments().getSerializable("survey");
        }
        // Created here so it already exists when onViewCreated asks it to apply the theme.
        presenter = new WelcomePresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, not only once at setup.
        if (titleView != null) {
            AppFragment.applyTo(titleView);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.applyTheme();
        }
    }

    /**
     * Returns the value passed to ButtonStyler.applyColor for the continue button.
     */
    abstract protected int getLayoutId2();
}
