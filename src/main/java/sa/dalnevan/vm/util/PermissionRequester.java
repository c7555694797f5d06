/*
 * Runs one Android permission through RxPermissions and follow-up dialogs, and reports the outcome
 * through the request's callbacks. requestPermission either calls onGranted at once or asks the
 * system. A denial then asks whether a rationale should be shown, which leads to a rationale
 * dialog, a device-settings dialog or onDenied. Every subscription is handed to the view model's
 * addDisposable. Accepting the rationale dialog calls requestPermission again, so the cycle
 * repeats until the user grants, declines or goes to settings.
 */
package sa.dalnevan.vm.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import dialogs.Orientation;
import com.tbruyelle.rxpermissions2.RxPermissions;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity2;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

public class PermissionRequester {

    /**
     * The activity supplies strings, the fragment manager for the dialogs and the settings launch,
     * and it is the source of the RxPermissions instance built in the constructor.
     */
    private BaseActivity2 activity;
    private RxPermissions permissionChecker;
    private DefaultBaseViewModel presenter;

    public PermissionRequester(BaseActivity2 activity, DefaultBaseViewModel defaultBaseViewModel) {
        this.activity = activity;
        permissionChecker = new RxPermissions(this.activity);
        presenter = defaultBaseViewModel;
    }

    /**
     * isGranted here carries the rationale answer, not the grant. A false answer leads to the
     * settings dialog when openSettingsOnDeny is set, and to onDenied otherwise. A true answer
     * leads to the rationale dialog when showRationale is set, and to onDenied otherwise. For
     * example, openSettingsOnDeny true with a false answer opens the settings dialog.
     */
    private void onPermissionResult(PermissionRequest permissionRequest, Boolean isGranted) throws Exception {
        if (!isGranted) {
            if (permissionRequest.openSettingsOnDeny) {
                showSettingsDialog(permissionRequest);
            } else {
                // This path and the one below call onDenied directly, so any request that can
                // reach them needs an onDenied callback.
                permissionRequest.onDenied.onDismiss();
            }
            return;
        }

        if(permissionRequest.showRationale) {
            showRationaleDialog(permissionRequest);
        } else {
            permissionRequest.onDenied.onDismiss();
        }
    }

    private void onPermissionRequested(PermissionRequest permissionRequest, Boolean isGranted) throws Exception {
        if (isGranted) {
            if (permissionRequest.onGranted != null) {
                permissionRequest.onGranted.onGranted();
            }
        } else {
            // After a denial the follow-up asks RxPermissions whether a rationale should be shown;
            // errors there are only printed, and no callback fires.
            presenter.addDisposable(permissionChecker.shouldShowRequestPermissionRationale(activity, permissionRequest.permission)
                    .subscribe(result -> {
                        onPermissionResult(permissionRequest, result);
                    }, Throwable::printStackTrace));
        }
    }

    private void openAppSettings() {
        Uri uri = Uri.parse("package:sa.friendimobile.vm");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        activity.startActivity(intent);
    }

    /**
     * Both dialog cancel paths check onDenied for null, so they stay silent when no callback was
     * set.
     */
    private static void notifyDeniedFromSettings(PermissionRequest permissionRequest) {
        if (permissionRequest.onDenied != null) {
            permissionRequest.onDenied.onDismiss();
        }
    }

    private void continueAfterRationale(PermissionRequest permissionRequest) {
        requestPermission(permissionRequest);
    }

    private static void notifyDeniedFromRationale(PermissionRequest permissionRequest) {
        if (permissionRequest.onDenied != null) {
            permissionRequest.onDenied.onDismiss();
        }
    }

    /**
     * The request's own title and message win when they resolve to non-empty text. An id of 0
     * means none was set and falls back to the default text.
     */
    private void showSettingsDialog(PermissionRequest permissionRequest) {
        String defaultTitle = activity.getString(R.string.general_popup_android_permission_navigate_to_device_settings_title);
        String title = permissionRequest.titleResId != 0 && !TextUtils.isEmpty(activity.getString(permissionRequest.titleResId)) ? activity.getString(permissionRequest.titleResId) : defaultTitle;

        String defaultMessage = activity.getString(R.string.general_popup_android_permission_navigate_to_device_settings_description);
        String message = permissionRequest.messageResId != 0 && !TextUtils.isEmpty(activity.getString(permissionRequest.messageResId)) ? activity.getString(permissionRequest.messageResId) : defaultMessage;

        // Go to settings only launches the app details screen for a fixed package name and calls
        // no callback, while Cancel reports a denial; the dialog is shown through the activity's
        // support fragment manager.
        DialogBuilder.create()
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.popup_23_2_B_action_go_to_settings))
                .setNegativeButton(activity.getString(R.string.popup_23_1_B_action_cancel))
                .setOrientation(Orientation.VERTICAL)
                .setPositiveAction(this::openAppSettings)
                .setNegativeAction(() -> notifyDeniedFromSettings(permissionRequest))
                .build()
                .show(activity.getSupportFragmentManager());
    }

    private void showRationaleDialog(PermissionRequest permissionRequest) {
        // Both ids are read with no fallback for 0, so a request with showRationale set needs
        // title and message resources. Accepting restarts the whole request through
        // requestPermission, which may bring up the system prompt again.
        DialogBuilder.create()
                .setTitle(activity.getString(permissionRequest.titleResId))
                .setMessage(activity.getString(permissionRequest.messageResId))
                .setPositiveButton(activity.getString(R.string.popup_permission_action_positive))
                .setNegativeButton(activity.getString(R.string.popup_permission_action_negative))
                .setOrientation(Orientation.VERTICAL)
                .setPositiveAction(() -> continueAfterRationale(permissionRequest))
                .setNegativeAction(() -> notifyDeniedFromRationale(permissionRequest))
                .build()
                .show(activity.getSupportFragmentManager());
    }

    public void requestPermission(PermissionRequest permissionRequest) {
        // Here onGranted is called with no null check, so it must be set; the later grant path in
        // onPermissionRequested does check it. Otherwise the request result arrives asynchronously
        // through the subscription.
        if (permissionChecker.isGranted(permissionRequest.permission)) {
            permissionRequest.onGranted.onGranted();
        } else {
            presenter.addDisposable(permissionChecker.request(permissionRequest.permission)
                    .subscribe(result -> {
                        onPermissionRequested(permissionRequest, result);
                    }));
        }
    }

    public interface GrantedCallback {
        void onGranted();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Holds one request's permission, callbacks, dialog string ids and two flags. Instances come
     * only from the builder because the constructor is private, but the public setters can change
     * fields afterwards.
     */
    public static class PermissionRequest {

        private String permission;
        private DismissCallback onDenied;
        private GrantedCallback onGranted;
        private @StringRes
        int titleResId;
        private @StringRes
        int messageResId;
        private boolean showRationale = false;
        private boolean openSettingsOnDeny = false;

        public static PermissionRequestBuilder builder() {
            return new PermissionRequestBuilder();
        }

        /**
         * Copies each builder field through its setter; ids left unset stay 0, and both flags
         * default to false.
         */
        private PermissionRequest(PermissionRequestBuilder builder) {
            setPermission(builder.permission);
            setOnGranted(builder.onGranted);
            setOnDenied(builder.onDenied);
            setTitleResId(builder.titleResId);
            setMessageResId(builder.messageResId);
            setOpenSettingsOnDeny(builder.openSettingsOnDeny);
            setShowRationale(builder.showRationale);
        }

        public void setOpenSettingsOnDeny(boolean openSettingsOnDeny) {
            this.openSettingsOnDeny = openSettingsOnDeny;
        }

        public void setOnGranted(GrantedCallback onGranted) {
            this.onGranted = onGranted;
        }

        public void setOnDenied(DismissCallback onDenied) {
            this.onDenied = onDenied;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public void setMessageResId(@StringRes int messageResId) {
            this.messageResId = messageResId;
        }

        public void setTitleResId(@StringRes int titleResId) {
            this.titleResId = titleResId;
        }

        public void setShowRationale(boolean showRationale) {
            this.showRationale = showRationale;
        }

        /**
         * Each setter stores one value and returns the builder for chaining; build can be called
         * more than once, and each call creates a new request from the current values.
         */
        public static final class PermissionRequestBuilder {
            private String permission;
            private DismissCallback onDenied;
            private GrantedCallback onGranted;
            private @StringRes
            int titleResId;
            private @StringRes
            int messageResId;
            private boolean showRationale = false;
            private boolean openSettingsOnDeny = false;

            public PermissionRequestBuilder() {
            }

            public PermissionRequest build() {
                return new PermissionRequest(this);
            }

            public PermissionRequestBuilder openSettingsOnDeny(boolean openSettingsOnDeny) {
                this.openSettingsOnDeny = openSettingsOnDeny;
                return this;
            }

            public PermissionRequestBuilder permission(@NonNull final String permission) {
                this.permission = permission;
                return this;
            }

            public PermissionRequestBuilder onGranted(@NonNull final GrantedCallback onGranted) {
                this.onGranted = onGranted;
                return this;
            }

            public PermissionRequestBuilder onDenied(@NonNull final DismissCallback onDenied) {
                this.onDenied = onDenied;
                return this;
            }

            public PermissionRequestBuilder messageResId(final @StringRes int messageResId) {
                this.messageResId = messageResId;
                return this;
            }

            public PermissionRequestBuilder titleResId(final @StringRes int titleResId) {
                this.titleResId = titleResId;
                return this;
            }

            public PermissionRequestBuilder showRationale(boolean showRationale) {
                this.showRationale = showRationale;
                return this;
            }
        }
    }
}
