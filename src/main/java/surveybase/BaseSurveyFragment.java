package surveybase;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import model.Survey;

/**
 * A screen of a survey: it holds the survey, hands its laid-out view to onViewReady, takes the
 * user's answer in onAnswerSelected, and closes the survey once it has been submitted.
 */
public abstract class BaseSurveyFragment extends Fragment {

    @Nullable
    protected Survey survey;
    @Nullable
    protected View containerView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerView = view;
        onViewReady(view, savedInstanceState);
    }

    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
    }

    public abstract void onAnswerSelected(int rating);

    /** Marks the survey answered and closes the survey screen (a resubmission only closes it). */
    protected void submitSurvey(Survey survey, boolean resubmit) {
        if (!resubmit) {
            survey.setAnswered(true);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
