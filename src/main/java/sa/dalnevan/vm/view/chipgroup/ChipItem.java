/*
 * Holds the drawable resource, string resource and view id for one chip, and
 * ChipGroupView.setItems builds a ChipView from each.
 */
package sa.dalnevan.vm.view.chipgroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class ChipItem {

    private int id;
    @DrawableRes
    private int imageRes;
    @StringRes
    private int textRes;

    /**
     * Arguments come in the order image, text, then id.
     */
    public ChipItem(@DrawableRes int imageRes, @StringRes int textRes, int id) {
        this.imageRes = imageRes;
        this.textRes = textRes;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTextRes() {
        return textRes;
    }

}
