/*
 * Overwrites the stored device id preference with a new random UUID string on every call.
 */
package evvedex;

import app.cache.PreferenceStore;

import java.util.UUID;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class DeviceIdFragment extends BaseViewModel2 {

    public void regenerateDeviceId() {
        PreferenceStore.putString2("fmksapref_device_id", UUID.randomUUID().toString());
    }
}
