/*
 * Resets session and settings state for a given user token when run.
 */
package app.tasks;

import app.settings3.SettingsFacade;
import th.LegacyStore;

public class ResetSessionTask implements Task {

    final String userToken;

    public ResetSessionTask(String userToken) {
        this.userToken = userToken;
    }


    @Override
    public void run() throws Exception {
        // Clear settings and session related data
        SettingsFacade.getInstance().clearData();
        // These settings are applied after clearing, so the clear does not wipe them.
        SettingsFacade.getInstance().setFileUploadEnabled(true);
        SettingsFacade.getInstance().setLegacyUser(userToken);
        SettingsFacade.getInstance().setAuthToken(null);
        // The user and session ids are set to empty strings, not null, before the store is fully
        // cleared.
        LegacyStore.setUserId("");
        LegacyStore.setSessionId("");
        SettingsFacade.getInstance().setVideoRecordingEnabled(false);
        LegacyStore.clearAll();
    }

}
