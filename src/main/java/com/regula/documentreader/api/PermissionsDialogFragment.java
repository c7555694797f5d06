/*
 * Builds the BLE permission dialog in code, without a layout file: a message and two buttons
 * stacked vertically. onCreateDialog creates the buttons and then calls updateButtonVisibility,
 * which the host may call again after each answer to hide what has since been granted. Both
 * requests are made through the activity, so their answers arrive there rather than here, and
 * closing the dialog is passed on to the activity.
 */
package com.regula.documentreader.api;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import permissions.PermissionHelper;
import permissions.PermissionUtils;

/**
 * Asks for what the BLE chip reader needs: a button that turns Bluetooth on (request 197) and one
 * that asks for the permissions (request 198), each shown only while it is missing. The activity
 * rechecks on the answers (BleDeviceActivity) and hears when the dialog closes.
 */
public class PermissionsDialogFragment extends DialogFragment {
    /**
     * Package-visible so code in this package can tell the Bluetooth answer apart from other
     * activity results.
     */
    static final int REQUEST_ENABLE_BLUETOOTH = 197;

    /**
     * Both stay null until onCreateDialog runs, which updateButtonVisibility checks for.
     */
    private Button bluetoothButton;
    private Button permissionButton;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, e.g. 32 px at density 2.0 or 24 px at 1.5.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(requireContext());
        message.setText("The external chip reader needs Bluetooth and the permission to connect to it.");
        layout.addView(message);

        bluetoothButton = new Button(requireContext());
        bluetoothButton.setText("Turn Bluetooth on");
        // Started from the activity, so the answer goes to the activity's onActivityResult, not to
        // this fragment.
        bluetoothButton.setOnClickListener(v -> requireActivity().startActivityForResult(
                new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH));
        layout.addView(bluetoothButton);

        permissionButton = new Button(requireContext());
        permissionButton.setText("Allow");
        // The answer comes back to the activity's onRequestPermissionsResult under
        // PermissionHelper.REQUEST_CODE.
        permissionButton.setOnClickListener(v -> ActivityCompat.requestPermissions(requireActivity(),
                PermissionUtils.requiredPermissions(), PermissionHelper.REQUEST_CODE));
        layout.addView(permissionButton);

        updateButtonVisibility();
        return new AlertDialog.Builder(requireContext()).setView(layout).create();
    }

    /** shows the button of each thing still missing */
    public void updateButtonVisibility() {
        // Returns quietly when the dialog has not been built yet or the fragment is detached,
        // where requireContext would throw.
        if (bluetoothButton == null || getContext() == null) {
            return;
        }
        bluetoothButton.setVisibility(PermissionUtils.isBluetoothEnabled(requireContext()) ? View.GONE : View.VISIBLE);
        permissionButton.setVisibility(PermissionUtils.hasPermissions(requireContext()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hosts that don't implement the listener are simply not told.
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }
}
