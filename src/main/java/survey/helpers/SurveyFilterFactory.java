/*
 * Builds a filter function that keeps only survey questions whose key ExtrasList reports as
 * active.
 */
package survey.helpers;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import functions.Function5;
import surveydata.SurveyQuestion;

public final class SurveyFilterFactory {

    @NonNull
    public static Function5<ArrayList<SurveyQuestion>> createActiveFilter() {
        return new Function5<ArrayList<SurveyQuestion>>() {

            @Override
            public ArrayList<SurveyQuestion> apply(ArrayList<SurveyQuestion> surveyQuestions) {
                // Results go into a new list in the original order, leaving the input unchanged;
                // an empty input yields an empty list, and a null one throws.
                ArrayList<SurveyQuestion> filteredArrayList = new ArrayList<>();
                for (SurveyQuestion question : surveyQuestions) {
                    if (isActiveQuestion(question)) {
                        filteredArrayList.add(question);
                    }
                }
                return filteredArrayList;
            }

            private boolean isActiveQuestion(SurveyQuestion surveyQuestion) {
                return ExtrasList.isActive(surveyQuestion.getKey());
            }
        };
    }
}
