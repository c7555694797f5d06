/*
 * Shows the first question of a survey as a single-answer rating screen and submits the survey as
 * soon as a rating is chosen. The survey and its first question travel in the fragment arguments,
 * and onCreate reads the survey back into the inherited field. onAnswerSelected then stores the
 * rating and calls submitSurvey.
 */
package app.survey.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.instabug.survey.ui.SurveyActivity;

import surveybase.BaseSurveyFragment;

import org.jetbrains.annotations.NotNull;

import model.Survey;

public class SurveyQuestionFragment extends BaseSurveyFragment {

    /**
     * The survey must have at least one question, because get(0) is called without a check.
     */
    public static SurveyQuestionFragment newInstance(Survey survey) {
        Bundle args = new Bundle();
        args.putSerializable("survey", survey);
        args.putSerializable("question", survey.getQuestions().get(0));
        SurveyQuestionFragment fragment = new SurveyQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // The host activity is cast to SurveyActivity, so this fragment must be hosted by one;
        // without an activity the view setup stops here.
        if (getActivity() == null) return;

        ((SurveyActivity) getActivity()).s2(true);
        if (containerView != null) {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnswerSelected(int rating) {

        if (survey != null && survey.getQuestions() != null && survey.getQuestions().size() > 0) {

            // The rating is stored as its decimal text, so 4 becomes "4"; if the survey is null or
            // has no questions, the answer is ignored.
            survey.getQuestions().get(0).setAnswer(String.valueOf(rating));

            submitSurvey(survey, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            survey = (Survey) getArguments().getSerializable("survey");
        }
    }
}
