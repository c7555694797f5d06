package survey.screens;

/** How large a survey dialog is drawn: PRIMARY and SECONDARY styles, or a compact one. */
public enum DialogStyle {
    PRIMARY,
    SECONDARY,
    COMPACT
}
