package callbacks2;

/**
 * Fired when the user taps the link of a text (for example the terms in a confirmation pop-up).
 */
public interface LinkClickListener {

    void onLinkClicked();
}
