/*
 * Callbacks that show sharing data, report a sharing error as a profile-edit action, show the
 * sharing number or hide sharing; the number may be null.
 */
package app.datapool;

import androidx.annotation.Nullable;

import app.profile.edit.ProfileEditAction;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.number.NumberDetails;

public interface SharingListener {

    void showSharingData(SharingData sharingData);

    void showSharingError(ProfileEditAction action);

    void showSharingNumber(@Nullable NumberDetails number);

    void hideSharing();
}
