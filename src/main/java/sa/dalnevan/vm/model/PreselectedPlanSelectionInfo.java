/*
 * Records five int positions that together identify a preselected choice, with equality based on
 * all five. It overrides the caching hooks to answer false for disk and true for memory. It has no
 * Parcel code of its own.
 */
package sa.dalnevan.vm.model;

import com.google.gson.annotations.SerializedName;

public class PreselectedPlanSelectionInfo extends ObjectDataModel {
    @SerializedName("tabPosition")
    protected int tabPosition;
    @SerializedName("tabCommitmentPosition")
    protected int tabCommitmentPosition;
    @SerializedName("preselectedLocalPosition")
    protected int preselectedLocalPosition;
    @SerializedName("preselectedDataPosition")
    protected int preselectedDataPosition;
    @SerializedName("preselectedInternationalPosition")
    protected int preselectedInternationalPosition;

    /**
     * The parameter order (commitment tab, then tab, local, data, international) differs from the
     * field declaration order. Callers must pass tabCommitmentPosition first.
     */
    public PreselectedPlanSelectionInfo(int tabCommitmentPosition, int tabPosition, int preselectedLocalPosition, int preselectedDataPosition, int preselectedInternationalPosition) {
        this.tabCommitmentPosition = tabCommitmentPosition;
        this.tabPosition = tabPosition;
        this.preselectedLocalPosition = preselectedLocalPosition;
        this.preselectedDataPosition = preselectedDataPosition;
        this.preselectedInternationalPosition = preselectedInternationalPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for other types, so both of those cases return false.
        if (o instanceof PreselectedPlanSelectionInfo) {
            PreselectedPlanSelectionInfo info = (PreselectedPlanSelectionInfo) o;
            // Two instances are equal only when all five positions match. For example, (0,1,2,3,4)
            // and (0,1,2,3,5) differ on the international position.
            return info.getTabPosition() == getTabPosition()
                    && info.getTabCommitmentPosition() == getTabCommitmentPosition()
                    && info.getPreselectedDataPosition() == getPreselectedDataPosition()
                    && info.getPreselectedLocalPosition() == getPreselectedLocalPosition()
                    && info.getPreselectedInternationalPosition() == getPreselectedInternationalPosition();
        } else {
            return false;
        }
    }

    public int getPreselectedDataPosition() {
        return preselectedDataPosition;
    }

    public int getPreselectedInternationalPosition() {
        return preselectedInternationalPosition;
    }

    public int getPreselectedLocalPosition() {
        return preselectedLocalPosition;
    }

    public int getTabCommitmentPosition() {
        return tabCommitmentPosition;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    @Override
    public boolean shouldMaintainDiskCache() {
        return false;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    /**
     * Leaves every position at 0.
     */
    public PreselectedPlanSelectionInfo() {
    }
}
