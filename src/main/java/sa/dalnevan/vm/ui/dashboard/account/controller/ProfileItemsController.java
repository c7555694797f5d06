/*
 * Shows the profile settings rows through Epoxy. Each setter stores its value and asks for a
 * rebuild. buildModels then either adds nothing, when noPrimary is set, or passes the stored items
 * and the holder to SettingsItemsModelGroup.
 */
package sa.dalnevan.vm.ui.dashboard.account.controller;

import android.content.Context;

import com.airbnb.epoxy.AsyncEpoxyController;

import data.DataHolder;

import java.util.List;

import profile.ProfileSettingsItem;

public class ProfileItemsController extends AsyncEpoxyController {

    private boolean noPrimary;
    private List<ProfileSettingsItem> items;
    private DataHolder profileItemsControllerParams;
    private Context context;

    public ProfileItemsController(DataHolder profileItemsControllerParams, Context context) {
        this.profileItemsControllerParams = profileItemsControllerParams;
        this.context = context;
    }

    @Override
    protected void buildModels() {
        // Returning early leaves this build with no models, so any rows shown before are removed
        // until noPrimary is cleared and a rebuild runs.
        if (noPrimary) {
            return;
        }

        new SettingsItemsModelGroup(profileItemsControllerParams, items).addTo(this);
    }

    public void setNoPrimary(boolean status) {
        noPrimary = status;
        requestModelBuild();
    }

    public void setSettingsItems(List<ProfileSettingsItem> items) {
        this.items = items;
        requestModelBuild();
    }
}
