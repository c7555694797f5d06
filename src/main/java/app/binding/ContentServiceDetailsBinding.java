/*
 * Binds the content-service details layout, exposing 24 required child entries as public fields
 * next to a private root. Each inflate overload inflates the layout and passes the root to bind,
 * which finds every child by ID in alphabetical order of the ID names and stops at the first one
 * it cannot find. The progress view is not kept itself; it is wrapped in a nested Progress2Binding
 * stored in its own field. A successful bind returns a fully populated instance, and any absent
 * view ends in a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ContentServiceDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The three layout fields do not share their IDs' names: alertLayout comes from the alert ID,
     * alertViewLayout from alert_view and autoRenewalLayout from auto_renewal_view, which matters
     * when searching the layout for them.
     */
    @NonNull
    public final ConstraintLayout alertLayout;
    @NonNull
    public final ConstraintLayout alertViewLayout;
    @NonNull
    public final ConstraintLayout autoRenewalLayout;
    @NonNull
    public final TextIdButton btnAction;
    @NonNull
    public final TextIdButton btnMoreDetails;
    @NonNull
    public final AppCompatImageView imgAutoRenewalInfo;
    @NonNull
    public final AppCompatImageView imgBgService;
    @NonNull
    public final AppCompatImageView imgInfo;
    @NonNull
    public final AppCompatImageView imgInfoAlert;
    @NonNull
    public final ShapeableImageView imgServiceSupported;
    @NonNull
    public final TextIdTextView lblAlert;
    @NonNull
    public final TextIdTextView lblAlertInfo;
    @NonNull
    public final TextIdTextView lblAlertSupportedApp;
    @NonNull
    public final TextIdTextView lblAutoRenewal;
    @NonNull
    public final TextIdTextView lblAutoRenewalTitle;
    /**
     * The only label declared as a plain TextView, so bind casts it only to TextView and any
     * TextView in the layout satisfies it.
     */
    @NonNull
    public final TextView lblContentServiceName;
    @NonNull
    public final TextIdTextView lblInfo;
    @NonNull
    public final TextIdTextView lblInfoBuy;
    @NonNull
    public final TextIdTextView lblName;
    @NonNull
    public final TextIdTextView lblPlanDate;
    @NonNull
    public final TextIdTextView lblPrice;
    /**
     * Holds the nested binding built by bind from the view with the progress ID, not that view
     * itself.
     */
    @NonNull
    public final Progress2Binding progressBinding;
    @NonNull
    public final SwitchCompat switchEnableAutoRenewal;
    @NonNull
    public final NestedScrollView viewTop;

    /**
     * Takes the root plus 24 positional arguments in the same order as the fields. Many share a
     * type, for example nine TextIdTextView labels and four AppCompatImageView icons, so a
     * misordered call still compiles and silently swaps views.
     */
    private ContentServiceDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout alertLayout, @NonNull ConstraintLayout alertViewLayout,
            @NonNull ConstraintLayout autoRenewalLayout, @NonNull TextIdButton btnAction,
            @NonNull TextIdButton btnMoreDetails, @NonNull AppCompatImageView imgAutoRenewalInfo,
            @NonNull AppCompatImageView imgBgService, @NonNull AppCompatImageView imgInfo,
            @NonNull AppCompatImageView imgInfoAlert,
            @NonNull ShapeableImageView imgServiceSupported, @NonNull TextIdTextView lblAlert,
            @NonNull TextIdTextView lblAlertInfo, @NonNull TextIdTextView lblAlertSupportedApp,
            @NonNull TextIdTextView lblAutoRenewal, @NonNull TextIdTextView lblAutoRenewalTitle,
            @NonNull TextView lblContentServiceName, @NonNull TextIdTextView lblInfo,
            @NonNull TextIdTextView lblInfoBuy, @NonNull TextIdTextView lblName,
            @NonNull TextIdTextView lblPlanDate, @NonNull TextIdTextView lblPrice,
            @NonNull Progress2Binding progressBinding,
            @NonNull SwitchCompat switchEnableAutoRenewal, @NonNull NestedScrollView viewTop) {
        this.rootView = rootView;
        this.alertLayout = alertLayout;
        this.alertViewLayout = alertViewLayout;
        this.autoRenewalLayout = autoRenewalLayout;
        this.btnAction = btnAction;
        this.btnMoreDetails = btnMoreDetails;
        this.imgAutoRenewalInfo = imgAutoRenewalInfo;
        this.imgBgService = imgBgService;
        this.imgInfo = imgInfo;
        this.imgInfoAlert = imgInfoAlert;
        this.imgServiceSupported = imgServiceSupported;
        this.lblAlert = lblAlert;
        this.lblAlertInfo = lblAlertInfo;
        this.lblAlertSupportedApp = lblAlertSupportedApp;
        this.lblAutoRenewal = lblAutoRenewal;
        this.lblAutoRenewalTitle = lblAutoRenewalTitle;
        this.lblContentServiceName = lblContentServiceName;
        this.lblInfo = lblInfo;
        this.lblInfoBuy = lblInfoBuy;
        this.lblName = lblName;
        this.lblPlanDate = lblPlanDate;
        this.lblPrice = lblPrice;
        this.progressBinding = progressBinding;
        this.switchEnableAutoRenewal = switchEnableAutoRenewal;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received, cast to ConstraintLayout only when the
        // constructor is called.
        return rootView;
    }

    @NonNull
    public static ContentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false flag give a detached root whose layout attributes are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation. Attaching happens
        // through addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_content_service_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentServiceDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in alphabetical order of ID name, and id is set before each one. If both
        // lbl_alert and view_top are absent, only lbl_alert is reported, because the break happens
        // at the first failure.
        missingId: {
            id = R.id.alert;
            // Casting null succeeds in Java, so the cast before each null check never throws for
            // an absent view. A present view of the wrong class throws ClassCastException instead
            // of the missing-view message.
            ConstraintLayout alert = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (alert == null) {
                break missingId;
            }

            id = R.id.alert_view;
            ConstraintLayout alertView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (alertView == null) {
                break missingId;
            }

            id = R.id.auto_renewal_view;
            // Read under the auto_renewal_view ID but passed on as the autoRenewalLayout field.
            ConstraintLayout autoRenewalView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRenewalView == null) {
                break missingId;
            }

            id = R.id.btn_action;
            TextIdButton btnAction = (TextIdButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btn_more_details;
            TextIdButton btnMoreDetails = (TextIdButton) ViewBindings.findChildViewById(rootView, id);
            if (btnMoreDetails == null) {
                break missingId;
            }

            id = R.id.img_auto_renewal_info;
            AppCompatImageView imgAutoRenewalInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgAutoRenewalInfo == null) {
                break missingId;
            }

            id = R.id.img_bg_service;
            AppCompatImageView imgBgService = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBgService == null) {
                break missingId;
            }

            id = R.id.img_info;
            AppCompatImageView imgInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.img_info_alert;
            AppCompatImageView imgInfoAlert = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgInfoAlert == null) {
                break missingId;
            }

            id = R.id.img_service_supported;
            // Requires the view to be a ShapeableImageView, the only image field of that class. A
            // plain image view with this ID would fail the cast.
            ShapeableImageView imgServiceSupported = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgServiceSupported == null) {
                break missingId;
            }

            id = R.id.lbl_alert;
            TextIdTextView lblAlert = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblAlert == null) {
                break missingId;
            }

            id = R.id.lbl_alert_info;
            TextIdTextView lblAlertInfo = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblAlertInfo == null) {
                break missingId;
            }

            id = R.id.lbl_alert_supported_app;
            TextIdTextView lblAlertSupportedApp = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblAlertSupportedApp == null) {
                break missingId;
            }

            id = R.id.lbl_auto_renewal;
            TextIdTextView lblAutoRenewal = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblAutoRenewal == null) {
                break missingId;
            }

            id = R.id.lbl_auto_renewal_title;
            TextIdTextView lblAutoRenewalTitle = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblAutoRenewalTitle == null) {
                break missingId;
            }

            id = R.id.lbl_content_service_name;
            // Cast only to TextView, matching the field's looser type.
            TextView lblContentServiceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblContentServiceName == null) {
                break missingId;
            }

            id = R.id.lbl_info;
            TextIdTextView lblInfo = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblInfo == null) {
                break missingId;
            }

            id = R.id.lbl_info_buy;
            TextIdTextView lblInfoBuy = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblInfoBuy == null) {
                break missingId;
            }

            id = R.id.lbl_name;
            TextIdTextView lblName = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblName == null) {
                break missingId;
            }

            id = R.id.lbl_plan_date;
            TextIdTextView lblPlanDate = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblPlanDate == null) {
                break missingId;
            }

            id = R.id.lbl_price;
            TextIdTextView lblPrice = (TextIdTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblPrice == null) {
                break missingId;
            }

            id = R.id.progress;
            // Fetched as a plain View because it is the root of a nested layout. It is wrapped by
            // Progress2Binding.bind only after the null check, so that call never receives null.
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // Only the nested binding survives past this point, and no field keeps the raw
            // progress view.
            Progress2Binding progressBinding = Progress2Binding.bind(progress);

            id = R.id.switch_enable_auto_renewal;
            SwitchCompat switchEnableAutoRenewal = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (switchEnableAutoRenewal == null) {
                break missingId;
            }

            id = R.id.view_top;
            // view_top is the last lookup, so its absence is reported only when all 23 earlier
            // views exist.
            NestedScrollView viewTop = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // The root cast happens only here, after all 24 lookups. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException only once every child has
            // been found.
            return new ContentServiceDetailsBinding((ConstraintLayout) rootView, alert, alertView,
                    autoRenewalView, btnAction, btnMoreDetails, imgAutoRenewalInfo, imgBgService,
                    imgInfo, imgInfoAlert, imgServiceSupported, lblAlert, lblAlertInfo,
                    lblAlertSupportedApp, lblAutoRenewal, lblAutoRenewalTitle, lblContentServiceName,
                    lblInfo, lblInfoBuy, lblName, lblPlanDate, lblPrice, progressBinding,
                    switchEnableAutoRenewal, viewTop);
        }
        // For a missing btn_action the message reads "Missing required view with ID:
        // <package>:id/btn_action", built from the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
