/*
 * Builds the details screen for one sharing member from the SharingData passed to setSharingData.
 * Before each build, DetailsController_EpoxyHelper replaces the model fields with fresh instances
 * with fixed ids, so buildModels only configures and adds them. The header shows progress plus an
 * optional request row for active, non-suspended members and an inactive-sharing row otherwise,
 * followed by the option label, configure and edit-name rows and an edit-avatar row when its
 * feature flag is on.
 */
package sa.dalnevan.vm.ui.data_pool_sharing.details.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import app.datapool.SharingListener;

import app.dashboard.datapool.DataPoolProgressModel;
import app.dashboard.datapool.DetailsEditModel;
import app.dashboard.datapool.DetailsInActiveSharingModel;
import app.dashboard.datapool.DetailsRequestModel;
import app.dashboard.datapool.ShareDataOptionLabelModel;

import app.profile.edit.ProfileEditAction;
import app.feature.FeatureGate;

import sa.dalnevan.vm.model.data_pool.ShareRequestType;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.data_pool.WarningKey;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.ListUtils;

public class DetailsController extends AsyncEpoxyController {

    /**
     * Package-private so the helper can replace these before every build; assigning them or
     * changing their ids here makes the helper throw IllegalStateException.
     */
    DataPoolProgressModel dataPoolProgressModel_;
    DetailsEditModel configure, editAvatar, editName;
    ShareDataOptionLabelModel optionLabel_;
    DetailsInActiveSharingModel detailsInActiveSharingModel;
    DetailsRequestModel requestModeModel_;


    private SharingData sharingData;
    private SharingListener detailsControllerListener;

    public DetailsController(SharingListener detailsControllerListener) {
        this.detailsControllerListener = detailsControllerListener;
    }

    @Override
    protected void buildModels() {
        // With no data yet the list stays empty; setSharingData fills it in and rebuilds.
        if (sharingData == null) {
            return;
        }

        setupHeaderSection();
        setUpOptionsLabel();
        setupOtherItems();
    }

    /**
     * Only the first request in the list decides the result; a null or empty list gives false.
     */
    private boolean isAskingMore() {
        if (ListUtils.isNullOrEmpty(sharingData.getRequests())) {
            return false;
        }

        ShareRequestType requestType = sharingData.getRequests().get(0);
        switch (requestType) {
            case AskingForMorData:
                return true;

            default:
                return false;
        }
    }

    /**
     * True when the member is active, when the first request asks for more data, or when the
     * member is eligible and its first warning is MAX_LIMIT_REACHED; for example an inactive,
     * eligible member whose first warning is MAX_LIMIT_REACHED still gives true.
     */
    private boolean isConfigEnabled() {

        boolean AllowEditLimit = (!ListUtils.isNullOrEmpty(sharingData.getRequests()) &&
                sharingData
                        .getRequests()
                        .get(0)
                        .equals(ShareRequestType.AskingForMorData));
        boolean isAskelegible = (sharingData.getEligilbity() != null &&
                sharingData.getEligilbity().isEligible() &&
                !ListUtils.isNullOrEmpty(sharingData.getEligilbity().getWarnings()) &&
                sharingData.getEligilbity().getWarnings().get(0)
                        .getKey().equals(WarningKey.MAX_LIMIT_REACHED));

        return sharingData.isActive() || AllowEditLimit || isAskelegible;
    }


    /**
     * This section cares about ProgressSection & RequestLabelSection
     */
    private void setupHeaderSection() {
        // An active but suspended member goes to the else branch and is shown with the
        // inactive-sharing row.
        if (sharingData.isActive() && !sharingData.isSuspended()) {
            dataPoolProgressModel_.setSharingData(sharingData).addTo(this);
            // the request model is added only while more data is being asked for
            requestModeModel_
                    .setSharingData(sharingData)
                    .setDetailsControllerListener(detailsControllerListener)
                    .addIf(() -> isAskingMore(), this);
        } else {
            detailsInActiveSharingModel
                    .detailsControllerListener(detailsControllerListener)
                    .sharingData(sharingData)
                    .addTo(this);
        }
    }

    private void setUpOptionsLabel() {
        // Added with no data of its own, between the header and the edit rows.
        optionLabel_.addTo(this);
    }

    /**
     * Adds the configure, edit name and edit avatar items
     */
    private void setupOtherItems() {
        // Of the edit rows, only the configure row receives the sharing data; edit name gets just
        // its type and listener.
        configure
                .editDetailsType(ProfileEditAction.CONFIGURE)
                .detailsControllerListener(detailsControllerListener)
                .sharingData(sharingData)
                .addTo(this);

        editName.editDetailsType(ProfileEditAction.EDIT_NAME)
                .detailsControllerListener(detailsControllerListener)
                .addTo(this);

        // The avatar row is last when present, so it hides its divider.
        if (isFeatureAvailable(FeatureFlag.CHOOSE_NUMBER_AVATAR)) {
            editAvatar.editDetailsType(ProfileEditAction.EDIT_AVATAR)
                    .detailsControllerListener(detailsControllerListener)
                    .hideDivider(true)
                    .addTo(this);
        }
    }

    /**
     * Reads the flag from FeatureGate on each call, so toggling it takes effect on the next build.
     */
    public boolean isFeatureAvailable(FeatureFlag feature) {
        // check if the feature flag is enabled or not
        return FeatureGate.isEnabled(feature);
    }

    /**
     * Each call replaces the data and requests a full rebuild.
     */
    public void setSharingData(SharingData sharingData) {
        this.sharingData = sharingData;
        requestModelBuild();
    }
}
