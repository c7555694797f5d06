package model;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import surveydata.SurveyConfig;
import surveydata.SurveyQuestion;

/**
 * A survey: its questions, when it may be shown (its target's config), what the user did with it,
 * and when it was last shown (in seconds).
 */
public class Survey implements Serializable {

    /** Whom and when the survey targets. */
    public static class Target implements Serializable {
        private final SurveyConfig surveyConfig;

        public Target(SurveyConfig surveyConfig) {
            this.surveyConfig = surveyConfig;
        }

        public SurveyConfig getSurveyConfig() {
            return surveyConfig;
        }
    }

    private final long id;
    private final ArrayList<SurveyQuestion> questions;
    private final Target target;
    private boolean answered;
    private boolean cancelled;
    private boolean dismissed;
    private boolean skipped;
    private boolean prepared;
    private long lastShownAt;
    private int shownCount;

    public Survey(long id, ArrayList<SurveyQuestion> questions, Target target) {
        this.id = id;
        this.questions = questions != null ? questions : new ArrayList<>();
        this.target = target;
    }

    public long getId() { return id; }
    public ArrayList<SurveyQuestion> getQuestions() { return questions; }
    /** The items the survey shows: its questions. */
    @Nullable public ArrayList<SurveyQuestion> getItems() { return questions; }
    public Target getTarget() { return target; }
    public boolean isAnswered() { return answered; }
    public void setAnswered(boolean answered) { this.answered = answered; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    public boolean isDismissed() { return dismissed; }
    public void setDismissed(boolean dismissed) { this.dismissed = dismissed; }
    public boolean isSkipped() { return skipped; }
    public void setSkipped(boolean skipped) { this.skipped = skipped; }
    public long getLastShownAt() { return lastShownAt; }
    public int getShownCount() { return shownCount; }
    public boolean isPrepared() { return prepared; }

    /** Whether the survey still has to be prepared before it can be shown (it has not been yet). */
    public boolean shouldPrepare() {
        return !prepared;
    }

    public void prepare() {
        prepared = true;
    }

    /** Records that the survey is being shown now. */
    public void markShown() {
        lastShownAt = System.currentTimeMillis() / 1000L;
        shownCount++;
    }

    /** Removes the user's answers to the questions. */
    public void markRemoved() {
        for (SurveyQuestion question : questions) {
            question.setAnswer(null);
        }
    }

    /** Forgets what the user did with the survey and when it was shown, so it counts as new. */
    public void clearState() {
        answered = false;
        cancelled = false;
        dismissed = false;
        skipped = false;
        lastShownAt = 0;
        shownCount = 0;
    }

    /** Whether the survey may still be shown: the user has neither answered nor cancelled it. */
    public boolean shouldShow() {
        return !answered && !cancelled;
    }
}
