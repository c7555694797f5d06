/*
 * Gson fills the single flag from the ShowRatingPopup key, and it stays false when that key is
 * absent.
 */
package sa.dalnevan.vm.model;

import com.google.gson.annotations.SerializedName;

public class RatingPopupConfig {

    @SerializedName("ShowRatingPopup")
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
