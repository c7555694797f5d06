/*
 * Inflates the settings layout and resolves its child views by id into one holder of typed,
 * non-null references, so callers reach each view through a field instead of repeated lookups.
 * Both inflate overloads lead into bind. bind performs every lookup in a fixed order and stops
 * with a NullPointerException that names the first id it cannot find. It then passes all results
 * to the private constructor in one positional call. The root must be a NestedScrollView and is
 * exposed only through getRoot, as the ViewBinding interface requires. All state is final fields
 * set once at construction, so a binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Settings fragment binding.
 *
 * - Uses R.layout.fragment_settings
 */
public final class FragmentSettingsBinding implements ViewBinding {

    /**
     * The layout's top-level view, kept private and reachable only through getRoot. bind casts the
     * root it receives to NestedScrollView, so the layout's outermost element has to be one, or
     * that cast throws ClassCastException after every child lookup has already succeeded.
     */
    @NonNull private final NestedScrollView root;

    // --- Containers / lines ---
    @NonNull public final View darkModeContainerView;
    /**
     * This field and the other container fields are typed as plain View, and bind fetches them
     * without a narrower type. Any view class under these ids satisfies the lookup, and callers
     * get only the base View API unless they cast.
     */
    @NonNull public final View fingerprintContainerView;
    @NonNull public final View libUsedContainerView;
    @NonNull public final View selectLangContainerView;
    @NonNull public final View selectUsageDataContainerView;
    @NonNull public final View missCallsContainerLine;
    @NonNull public final View passedCallsContainerView;

    // --- Groups ---
    @NonNull public final Group groupDarkMode;
    /**
     * This field and the other Group fields are ConstraintLayout helpers. Changing a Group's
     * visibility applies to every view it references in the layout, so one call on the binding can
     * show or hide that whole set rather than each view separately.
     */
    @NonNull public final Group groupFingerprint;
    @NonNull public final Group groupLibraries;
    @NonNull public final Group groupMissCalls;
    @NonNull public final Group groupOpenSource;
    @NonNull public final Group groupPassedCalls;
    @NonNull public final Group groupSelectedLang;
    @NonNull public final Group groupUsageData;

    // --- ImageViews ---
    @NonNull public final AppCompatImageView imgArrowDown;
    /**
     * Image views are bound as AppCompatImageView. The generic lookup in bind takes its type from
     * the assignment, so a layout element of an incompatible class under the same id fails with
     * ClassCastException at bind time instead of being reported as missing.
     */
    @NonNull public final AppCompatImageView imgDarkMode;
    @NonNull public final AppCompatImageView imgFingerprint;
    @NonNull public final AppCompatImageView imgLibraries;
    @NonNull public final AppCompatImageView imgMissCalls;
    @NonNull public final AppCompatImageView imgPassedCalls;
    @NonNull public final AppCompatImageView imgSelectLang;
    @NonNull public final AppCompatImageView imgSelectLangArrowDown;
    @NonNull public final AppCompatImageView imgSelectLibArrow;
    @NonNull public final AppCompatImageView imgUsageDataIcon;
    @NonNull public final AppCompatImageView ivDataBulb;

    // --- TextViews ---
    @NonNull public final AppCompatTextView lblCallsAndNotif;
    /**
     * Label fields mix two types: lblCallsAndNotif, lblLabelUsageData and lblSystem are
     * AppCompatTextView, and the other nineteen are TextIdTextView. A layout change that swaps a
     * label's class must be mirrored in both the field and the lookup in bind, or the cast there
     * fails.
     */
    @NonNull public final TextIdTextView lblDarkMode;
    @NonNull public final TextIdTextView lblDarkModeDescription;
    @NonNull public final TextIdTextView lblFingerprint;
    @NonNull public final TextIdTextView lblFingerprintDescription;
    @NonNull public final AppCompatTextView lblLabelUsageData;
    @NonNull public final TextIdTextView lblLangSelection;
    @NonNull public final TextIdTextView lblLibraries;
    @NonNull public final TextIdTextView lblMadeBy;
    @NonNull public final TextIdTextView lblMissCalls;
    @NonNull public final TextIdTextView lblMissCallsDescription;
    @NonNull public final TextIdTextView lblModeSelection;
    @NonNull public final TextIdTextView lblOpenSourcesLibraries;
    @NonNull public final TextIdTextView lblOpenSourcesLibrariesDescription;
    @NonNull public final TextIdTextView lblPassedCalls;
    @NonNull public final TextIdTextView lblPassedCallsDescription;
    @NonNull public final TextIdTextView lblSelectLang;
    @NonNull public final TextIdTextView lblSelectLangDescription;
    @NonNull public final AppCompatTextView lblSystem;
    @NonNull public final TextIdTextView lblUsageDataNote;
    @NonNull public final TextIdTextView lblUsageDataSubTitle;
    @NonNull public final TextIdTextView lblUsageDataTitle;

    // --- Switches ---
    @NonNull public final SwitchCompat switchEnableDataUsage;
    /**
     * This field and the other three SwitchCompat fields are only exposed here. Checked state and
     * listeners are set by whoever holds the binding, and that state lives in the views, not in
     * this object, so a new binding over the same views sees it.
     */
    @NonNull public final SwitchCompat switchEnableFingerprint;
    @NonNull public final SwitchCompat switchEnableMissCalls;
    @NonNull public final SwitchCompat switchEnablePassedCalls;

    /**
     * Takes every resolved view positionally, in the order bind passes them. Many neighbouring
     * parameters share a type (View, Group, AppCompatImageView, TextIdTextView), so swapping two
     * of them still compiles and silently binds a field to the wrong view. The parameter order
     * also differs from the field order: the container views are split between the start and the
     * end of the list, so match each argument by parameter name, not by field position.
     */
    private FragmentSettingsBinding(
            @NonNull NestedScrollView root,
            @NonNull View darkModeContainerView,
            @NonNull View fingerprintContainerView,
            @NonNull Group groupDarkMode,
            @NonNull Group groupFingerprint,
            @NonNull Group groupLibraries,
            @NonNull Group groupMissCalls,
            @NonNull Group groupOpenSource,
            @NonNull Group groupPassedCalls,
            @NonNull Group groupSelectedLang,
            @NonNull Group groupUsageData,
            @NonNull AppCompatImageView imgArrowDown,
            @NonNull AppCompatImageView imgDarkMode,
            @NonNull AppCompatImageView imgFingerprint,
            @NonNull AppCompatImageView imgLibraries,
            @NonNull AppCompatImageView imgMissCalls,
            @NonNull AppCompatImageView imgPassedCalls,
            @NonNull AppCompatImageView imgSelectLang,
            @NonNull AppCompatImageView imgSelectLangArrowDown,
            @NonNull AppCompatImageView imgSelectLibArrow,
            @NonNull AppCompatImageView imgUsageDataIcon,
            @NonNull AppCompatImageView ivDataBulb,
            @NonNull AppCompatTextView lblCallsAndNotif,
            @NonNull TextIdTextView lblDarkMode,
            @NonNull TextIdTextView lblDarkModeDescription,
            @NonNull TextIdTextView lblFingerprint,
            @NonNull TextIdTextView lblFingerprintDescription,
            @NonNull AppCompatTextView lblLabelUsageData,
            @NonNull TextIdTextView lblLangSelection,
            @NonNull TextIdTextView lblLibraries,
            @NonNull TextIdTextView lblMadeBy,
            @NonNull TextIdTextView lblMissCalls,
            @NonNull TextIdTextView lblMissCallsDescription,
            @NonNull TextIdTextView lblModeSelection,
            @NonNull TextIdTextView lblOpenSourcesLibraries,
            @NonNull TextIdTextView lblOpenSourcesLibrariesDescription,
            @NonNull TextIdTextView lblPassedCalls,
            @NonNull TextIdTextView lblPassedCallsDescription,
            @NonNull TextIdTextView lblSelectLang,
            @NonNull TextIdTextView lblSelectLangDescription,
            @NonNull AppCompatTextView lblSystem,
            @NonNull TextIdTextView lblUsageDataNote,
            @NonNull TextIdTextView lblUsageDataSubTitle,
            @NonNull TextIdTextView lblUsageDataTitle,
            @NonNull View libUsedContainerView,
            @NonNull View missCallsContainerLine,
            @NonNull View passedCallsContainerView,
            @NonNull View selectLangContainerView,
            @NonNull View selectUsageDataContainerView,
            @NonNull SwitchCompat switchEnableDataUsage,
            @NonNull SwitchCompat switchEnableFingerprint,
            @NonNull SwitchCompat switchEnableMissCalls,
            @NonNull SwitchCompat switchEnablePassedCalls) {
        // Plain assignments with no null checks. The non-null guarantee comes from bind, which
        // throws before construction if any lookup returned null, and the private constructor
        // leaves bind as the only place a binding is created.
        this.root = root;
        this.darkModeContainerView = darkModeContainerView;
        this.fingerprintContainerView = fingerprintContainerView;
        this.groupDarkMode = groupDarkMode;
        this.groupFingerprint = groupFingerprint;
        this.groupLibraries = groupLibraries;
        this.groupMissCalls = groupMissCalls;
        this.groupOpenSource = groupOpenSource;
        this.groupPassedCalls = groupPassedCalls;
        this.groupSelectedLang = groupSelectedLang;
        this.groupUsageData = groupUsageData;
        this.imgArrowDown = imgArrowDown;
        this.imgDarkMode = imgDarkMode;
        this.imgFingerprint = imgFingerprint;
        this.imgLibraries = imgLibraries;
        this.imgMissCalls = imgMissCalls;
        this.imgPassedCalls = imgPassedCalls;
        this.imgSelectLang = imgSelectLang;
        this.imgSelectLangArrowDown = imgSelectLangArrowDown;
        this.imgSelectLibArrow = imgSelectLibArrow;
        this.imgUsageDataIcon = imgUsageDataIcon;
        this.ivDataBulb = ivDataBulb;
        this.lblCallsAndNotif = lblCallsAndNotif;
        this.lblDarkMode = lblDarkMode;
        this.lblDarkModeDescription = lblDarkModeDescription;
        this.lblFingerprint = lblFingerprint;
        this.lblFingerprintDescription = lblFingerprintDescription;
        this.lblLabelUsageData = lblLabelUsageData;
        this.lblLangSelection = lblLangSelection;
        this.lblLibraries = lblLibraries;
        this.lblMadeBy = lblMadeBy;
        this.lblMissCalls = lblMissCalls;
        this.lblMissCallsDescription = lblMissCallsDescription;
        this.lblModeSelection = lblModeSelection;
        this.lblOpenSourcesLibraries = lblOpenSourcesLibraries;
        this.lblOpenSourcesLibrariesDescription = lblOpenSourcesLibrariesDescription;
        this.lblPassedCalls = lblPassedCalls;
        this.lblPassedCallsDescription = lblPassedCallsDescription;
        this.lblSelectLang = lblSelectLang;
        this.lblSelectLangDescription = lblSelectLangDescription;
        this.lblSystem = lblSystem;
        this.lblUsageDataNote = lblUsageDataNote;
        this.lblUsageDataSubTitle = lblUsageDataSubTitle;
        this.lblUsageDataTitle = lblUsageDataTitle;
        this.libUsedContainerView = libUsedContainerView;
        this.missCallsContainerLine = missCallsContainerLine;
        this.passedCallsContainerView = passedCallsContainerView;
        this.selectLangContainerView = selectLangContainerView;
        this.selectUsageDataContainerView = selectUsageDataContainerView;
        this.switchEnableDataUsage = switchEnableDataUsage;
        this.switchEnableFingerprint = switchEnableFingerprint;
        this.switchEnableMissCalls = switchEnableMissCalls;
        this.switchEnablePassedCalls = switchEnablePassedCalls;
    }

    /**
     * Narrows the return type from View to NestedScrollView, a covariant override of
     * ViewBinding.getRoot. Callers can use scroll methods without casting, and this is the view to
     * hand to whatever hosts the layout.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Inflates with no parent. The layout_ attributes on the root element in XML therefore get no
     * parent to produce layout parameters, so prefer the three-argument overload when the
     * container is known.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it. When attachToParent is true, parent must be
     * non-null because addView is called on it directly. When it is false, parent may be null and,
     * if given, serves only to build layout parameters for the root.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attaching, so LayoutInflater returns the inflated root itself
        // instead of parent, while parent still supplies layout params. Attaching by hand
        // afterwards keeps the value handed to bind the layout root, whatever attachToParent is.
        final View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // Attaching happens before binding. If bind then throws for a missing id, the view has
            // already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding over an existing tree, such as one inflated elsewhere, as long as the root
     * is a NestedScrollView containing every id below. Lookups run in a fixed order and stop at
     * the first failure. For example, with both img_dark_mode and lbl_system absent, only
     * img_dark_mode is reported, because it is looked up earlier.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View root) {
        // ViewBindings.findChildViewById returns null rather than throwing when the id is absent,
        // so each lookup is followed by its own null check. The type on the left of each
        // assignment decides the implicit cast.
        View darkModeContainerView = ViewBindings.findChildViewById(root, R.id.dark_mode_container_view);
        if (darkModeContainerView == null) {
            // missingId only builds the exception; the throw happens here. That lets the compiler
            // treat the branch as ending, so the local is known non-null from this point on.
            throw missingId(root, R.id.dark_mode_container_view);
        }

        View fingerprintContainerView = ViewBindings.findChildViewById(root, R.id.fingerprint_container_view);
        if (fingerprintContainerView == null) {
            throw missingId(root, R.id.fingerprint_container_view);
        }

        // A Group is itself a View with its own id in the hierarchy, so it is found through the
        // same lookup as any widget even though it draws nothing.
        Group groupDarkMode = ViewBindings.findChildViewById(root, R.id.group_dark_mode);
        if (groupDarkMode == null) {
            throw missingId(root, R.id.group_dark_mode);
        }

        Group groupFingerprint = ViewBindings.findChildViewById(root, R.id.group_fingerprint);
        if (groupFingerprint == null) {
            throw missingId(root, R.id.group_fingerprint);
        }

        Group groupLibraries = ViewBindings.findChildViewById(root, R.id.group_libraries);
        if (groupLibraries == null) {
            throw missingId(root, R.id.group_libraries);
        }

        Group groupMissCalls = ViewBindings.findChildViewById(root, R.id.group_miss_calls);
        if (groupMissCalls == null) {
            throw missingId(root, R.id.group_miss_calls);
        }

        Group groupOpenSource = ViewBindings.findChildViewById(root, R.id.group_open_source);
        if (groupOpenSource == null) {
            throw missingId(root, R.id.group_open_source);
        }

        Group groupPassedCalls = ViewBindings.findChildViewById(root, R.id.group_passed_calls);
        if (groupPassedCalls == null) {
            throw missingId(root, R.id.group_passed_calls);
        }

        Group groupSelectedLang = ViewBindings.findChildViewById(root, R.id.group_selected_lang);
        if (groupSelectedLang == null) {
            throw missingId(root, R.id.group_selected_lang);
        }

        Group groupUsageData = ViewBindings.findChildViewById(root, R.id.group_usage_data);
        if (groupUsageData == null) {
            throw missingId(root, R.id.group_usage_data);
        }

        // Image lookups follow the same pattern. A wrong element class under one of these ids
        // surfaces as ClassCastException on this assignment, not as the missing-view
        // NullPointerException.
        AppCompatImageView imgArrowDown = ViewBindings.findChildViewById(root, R.id.img_arrow_down);
        if (imgArrowDown == null) {
            throw missingId(root, R.id.img_arrow_down);
        }

        AppCompatImageView imgDarkMode = ViewBindings.findChildViewById(root, R.id.img_dark_mode);
        if (imgDarkMode == null) {
            throw missingId(root, R.id.img_dark_mode);
        }

        AppCompatImageView imgFingerprint = ViewBindings.findChildViewById(root, R.id.img_fingerprint);
        if (imgFingerprint == null) {
            throw missingId(root, R.id.img_fingerprint);
        }

        AppCompatImageView imgLibraries = ViewBindings.findChildViewById(root, R.id.img_libraries);
        if (imgLibraries == null) {
            throw missingId(root, R.id.img_libraries);
        }

        AppCompatImageView imgMissCalls = ViewBindings.findChildViewById(root, R.id.img_miss_calls);
        if (imgMissCalls == null) {
            throw missingId(root, R.id.img_miss_calls);
        }

        AppCompatImageView imgPassedCalls = ViewBindings.findChildViewById(root, R.id.img_passed_calls);
        if (imgPassedCalls == null) {
            throw missingId(root, R.id.img_passed_calls);
        }

        AppCompatImageView imgSelectLang = ViewBindings.findChildViewById(root, R.id.img_select_lang);
        if (imgSelectLang == null) {
            throw missingId(root, R.id.img_select_lang);
        }

        AppCompatImageView imgSelectLangArrowDown = ViewBindings.findChildViewById(root, R.id.img_select_lang_arrow_down);
        if (imgSelectLangArrowDown == null) {
            throw missingId(root, R.id.img_select_lang_arrow_down);
        }

        AppCompatImageView imgSelectLibArrow = ViewBindings.findChildViewById(root, R.id.img_select_lib_arrow);
        if (imgSelectLibArrow == null) {
            throw missingId(root, R.id.img_select_lib_arrow);
        }

        AppCompatImageView imgUsageDataIcon = ViewBindings.findChildViewById(root, R.id.img_usage_data_icon);
        if (imgUsageDataIcon == null) {
            throw missingId(root, R.id.img_usage_data_icon);
        }

        AppCompatImageView ivDataBulb = ViewBindings.findChildViewById(root, R.id.iv_data_bulb);
        if (ivDataBulb == null) {
            throw missingId(root, R.id.iv_data_bulb);
        }

        // From here the label lookups switch between AppCompatTextView and TextIdTextView. The
        // declared type at each site must match the element class in the layout, or the cast
        // throws before the null check is reached.
        AppCompatTextView lblCallsAndNotif = ViewBindings.findChildViewById(root, R.id.lbl_calls_and_notif);
        if (lblCallsAndNotif == null) {
            throw missingId(root, R.id.lbl_calls_and_notif);
        }

        TextIdTextView lblDarkMode = ViewBindings.findChildViewById(root, R.id.lbl_dark_mode);
        if (lblDarkMode == null) {
            throw missingId(root, R.id.lbl_dark_mode);
        }

        TextIdTextView lblDarkModeDescription = ViewBindings.findChildViewById(root, R.id.lbl_dark_mode_description);
        if (lblDarkModeDescription == null) {
            throw missingId(root, R.id.lbl_dark_mode_description);
        }

        TextIdTextView lblFingerprint = ViewBindings.findChildViewById(root, R.id.lbl_fingerprint);
        if (lblFingerprint == null) {
            throw missingId(root, R.id.lbl_fingerprint);
        }

        TextIdTextView lblFingerprintDescription = ViewBindings.findChildViewById(root, R.id.lbl_fingerprint_description);
        if (lblFingerprintDescription == null) {
            throw missingId(root, R.id.lbl_fingerprint_description);
        }

        AppCompatTextView lblLabelUsageData = ViewBindings.findChildViewById(root, R.id.lbl_label_usage_data);
        if (lblLabelUsageData == null) {
            throw missingId(root, R.id.lbl_label_usage_data);
        }

        TextIdTextView lblLangSelection = ViewBindings.findChildViewById(root, R.id.lbl_lang_selection);
        if (lblLangSelection == null) {
            throw missingId(root, R.id.lbl_lang_selection);
        }

        TextIdTextView lblLibraries = ViewBindings.findChildViewById(root, R.id.lbl_libraries);
        if (lblLibraries == null) {
            throw missingId(root, R.id.lbl_libraries);
        }

        TextIdTextView lblMadeBy = ViewBindings.findChildViewById(root, R.id.lbl_made_by);
        if (lblMadeBy == null) {
            throw missingId(root, R.id.lbl_made_by);
        }

        TextIdTextView lblMissCalls = ViewBindings.findChildViewById(root, R.id.lbl_miss_calls);
        if (lblMissCalls == null) {
            throw missingId(root, R.id.lbl_miss_calls);
        }

        TextIdTextView lblMissCallsDescription = ViewBindings.findChildViewById(root, R.id.lbl_miss_calls_description);
        if (lblMissCallsDescription == null) {
            throw missingId(root, R.id.lbl_miss_calls_description);
        }

        TextIdTextView lblModeSelection = ViewBindings.findChildViewById(root, R.id.lbl_mode_selection);
        if (lblModeSelection == null) {
            throw missingId(root, R.id.lbl_mode_selection);
        }

        TextIdTextView lblOpenSourcesLibraries = ViewBindings.findChildViewById(root, R.id.lbl_open_sources_libraries);
        if (lblOpenSourcesLibraries == null) {
            throw missingId(root, R.id.lbl_open_sources_libraries);
        }

        TextIdTextView lblOpenSourcesLibrariesDescription = ViewBindings.findChildViewById(root, R.id.lbl_open_sources_libraries_description);
        if (lblOpenSourcesLibrariesDescription == null) {
            throw missingId(root, R.id.lbl_open_sources_libraries_description);
        }

        TextIdTextView lblPassedCalls = ViewBindings.findChildViewById(root, R.id.lbl_passed_calls);
        if (lblPassedCalls == null) {
            throw missingId(root, R.id.lbl_passed_calls);
        }

        TextIdTextView lblPassedCallsDescription = ViewBindings.findChildViewById(root, R.id.lbl_passed_calls_description);
        if (lblPassedCallsDescription == null) {
            throw missingId(root, R.id.lbl_passed_calls_description);
        }

        TextIdTextView lblSelectLang = ViewBindings.findChildViewById(root, R.id.lbl_select_lang);
        if (lblSelectLang == null) {
            throw missingId(root, R.id.lbl_select_lang);
        }

        TextIdTextView lblSelectLangDescription = ViewBindings.findChildViewById(root, R.id.lbl_select_lang_description);
        if (lblSelectLangDescription == null) {
            throw missingId(root, R.id.lbl_select_lang_description);
        }

        AppCompatTextView lblSystem = ViewBindings.findChildViewById(root, R.id.lbl_system);
        if (lblSystem == null) {
            throw missingId(root, R.id.lbl_system);
        }

        TextIdTextView lblUsageDataNote = ViewBindings.findChildViewById(root, R.id.lbl_usage_data_note);
        if (lblUsageDataNote == null) {
            throw missingId(root, R.id.lbl_usage_data_note);
        }

        TextIdTextView lblUsageDataSubTitle = ViewBindings.findChildViewById(root, R.id.lbl_usage_data_sub_title);
        if (lblUsageDataSubTitle == null) {
            throw missingId(root, R.id.lbl_usage_data_sub_title);
        }

        TextIdTextView lblUsageDataTitle = ViewBindings.findChildViewById(root, R.id.lbl_usage_data_title);
        if (lblUsageDataTitle == null) {
            throw missingId(root, R.id.lbl_usage_data_title);
        }

        // The remaining container views are fetched after the labels, matching their late place in
        // the constructor's parameter list rather than their place among the fields. Reordering
        // these lookups changes only which missing id gets reported first.
        View libUsedContainerView = ViewBindings.findChildViewById(root, R.id.lib_used_container_view);
        if (libUsedContainerView == null) {
            throw missingId(root, R.id.lib_used_container_view);
        }

        View missCallsContainerLine = ViewBindings.findChildViewById(root, R.id.miss_calls_container_line);
        if (missCallsContainerLine == null) {
            throw missingId(root, R.id.miss_calls_container_line);
        }

        View passedCallsContainerView = ViewBindings.findChildViewById(root, R.id.passed_calls_container_view);
        if (passedCallsContainerView == null) {
            throw missingId(root, R.id.passed_calls_container_view);
        }

        View selectLangContainerView = ViewBindings.findChildViewById(root, R.id.select_lang_container_view);
        if (selectLangContainerView == null) {
            throw missingId(root, R.id.select_lang_container_view);
        }

        View selectUsageDataContainerView = ViewBindings.findChildViewById(root, R.id.select_usage_data_container_view);
        if (selectUsageDataContainerView == null) {
            throw missingId(root, R.id.select_usage_data_container_view);
        }

        // Switches are looked up last. A layout lacking a switch and an earlier id reports only
        // the earlier one, so fixing one reported id can reveal the next.
        SwitchCompat switchEnableDataUsage = ViewBindings.findChildViewById(root, R.id.switch_enable_data_usage);
        if (switchEnableDataUsage == null) {
            throw missingId(root, R.id.switch_enable_data_usage);
        }

        SwitchCompat switchEnableFingerprint = ViewBindings.findChildViewById(root, R.id.switch_enable_fingerprint);
        if (switchEnableFingerprint == null) {
            throw missingId(root, R.id.switch_enable_fingerprint);
        }

        SwitchCompat switchEnableMissCalls = ViewBindings.findChildViewById(root, R.id.switch_enable_miss_calls);
        if (switchEnableMissCalls == null) {
            throw missingId(root, R.id.switch_enable_miss_calls);
        }

        SwitchCompat switchEnablePassedCalls = ViewBindings.findChildViewById(root, R.id.switch_enable_passed_calls);
        if (switchEnablePassedCalls == null) {
            throw missingId(root, R.id.switch_enable_passed_calls);
        }

        // All 52 child lookups have passed at this point, so the only remaining failure is the
        // cast of root. The arguments must follow the constructor's parameter order exactly, one
        // per parameter.
        return new FragmentSettingsBinding(
                (NestedScrollView) root,
                darkModeContainerView,
                fingerprintContainerView,
                groupDarkMode,
                groupFingerprint,
                groupLibraries,
                groupMissCalls,
                groupOpenSource,
                groupPassedCalls,
                groupSelectedLang,
                groupUsageData,
                imgArrowDown,
                imgDarkMode,
                imgFingerprint,
                imgLibraries,
                imgMissCalls,
                imgPassedCalls,
                imgSelectLang,
                imgSelectLangArrowDown,
                imgSelectLibArrow,
                imgUsageDataIcon,
                ivDataBulb,
                lblCallsAndNotif,
                lblDarkMode,
                lblDarkModeDescription,
                lblFingerprint,
                lblFingerprintDescription,
                lblLabelUsageData,
                lblLangSelection,
                lblLibraries,
                lblMadeBy,
                lblMissCalls,
                lblMissCallsDescription,
                lblModeSelection,
                lblOpenSourcesLibraries,
                lblOpenSourcesLibrariesDescription,
                lblPassedCalls,
                lblPassedCallsDescription,
                lblSelectLang,
                lblSelectLangDescription,
                lblSystem,
                lblUsageDataNote,
                lblUsageDataSubTitle,
                lblUsageDataTitle,
                libUsedContainerView,
                missCallsContainerLine,
                passedCallsContainerView,
                selectLangContainerView,
                selectUsageDataContainerView,
                switchEnableDataUsage,
                switchEnableFingerprint,
                switchEnableMissCalls,
                switchEnablePassedCalls
        );
    }

    /**
     * Builds, but does not throw, the exception for a failed lookup. The message uses
     * getResourceName, which gives the id in package:type/entry form, so a log names the missing
     * layout id instead of a raw integer. getResourceName itself throws
     * Resources.NotFoundException if viewId is not a valid resource id in root's resources, which
     * would replace this exception.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View root, int viewId) {
        // A missing view is reported as NullPointerException, so callers that need to tell a
        // layout mismatch from other failures must catch that type and read its message.
        return new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(viewId));
    }
}
