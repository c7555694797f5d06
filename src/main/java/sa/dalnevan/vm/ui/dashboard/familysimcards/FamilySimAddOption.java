/*
 * Enumerates the two ways to add to a family SIM group, a new SIM or a new device, each carrying
 * the drawable for its icon and the string resource for its label.
 */
package sa.dalnevan.vm.ui.dashboard.familysimcards;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import sa.friendimobile.vm.R;

public enum FamilySimAddOption {
	ADD_NEW_SIM(R.drawable.ic_lost_sim, R.string.popup_3900_a_action_add_sim),
	ADD_NEW_DEVICE(R.drawable.ic_new_family, R.string.popup_3900_a_action_add_iot);

	int resColor;
	int resIcon;
	int resString;


	FamilySimAddOption(@DrawableRes int resIcon, @StringRes int resString) {
		this.resIcon = resIcon;
		this.resString = resString;
	}

	@ColorRes
	public int getResColor() {
		return resColor;
	}

	@DrawableRes
	public int getResIcon() {
		return resIcon;
	}

	@StringRes
	public int getResString() {
		return resString;
	}
}
