package survey.screens;

import androidx.fragment.app.FragmentManager;

import app.survey.fragment.SurveyQuestionFragment;
import model.Survey;

/** Puts the survey's question screen into the survey activity's fragment container. */
public final class SurveyNavigator {

    private SurveyNavigator() {
    }

    public static void showSurvey(FragmentManager fragmentManager, Survey survey) {
        fragmentManager.beginTransaction()
                .replace(com.instabug.survey.f_2.o, SurveyQuestionFragment.newInstance(survey))
                .commitAllowingStateLoss();
    }
}
