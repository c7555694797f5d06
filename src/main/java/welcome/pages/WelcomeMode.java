/*
 * Names the welcome modes that WelcomePagesPresenter.showWelcome switches on.
 */
package welcome.pages;

public enum WelcomeMode {
    LIVE,
    BETA,
    DISABLED
}
