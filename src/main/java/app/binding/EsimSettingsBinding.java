/*
 * Binds an already inflated layout with a ConstraintLayout root and nine child views: two buttons,
 * two switches, one plain TextView and four TextIdTextView labels. There is no inflate method, so
 * the caller inflates the layout elsewhere and passes its root to bind. bind resolves each child
 * by id in a fixed order. It either returns an instance with every field filled or throws, so no
 * field is null after construction.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EsimSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdButton btnEsimConfirm;

    @NonNull
    public final SwitchCompat esimSwitch;

    @NonNull
    public final TextView lblChargedEsim;

    @NonNull
    public final TextIdTextView lblSubtitle;

    @NonNull
    public final TextIdTextView lblTitle;

    @NonNull public final TextIdButton btnContinue;

    @NonNull public final SwitchCompat switchEsim;

    @NonNull public final TextIdTextView tvEsimPrice;

    @NonNull
    public final TextIdTextView lblUseEsim;

    /**
     * The parameter order differs from the field declaration order, since lblUseEsim comes before
     * btnContinue. bind passes its arguments by position, so both must change together. Swapping
     * two parameters of the same type still compiles but binds the wrong view.
     */
    private EsimSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnEsimConfirm,
            @NonNull SwitchCompat esimSwitch, @NonNull TextView lblChargedEsim, @NonNull TextIdTextView lblSubtitle,
            @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView lblUseEsim, @NonNull TextIdButton btnContinue, @NonNull SwitchCompat switchEsim, @NonNull TextIdTextView tvEsimPrice) {
        this.rootView = rootView;
        this.btnEsimConfirm = btnEsimConfirm;
        this.esimSwitch = esimSwitch;
        this.lblChargedEsim = lblChargedEsim;
        this.lblSubtitle = lblSubtitle;
        this.lblTitle = lblTitle;
        this.lblUseEsim = lblUseEsim;
        this.btnContinue = btnContinue;
        this.switchEsim = switchEsim;
        this.tvEsimPrice = tvEsimPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EsimSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btn_esim_confirm;
            TextIdButton btnEsimConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnEsimConfirm == null) {
                break missingId;
            }

            // esim_switch and switch_esim are two separate ids, each bound to its own field; both
            // must exist in the layout or bind throws.
            id = R.id.esim_switch;
            SwitchCompat esimSwitch = ViewBindings.findChildViewById(rootView, id);
            if (esimSwitch == null) {
                break missingId;
            }

            id = R.id.lbl_charged_esim;
            TextView lblChargedEsim = ViewBindings.findChildViewById(rootView, id);
            if (lblChargedEsim == null) {
                break missingId;
            }

            id = R.id.lbl_subtitle;
            TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (lblSubtitle == null) {
                break missingId;
            }

            id = R.id.lbl_title;
            TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            id = R.id.lbl_use_esim;
            TextIdTextView lblUseEsim = ViewBindings.findChildViewById(rootView, id);
            if (lblUseEsim == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.switch_esim;
            SwitchCompat switchEsim = ViewBindings.findChildViewById(rootView, id);
            if (switchEsim == null) {
                break missingId;
            }

            id = R.id.tv_esim_price;
            TextIdTextView tvEsimPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvEsimPrice == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; another root type
            // throws ClassCastException even after every child was found.
            return new EsimSettingsBinding((ConstraintLayout) rootView, btnEsimConfirm, esimSwitch, lblChargedEsim,
                    lblSubtitle, lblTitle, lblUseEsim, btnContinue, switchEsim, tvEsimPrice);
        }
        // getResourceName turns the numeric id into its package:id/entry name. For example, a
        // missing tv_esim_price ends the lookups at the last step and produces a message naming
        // that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
