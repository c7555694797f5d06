/*
 * Gives typed access to the child views of a cashback balance layout whose root is a
 * ConstraintLayout. Instances come only from the static bind method, because the constructor is
 * private. bind looks up ten views by resource id in a fixed order and passes them, with the cast
 * root, to the constructor. Callers then read the public final fields and call getRoot. A lookup
 * that fails makes bind throw, so it never returns a partly filled binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CashbackBalanceBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which is what the ViewBinding
     * interface requires.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView alertIcon;

    @NonNull
    public final ConstraintLayout alertSection;

    @NonNull
    public final View bottomView;

    @NonNull
    public final EpoxyRecyclerView bonusesHistoryList;

    @NonNull
    public final AppCompatTextView alertText;

    @NonNull
    public final TextIdTextView cashbackBalanceText;

    @NonNull
    public final TextIdTextView cashbackDescriptionText;

    @NonNull
    public final TextIdTextView cashbackTitleText;

    @NonNull
    public final View circle2View;

    @NonNull
    public final View line2View;

    /**
     * Callers cannot build an instance directly, so every field has passed the null checks in
     * bind.
     */
    private CashbackBalanceBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView alertIcon, @NonNull ConstraintLayout alertSection,
            @NonNull View bottomView, @NonNull EpoxyRecyclerView bonusesHistoryList,
            @NonNull AppCompatTextView alertText, @NonNull TextIdTextView cashbackBalanceText,
            @NonNull TextIdTextView cashbackDescriptionText, @NonNull TextIdTextView cashbackTitleText,
            @NonNull View circle2View, @NonNull View line2View) {
        this.root = root;
        this.alertIcon = alertIcon;
        this.alertSection = alertSection;
        this.bottomView = bottomView;
        this.bonusesHistoryList = bonusesHistoryList;
        this.alertText = alertText;
        this.cashbackBalanceText = cashbackBalanceText;
        this.cashbackDescriptionText = cashbackDescriptionText;
        this.cashbackTitleText = cashbackTitleText;
        this.circle2View = circle2View;
        this.line2View = line2View;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CashbackBalanceBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so on a failed lookup it still holds that view's id
        // for the error after the block.
        int id;
        // A failed lookup uses break to leave this labeled block and reach the error code below
        // it; the block can finish normally only by returning a binding.
        missingId: {
            id = R.id.alert;
            // findChildViewById gives null when no view under rootView has this id. Because the
            // lookups run in this order, the first absent id in the sequence is the one reported
            // when several are missing.
            AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
            if (alertIcon == null) {
                break missingId;
            }

            id = R.id.alert_section;
            ConstraintLayout alertSection = ViewBindings.findChildViewById(rootView, id);
            if (alertSection == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.epoxy_bonuses_history;
            EpoxyRecyclerView bonusesHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (bonusesHistoryList == null) {
                break missingId;
            }

            id = R.id.lbl_alert;
            AppCompatTextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            id = R.id.lbl_cashback_balance;
            TextIdTextView cashbackBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (cashbackBalanceText == null) {
                break missingId;
            }

            id = R.id.lbl_description_cashback_balance;
            TextIdTextView cashbackDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (cashbackDescriptionText == null) {
                break missingId;
            }

            id = R.id.lbl_title_cashback_balance;
            TextIdTextView cashbackTitleText = ViewBindings.findChildViewById(rootView, id);
            if (cashbackTitleText == null) {
                break missingId;
            }

            id = R.id.v_circle2;
            View circle2View = ViewBindings.findChildViewById(rootView, id);
            if (circle2View == null) {
                break missingId;
            }

            id = R.id.v_line2;
            View line2View = ViewBindings.findChildViewById(rootView, id);
            if (line2View == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root fails here
            // with ClassCastException, not the missing-view error.
            return new CashbackBalanceBinding((ConstraintLayout) rootView, alertIcon, alertSection, bottomView, bonusesHistoryList, alertText, cashbackBalanceText, cashbackDescriptionText, cashbackTitleText, circle2View, line2View);
        }
        // Converts the numeric id into its full resource name, of the form
        // package:id/alert_section, so the message names the layout id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Makes a layout without a required child fail when bind is called, rather than later when
        // the field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
