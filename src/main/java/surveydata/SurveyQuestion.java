package surveydata;

import androidx.annotation.Nullable;

import java.io.Serializable;

/** One question of a survey: its key, its text, and the user's answer once given. */
public class SurveyQuestion implements Serializable {
    private final String key;
    private final String title;
    @Nullable
    private String answer;

    public SurveyQuestion(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(@Nullable String answer) {
        this.answer = answer;
    }
}
