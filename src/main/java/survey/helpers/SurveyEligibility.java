/*
 * Decides whether a survey may be shown from its config type: type 1 surveys are shown until
 * answered, cancelled, dismissed or skipped, type 0 surveys once enough days have passed since
 * last shown, and any other type never.
 */
package survey.helpers;

import com.instabug.library.util.TimeUtils;

import java.util.concurrent.TimeUnit;

import model.Survey;
import surveydata.SurveyConfig;

public class SurveyEligibility {

    SurveyEligibility() {
    }

    boolean canShow(Survey survey) {
        return isEligible(survey);
    }

    boolean isEligible(Survey survey) {
        SurveyConfig surveyConfig = survey.getTarget().getSurveyConfig();
        if (surveyConfig.getType() == 1) {
            return !survey.isAnswered() && !survey.isCancelled()
                    && !survey.isDismissed() && !survey.isSkipped();
        } else {
            final int minDaysNeededForSurvey = surveyConfig.getMinDays();
            // lastShownAt is in seconds, hence the multiply by 1000L; e.g. shown 10 days ago with
            // minDays 7 gives 10 >= 7, so eligible.
            int comparisonTime =
                    daysBetween(survey.getLastShownAt() * 1000L,
                            TimeUtils.currentTimeMillis());
            boolean areDaysEnoughForSurvey =
                    surveyConfig.getType() == 0 &&
                            comparisonTime >= minDaysNeededForSurvey;
            return areDaysEnoughForSurvey;
        }
    }

    int daysBetween(long baseTime, long comparisonTime) {
        // Converts by truncation toward zero, so 47 hours gives 1 day and a base time in the
        // future gives a negative count.
        long days = TimeUnit.DAYS.convert(comparisonTime - baseTime,
                TimeUnit.MILLISECONDS);
        return (int) days;
    }
}
