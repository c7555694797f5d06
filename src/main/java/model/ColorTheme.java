package model;

/** Colour theme of the SDK screens, with the listener a survey screen reports to. */
public final class ColorTheme {

    private ColorTheme() {
    }

    /** Listener of the survey screens (the settings keep none). */
    public interface SurveyListener {
    }
}
