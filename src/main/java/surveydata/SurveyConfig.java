package surveydata;

import java.io.Serializable;

/**
 * When a survey may be shown: type 1 surveys until the user has dealt with them, type 0 surveys
 * again once minDays days have passed since they were last shown.
 */
public class SurveyConfig implements Serializable {
    private final int type;
    private final int minDays;

    public SurveyConfig(int type, int minDays) {
        this.type = type;
        this.minDays = minDays;
    }

    public int getType() {
        return type;
    }

    public int getMinDays() {
        return minDays;
    }
}
