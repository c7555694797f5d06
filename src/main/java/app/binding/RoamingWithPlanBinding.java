/*
 * Creates or binds the roaming plan screen. inflate builds the layout and passes its root to bind,
 * which resolves labels, a pay button, lock and ring images, two wheel pickers, a validity tab
 * layout and ConstraintLayout helpers into public fields. bind checks twenty-four descendants in a
 * fixed order inside a labelled block, and the first null lookup breaks to a shared throw that
 * names its id. The constructor runs only when all of them are present. scrollView is not looked
 * up: it is the root itself, so it is the same object as root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.wheelview.WheelPicker;

public final class RoamingWithPlanBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    /**
     * Bound from the action_list_available id, so the field name and the resource name differ;
     * search the layout by that id.
     */
    @NonNull
    public final TextIdTextView lblActionListAvailable;

    /**
     * actionPay is a TextIdButton while the neighbouring action_list_available view is a
     * TextIdTextView, so the two are not interchangeable in code that uses them.
     */
    @NonNull
    public final TextIdButton actionPay;

    /**
     * A Barrier has no size of its own; it places itself from the edges of the views it
     * references, so views constrained to it move with them.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * divider and viewValidity are typed only as View, so bind accepts any view class under those
     * ids.
     */
    @NonNull
    public final View divider;

    /**
     * A ConstraintLayout Group holds the ids of other views, and changing its visibility also
     * changes the visibility of the views it references.
     */
    @NonNull
    public final Group groupLock;

    @NonNull
    public final AppCompatImageView imgInfo;

    @NonNull
    public final AppCompatImageView imgLock;

    @NonNull
    public final AppCompatImageView imgLockerLogo;

    @NonNull
    public final AppCompatImageView imgRingCalls;

    @NonNull
    public final AppCompatImageView imgRingData;

    @NonNull
    public final TextIdTextView lblAvailableCountries;

    @NonNull
    public final TextIdTextView lblCalls;

    @NonNull
    public final TextIdTextView lblCurrency;

    @NonNull
    public final TextIdTextView lblData;

    @NonNull
    public final TextIdTextView lblGb;

    @NonNull
    public final TextIdTextView lblMin;

    @NonNull
    public final TextIdTextView lblPackageName;

    @NonNull
    public final TextIdTextView lblPrice;

    @NonNull
    public final TextIdTextView lblSee;

    /**
     * Same object as root, because bind casts rootView rather than searching for a child.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Space draws nothing and is bound like any other view, so only its size and position matter.
     */
    @NonNull
    public final Space spaceLock;

    @NonNull
    public final WheelPicker spinnerValuesCalls;

    @NonNull
    public final WheelPicker spinnerValuesData;

    @NonNull
    public final TabLayout tabValidity;

    @NonNull
    public final View viewValidity;

    /**
     * Parameters follow field declaration order, with scrollView passed separately from root even
     * though bind gives both the same view.
     */
    private RoamingWithPlanBinding(@NonNull NestedScrollView root,
            @NonNull TextIdTextView lblActionListAvailable, @NonNull TextIdButton actionPay,
            @NonNull Barrier barrier, @NonNull View divider, @NonNull Group groupLock,
            @NonNull AppCompatImageView imgInfo, @NonNull AppCompatImageView imgLock,
            @NonNull AppCompatImageView imgLockerLogo,
            @NonNull AppCompatImageView imgRingCalls,
            @NonNull AppCompatImageView imgRingData,
            @NonNull TextIdTextView lblAvailableCountries,
            @NonNull TextIdTextView lblCalls, @NonNull TextIdTextView lblCurrency,
            @NonNull TextIdTextView lblData, @NonNull TextIdTextView lblGb,
            @NonNull TextIdTextView lblMin, @NonNull TextIdTextView lblPackageName,
            @NonNull TextIdTextView lblPrice, @NonNull TextIdTextView lblSee,
            @NonNull NestedScrollView scrollView, @NonNull Space spaceLock,
            @NonNull WheelPicker spinnerValuesCalls,
            @NonNull WheelPicker spinnerValuesData, @NonNull TabLayout tabValidity,
            @NonNull View viewValidity) {
        this.root = root;
        this.lblActionListAvailable = lblActionListAvailable;
        this.actionPay = actionPay;
        this.barrier = barrier;
        this.divider = divider;
        this.groupLock = groupLock;
        this.imgInfo = imgInfo;
        this.imgLock = imgLock;
        this.imgLockerLogo = imgLockerLogo;
        this.imgRingCalls = imgRingCalls;
        this.imgRingData = imgRingData;
        this.lblAvailableCountries = lblAvailableCountries;
        this.lblCalls = lblCalls;
        this.lblCurrency = lblCurrency;
        this.lblData = lblData;
        this.lblGb = lblGb;
        this.lblMin = lblMin;
        this.lblPackageName = lblPackageName;
        this.lblPrice = lblPrice;
        this.lblSee = lblSee;
        this.scrollView = scrollView;
        this.spaceLock = spaceLock;
        this.spinnerValuesCalls = spinnerValuesCalls;
        this.spinnerValuesData = spinnerValuesData;
        this.tabValidity = tabValidity;
        this.viewValidity = viewValidity;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView that inflate would also add to the parent.
        return root;
    }

    @NonNull
    public static RoamingWithPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout_ attributes have no parent to
        // build layout params from and are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoamingWithPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself; that root, not
        // the parent, is what bind expects, while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_roaming_with_plan, parent, false);
        // A true flag with a null parent fails at addView, so callers passing true must also pass
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoamingWithPlanBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // A missing view breaks out of this block; the code after it runs only on failure and
        // reports the id left in id.
        missingId: {
            id = R.id.action_list_available;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id, which is the case tested below.
            TextIdTextView lblActionListAvailable = ViewBindings.findChildViewById(rootView, id);
            if (lblActionListAvailable == null) {
                break missingId;
            }

            id = R.id.action_pay;
            // findChildViewById is generic, so the cast to TextIdButton happens at this
            // assignment; a view of another class under this id throws ClassCastException instead
            // of reaching the missing-view message.
            TextIdButton actionPay = ViewBindings.findChildViewById(rootView, id);
            if (actionPay == null) {
                break missingId;
            }

            // The ids for barrier and divider come from R classes of other packages, yet they
            // still have to match views in this layout or binding fails here.
            id = com.lokalise.sdk.R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = org.xms.R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.group_lock;
            Group groupLock = ViewBindings.findChildViewById(rootView, id);
            if (groupLock == null) {
                break missingId;
            }

            id = R.id.img_info;
            AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.img_lock;
            AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
            if (imgLock == null) {
                break missingId;
            }

            id = R.id.img_locker_logo;
            AppCompatImageView imgLockerLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLockerLogo == null) {
                break missingId;
            }

            id = R.id.img_ring_calls;
            AppCompatImageView imgRingCalls = ViewBindings.findChildViewById(rootView, id);
            if (imgRingCalls == null) {
                break missingId;
            }

            id = R.id.img_ring_data;
            AppCompatImageView imgRingData = ViewBindings.findChildViewById(rootView, id);
            if (imgRingData == null) {
                break missingId;
            }

            id = R.id.lbl_available_countries;
            TextIdTextView lblAvailableCountries = ViewBindings.findChildViewById(rootView, id);
            if (lblAvailableCountries == null) {
                break missingId;
            }

            id = R.id.lbl_calls;
            TextIdTextView lblCalls = ViewBindings.findChildViewById(rootView, id);
            if (lblCalls == null) {
                break missingId;
            }

            id = R.id.lbl_currency;
            TextIdTextView lblCurrency = ViewBindings.findChildViewById(rootView, id);
            if (lblCurrency == null) {
                break missingId;
            }

            id = R.id.lbl_data;
            TextIdTextView lblData = ViewBindings.findChildViewById(rootView, id);
            if (lblData == null) {
                break missingId;
            }

            id = R.id.lbl_gb;
            TextIdTextView lblGb = ViewBindings.findChildViewById(rootView, id);
            if (lblGb == null) {
                break missingId;
            }

            id = R.id.lbl_min;
            TextIdTextView lblMin = ViewBindings.findChildViewById(rootView, id);
            if (lblMin == null) {
                break missingId;
            }

            id = R.id.lbl_package_name;
            TextIdTextView lblPackageName = ViewBindings.findChildViewById(rootView, id);
            if (lblPackageName == null) {
                break missingId;
            }

            id = R.id.lbl_price;
            TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
            if (lblPrice == null) {
                break missingId;
            }

            id = R.id.lbl_see;
            TextIdTextView lblSee = ViewBindings.findChildViewById(rootView, id);
            if (lblSee == null) {
                break missingId;
            }

            // This is not a lookup, so it cannot break out of the block; it casts the root only
            // after the first nineteen lookups have passed, and a root of another type throws
            // ClassCastException at this point.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.space_lock;
            Space spaceLock = ViewBindings.findChildViewById(rootView, id);
            if (spaceLock == null) {
                break missingId;
            }

            id = R.id.spinner_values_calls;
            WheelPicker spinnerValuesCalls = ViewBindings.findChildViewById(rootView, id);
            if (spinnerValuesCalls == null) {
                break missingId;
            }

            id = R.id.spinner_values_data;
            WheelPicker spinnerValuesData = ViewBindings.findChildViewById(rootView, id);
            if (spinnerValuesData == null) {
                break missingId;
            }

            id = R.id.tab_validity;
            TabLayout tabValidity = ViewBindings.findChildViewById(rootView, id);
            if (tabValidity == null) {
                break missingId;
            }

            id = R.id.view_validity;
            View viewValidity = ViewBindings.findChildViewById(rootView, id);
            if (viewValidity == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups found a view; rootView is cast again for
            // root, so root and scrollView are the same view.
            return new RoamingWithPlanBinding((NestedScrollView) rootView, lblActionListAvailable,
                    actionPay, barrier, divider, groupLock, imgInfo, imgLock, imgLockerLogo,
                    imgRingCalls, imgRingData, lblAvailableCountries, lblCalls, lblCurrency,
                    lblData, lblGb, lblMin, lblPackageName, lblPrice, lblSee, scrollView,
                    spaceLock, spinnerValuesCalls, spinnerValuesData, tabValidity, viewValidity);
        }
        // Example: with lbl_gb absent, the break leaves id at R.id.lbl_gb, the message names that
        // resource, and lbl_min and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
