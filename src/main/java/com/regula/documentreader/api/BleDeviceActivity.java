/*
 * Manages a Bluetooth LE reader service for subclasses that need one. Each resume starts and binds
 * RegulaBleService when isBleRequired says so. On connect, the listener from createBleListener is
 * added to the service's BLEWrapper, a search starts if no device is connected, and a device that
 * is already connected is reported. Pause, destroy, back press and service disconnect all release
 * the binding and the listener through completeUsingBleDevice. Permission and Bluetooth checks
 * either finish the activity with an error or show a permissions dialog, which the resumed and
 * dialogPending flags hold back until the activity is in the foreground.
 */
package com.regula.documentreader.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.regula.documentreader.api.ble.BLEWrapper;
import com.regula.documentreader.api.ble.RegulaBleService;
import com.regula.documentreader.api.errors.DocumentReaderException;

import listeners.BleCallback;

import app.support.AppLogger;

import permissions.PermissionHelper;
import permissions.PermissionUtils;

abstract class BleDeviceActivity extends BaseReaderActivity implements DialogInterface.OnDismissListener {
    /**
     * Key for onSaveInstanceState; the saved value is always true, so any restored instance reads
     * batteryValueRequested as true.
     */
    private final String batteryValueKey = "isBatteryValueRequested";
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected BLEWrapper bleWrapper;
    protected PermissionsDialogFragment dialog;
    /**
     * True only while serviceConnection is bound, so unbindService runs once per bind.
     */
    protected boolean bleBound = false;
    protected boolean resumed = false;
    protected boolean dialogPending = false;
    protected boolean batteryValueRequested = false;

    /**
     * Builds a listener and calls onDeviceConnected(null) only when the wrapper reports a
     * connection; bleWrapper must be non-null, as it is when called from onServiceConnected.
     */
    protected void notifyDeviceConnected() {
        BleCallback listener = createBleListener();
        if (bleWrapper.isConnected()) {
            listener.onDeviceConnected(null);
        }
    }

    protected abstract BleCallback createBleListener();

    /**
     * Refreshes the dialog buttons first, so they reflect the new state even if the checks below
     * still fail; the dialog is dismissed only once Bluetooth and permissions both pass.
     */
    private void dismissDialogs() {
        if (dialog != null && dialog.isVisible()) {
            dialog.updateButtonVisibility();
        }
        if (!checkPermissionsAndBluetooth()) return;
        if (dialog != null && dialog.isVisible()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 196 and 197 with RESULT_OK re-run the checks; a cancelled result
        // leaves the dialog as it is.
        if ((requestCode == 197) || (requestCode == 196))
            if (resultCode == Activity.RESULT_OK)
                dismissDialogs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant of the first permission re-runs the checks; a denial shows the rationale for the
        // first permission, and an empty result with no permissions does nothing.
        if (requestCode == 198) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dismissDialogs();
            } else if (permissions.length > 0) {
                PermissionHelper.showPermissionRationale(this, permissions[0]);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The binding is released on every pause and rebuilt in onResume, so it lives only while
        // the activity is in the foreground.
        completeUsingBleDevice();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        completeUsingBleDevice();
    }

    /**
     * Safe to call repeatedly: unbinding is guarded by bleBound and callback removal by the null
     * check, and bleWrapper is then nulled. Removal works only if createBleListener returns an
     * object that removeCallback matches to the one added.
     */
    protected void completeUsingBleDevice() {
        AppLogger.logInfo("completeUsingBleDevice");
        if (bleBound) {
            unbindService(serviceConnection);
            bleBound = false;
        }
        if (bleWrapper != null) {
            bleWrapper.removeCallback(createBleListener());
        }
        bleWrapper = null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(batteryValueKey, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            batteryValueRequested = savedInstanceState.getBoolean(batteryValueKey);
        }
    }

    protected abstract boolean isBleRequired();

    /**
     * Bluetooth is checked first: if it is off, the activity finishes with an error and
     * permissions are not examined. Missing permissions show the dialog, and both checks fail with
     * false.
     */
    protected boolean checkPermissionsAndBluetooth() {
        if (!PermissionUtils.isBluetoothEnabled(this)) {
            DocumentReader.getInstance().finishActivityWithError(this, 4, new DocumentReaderException(601));
            return false;
        }
        if (!PermissionUtils.hasPermissions(this)) {
            showDialogWhenResumed();
            return false;
        }
        return true;
    }

    protected boolean isSearching() {
        return bleWrapper.getConnectionState() == BLEWrapper.STATE_SEARCHING;
    }

    // The dialog can only be shown while resumed; otherwise it is shown on the next resume
    protected void showDialogWhenResumed() {
        // The runnable checks resumed again because the activity may pause between posting and
        // running. The dialog is created once and reused, and the isVisible/isAdded guard keeps it
        // from being added twice.
        if (!resumed) dialogPending = true;
        else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!resumed) {
                        dialogPending = true;
                        return;
                    }
                    if (dialog == null)
                        dialog = new PermissionsDialogFragment();
                    if (dialog.isVisible() || dialog.isAdded()) return;
                    dialog.showNow(getSupportFragmentManager(), "");
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the pending check so showDialogWhenResumed takes the posting path.
        resumed = true;
        if (dialogPending) {
            showDialogWhenResumed();
        }
        if (dialog != null && dialog.isVisible())
            dialog.updateButtonVisibility();
        if (isBleRequired()) {
            Intent intent = new Intent(this, RegulaBleService.class);
            // Starting the service as well as binding keeps it alive when onPause unbinds;
            // bleBound takes bindService's result.
            startService(intent);
            bleBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The binder is cast to RegulaBleService.BleServiceBinder. The callback is added before any
     * search starts so search events reach the listener.
     */
    protected final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bleBound = true;
            RegulaBleService regulaBleService = ((RegulaBleService.BleServiceBinder) service).getService();
            BleCallback callback = createBleListener();
            bleWrapper = regulaBleService.getBleWrapper();
            bleWrapper.addCallback(callback);
            if (!bleWrapper.isConnected()) regulaBleService.startSearch();
            notifyDeviceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // bleBound is cleared first so completeUsingBleDevice skips unbinding and only drops
            // the callback and wrapper.
            bleBound = false;
            completeUsingBleDevice();
        }
    };

    @Override
    public void onBackPressed() {
        // Releases the device before reporting error code 3 and letting the superclass handle the
        // press.
        completeUsingBleDevice();
        DocumentReader.getInstance().notifyError(3, null);
        super.onBackPressed();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        onDialogDismissed();
    }

    protected void setBatteryIcon(int percentage, ImageView batteryIcon) {
        // Thresholds: 76 and up is full, 51 to 75 high, 26 to 50 medium, anything lower (negatives
        // too) low; 60 gives high. The icon is made visible only for a device that ReaderSettings
        // knows, and its visibility is left alone otherwise.
        if (percentage >= 76)
            batteryIcon.setImageResource(BatteryIcons.batteryFull);
        else if (percentage >= 51)
            batteryIcon.setImageResource(BatteryIcons.batteryHigh);
        else if (percentage >= 26)
            batteryIcon.setImageResource(BatteryIcons.batteryMedium);
        else batteryIcon.setImageResource(BatteryIcons.batteryLow);

        if (ReaderSettings.isKnownDevice(bleWrapper))
            batteryIcon.setVisibility(View.VISIBLE);
    }
}
