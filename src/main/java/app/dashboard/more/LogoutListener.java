package app.dashboard.more;

/**
 * Told when the logout row of the "more" dashboard (LogoutModel) is tapped; MoreDashboardFragment
 * then logs the user out.
 */
public interface LogoutListener {

    void onLogout();
}
