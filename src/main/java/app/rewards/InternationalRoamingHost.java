package app.rewards;

/**
 * The activity that hosts the international and roaming plan screens (country search, roaming
 * packs, country picker). Its fragments ask it to restyle its toolbar for the screen now shown.
 */
public interface InternationalRoamingHost {

    /**
     * Restyles the toolbar (divider, background) for the fragment now on top.
     */
    void applyFragmentStyle();

    /**
     * Brings the toolbar divider back under the status bar area.
     */
    void clearStatusBar();

    /**
     * The name under which the host's screens are tracked.
     */
    String getTrackingName();
}
