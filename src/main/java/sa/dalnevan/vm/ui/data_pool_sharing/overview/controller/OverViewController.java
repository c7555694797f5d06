/*
 * Builds the data-pool sharing overview list with Epoxy: a primary-number row, a family section,
 * an optional add-family row and a friends section. The shared inputs are the main number and a
 * DataPoolShareSummary with active, inactive and removed sharing lists. Each list is split by
 * relation type: Customer and Family entries go to the family section and Friends entries to the
 * friends section. Each setter stores its input and requests a rebuild, so the list reflects
 * whichever input has arrived. The primary and family sections are skipped while their data is
 * null, but the friends title and add-friend row always appear.
 */
package sa.dalnevan.vm.ui.data_pool_sharing.overview.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import app.sharing.SharingListener;

import app.overview.OvChildModel;
import app.overview.OvMoreAccountBase;
import app.overview.OvMoreAccountModel;
import app.overview.PrimaryNumberEpoxyModel;
import app.overview.TitleEpoxyModel;

import app.feature.FeatureGate;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.RelationType;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

public class OverViewController extends AsyncEpoxyController {

    /**
     * Null until setDataPoolShareSummary is called, so every section that reads the sharing lists
     * checks it first.
     */
    private DataPoolShareSummary dataPoolShareSummary = null;
    private SharingListener ovControllerListener;
    private NumberDetails mainNumber;

    // Auto models, created and validated by OverViewController_EpoxyHelper
    TitleEpoxyModel ovFamilyModel;

    /**
     * Add-family row, added only when the ADD_NEW_SIM feature flag is enabled.
     */
    OvMoreAccountModel ovMoreAccountMode;

    TitleEpoxyModel ovFriendsModel;

    /**
     * Add-friend row, always placed after all friend rows.
     */
    OvMoreAccountModel ovMoreFriend;

    public OverViewController(SharingListener listener) {
        ovControllerListener = listener;
    }

    /**
     * setupSharing is true only when a summary exists with at least one active sharing. The model
     * receives the result of clone() rather than the held instance.
     */
    private void setupPrimaryNumberSection() {
        if (mainNumber == null) return;
        boolean setupSharing = false;

        if (dataPoolShareSummary != null && ListUtils.isNotEmpty(dataPoolShareSummary.getActiveSharings())) {
            setupSharing = true;
        }

        NumberDetails numberDetails = (NumberDetails) mainNumber.clone();
        new PrimaryNumberEpoxyModel().setListener(ovControllerListener).
                setMainNumber(numberDetails)
                .setSetupSharing(setupSharing).id("primary_number").addTo(this);
    }


    /**
     * Rows go active, then inactive, then removed. An active row hides its bottom line when it is
     * last in the active list and the inactive list is empty. An inactive row hides it when last
     * and the removed list is empty. A removed row hides it whenever it is last. The index counts
     * the whole list, including Friends entries filtered out here.
     */
    private void setupFamilySection(){

        if (dataPoolShareSummary == null) return;

        ovFamilyModel.setTitle(BaseApplication.getInstance().getString(R.string.scr_3753_e_title_family))
                .addTo(this);

        if(ListUtils.isNotEmpty(dataPoolShareSummary.getActiveSharings()))
        Stream.of(dataPoolShareSummary.getActiveSharings()).forEachIndexed((i, data) -> {

            // Only Customer and Family relations belong here; Friends entries are rendered by
            // populateFriends.
            if (EnumUtils.containsEnum(data.getRelation(), RelationType.Customer, RelationType.Family)) {
                // The id joins the list state and the number, so the same number in two lists
                // still gets distinct ids.
                new OvChildModel().id("active " + data.getNumber()).setOvControllerListener(ovControllerListener)
                        .setSharingData(data)
                        .setHideBottomLine(i == dataPoolShareSummary.getActiveSharings().
                                size() - 1 && ListUtils.isEmpty(dataPoolShareSummary.getInactiveSharings())).addTo(this);
            }
        });

        if(ListUtils.isNotEmpty(dataPoolShareSummary.getInactiveSharings()))
            Stream.of(dataPoolShareSummary.getInactiveSharings()).forEachIndexed((i, data) -> {
                if (EnumUtils.containsEnum(data.getRelation(), RelationType.Customer, RelationType.Family)) {
                    new OvChildModel().id("inactive " + data.getNumber()).
                            setOvControllerListener(ovControllerListener).setSharingData(data).
                            setHideBottomLine(i == dataPoolShareSummary.
                                    getInactiveSharings().size() - 1 && ListUtils.isEmpty(dataPoolShareSummary.getRemovedSharings()))
                            .addTo(this);
                }
            });

        if(ListUtils.isNotEmpty(dataPoolShareSummary.getRemovedSharings()))
            Stream.of(dataPoolShareSummary.getRemovedSharings()).forEachIndexed((i, data) -> {
                if (EnumUtils.containsEnum(data.getRelation(), RelationType.Customer, RelationType.Family)) {
                    // Marks the entry removed before it is bound, matching what
                    // setDataPoolShareSummary does for the whole removed list.
                    data.setRemoved(true);
                    new OvChildModel().id("removed " + data.getNumber()).
                            setOvControllerListener(ovControllerListener).setSharingData(data).
                            setHideBottomLine(i == dataPoolShareSummary.
                                    getRemovedSharings().size() - 1)
                            .addTo(this);
                }
            });
    }


    /**
     * The title and add-friend row are added even with no summary, so the section shows empty
     * rather than disappearing.
     */
    private void setupFriendsSection() {
        ovFriendsModel.setTitle(BaseApplication.getInstance().getString(R.string.scr_3753_e_title_friends)).addTo(this);
        populateFriends();

        ovMoreFriend.setAddMoreType(OvMoreAccountBase.AddMoreType.FRIEND)
                .setOvControllerListener(ovControllerListener).addTo(this);

    }

    /**
     * Follows the same three-list pass and bottom-line rule as the family section but keeps only
     * Friends relations. Its id prefixes differ, so a number never collides with a family row id.
     */
    private void populateFriends() {
        if (dataPoolShareSummary == null) return;

        if(ListUtils.isNotEmpty(dataPoolShareSummary.getActiveSharings()))
        Stream.of(dataPoolShareSummary.getActiveSharings()).forEachIndexed((i, data) -> {

            if (data.getRelation() == RelationType.Friends) {
                new OvChildModel().id("active_friends " + data.getNumber()).
                        setOvControllerListener(ovControllerListener)
                        .setSharingData(data)
                        .setHideBottomLine(i == dataPoolShareSummary.getActiveSharings().
                                size() - 1 && ListUtils.isEmpty(dataPoolShareSummary.getInactiveSharings())).addTo(this);
            }
        });

        if(ListUtils.isNotEmpty(dataPoolShareSummary.getInactiveSharings()))
            Stream.of(dataPoolShareSummary.getInactiveSharings()).forEachIndexed((i, data) -> {

                if (data.getRelation() == RelationType.Friends) {
                    new OvChildModel().id("inactive_friends " + data.getNumber()).setOvControllerListener(ovControllerListener)
                            .setSharingData(data).setHideBottomLine(i == dataPoolShareSummary.
                                    getInactiveSharings().size() - 1 && ListUtils.isEmpty(dataPoolShareSummary.getRemovedSharings()))
                            .addTo(this);
                }
            });

        if(ListUtils.isNotEmpty(dataPoolShareSummary.getRemovedSharings()))
            Stream.of(dataPoolShareSummary.getRemovedSharings()).forEachIndexed((i, data) -> {

                if (data.getRelation() == RelationType.Friends) {
                    // Sets the removed state on the shared entry itself before binding.
                    data.setRemoved(true);
                    new OvChildModel().id("removed_friends " + data.getNumber()).setOvControllerListener(ovControllerListener)
                            .setSharingData(data).setHideBottomLine(i == dataPoolShareSummary.
                                    getRemovedSharings().size() - 1).addTo(this);
                }
            });
    }


    /**
     * The family add-more row is gated by the feature flag, while the friend add-more row has no
     * such check.
     */
    private void setupAddMoreSection() {
        if (isFeatureAvailable(FeatureFlag.ADD_NEW_SIM)) {
            ovMoreAccountMode.setAddMoreType(OvMoreAccountBase.AddMoreType.FAMILY)
                    .setOvControllerListener(ovControllerListener).addTo(this);
        }
    }


    /**
     * The call order fixes the on-screen order: primary number, family rows, add-family row,
     * friends title, friend rows, add-friend row.
     */
    @Override
    protected void buildModels() {
        setupPrimaryNumberSection();
        setupFamilySection();
        setupAddMoreSection();
        setupFriendsSection();
    }

    /**
     * Delegates straight to FeatureGate and is consulted on each build of the add-more section.
     */
    public boolean isFeatureAvailable(FeatureFlag featureFlag) {
        return FeatureGate.isEnabled(featureFlag);
    }

    /**
     * Both the summary and its removed list must be non-null here, since the loop reads the
     * removed list's size. Every removed sharing is flagged before the rebuild, so its rows carry
     * the removed state.
     */
    public void setDataPoolShareSummary(DataPoolShareSummary dataPoolShareSummary) {
        this.dataPoolShareSummary = dataPoolShareSummary;

        for (int i = 0; i < dataPoolShareSummary.getRemovedSharings().size(); i++) {
            dataPoolShareSummary.getRemovedSharings().get(i).setRemoved(true);
        }
        requestModelBuild();
    }

    /**
     * Stored as given; the primary row gets a clone of it at build time.
     */
    public void setMainNumber(NumberDetails mainNumber) {
        this.mainNumber = mainNumber;
        requestModelBuild();
    }

}
