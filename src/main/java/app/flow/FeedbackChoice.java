/*
 * Lists five feedback choices: three ratings, plus dismiss and rate.
 */
package app.flow;

public enum FeedbackChoice {
    NEGATIVE,
    NEUTRAL,
    POSITIVE,
    DISMISS,
    RATE
}
