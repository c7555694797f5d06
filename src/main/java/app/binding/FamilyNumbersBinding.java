/*
 * Binds an already inflated family numbers layout to typed fields. There is no inflate method, so
 * callers must supply the root view to bind themselves. bind casts the root to ConstraintLayout,
 * then looks up each required child by ID in a fixed order. It wraps the two included item
 * layouts, l_new_sim and add_new_sim_item, in separate ImageTextItem2Binding instances. The first
 * missing ID ends the lookups and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;

public final class FamilyNumbersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    /**
     * Looked up under the ID epoxy_numbers; the field name does not match the ID, so search the
     * layout by the ID.
     */
    @NonNull
    public final EpoxyRecyclerView numbersList;

    @NonNull
    public final Group familyGroup;

    @NonNull
    public final AppCompatImageView imgArrowIcon;

    /**
     * Binding for the included l_new_sim layout. addNewSimItem is built the same way from a
     * different ID, so each wraps its own child view.
     */
    @NonNull
    public final ImageTextItem2Binding lNewSim;

    @NonNull
    public final AppCompatTextView lblFamilyNumber;

    @NonNull
    public final AppCompatTextView lblSecondary;

    @NonNull
    public final AppCompatTextView lblTapToContinue;

    @NonNull
    public final AppCompatImageView bannerImage;

    @NonNull
    public final Group headerGroup;

    @NonNull
    public final TextIdTextView numberDisplayText;

    @NonNull
    public final TextIdTextView pendingSimHint;

    @NonNull
    public final TextIdTextView tapHintText;

    @NonNull
    public final AppCompatTextView tvAccount;

    @NonNull
    public final ImageTextItem2Binding addNewSimItem;

    /**
     * Private, so instances come only from bind. Many parameters share a type (AppCompatTextView,
     * TextIdTextView, Group, ImageTextItem2Binding), so the argument order in bind must follow
     * this list exactly.
     */
    private FamilyNumbersBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout layout,
                                  @NonNull EpoxyRecyclerView numbersList,
                                  @NonNull Group familyGroup,
                                  @NonNull AppCompatImageView imgArrowIcon,
                                  @NonNull ImageTextItem2Binding lNewSim,
                                  @NonNull AppCompatTextView lblFamilyNumber,
                                  @NonNull AppCompatTextView lblSecondary,
                                  @NonNull AppCompatTextView lblTapToContinue,
                                  @NonNull AppCompatTextView tvAccount, @NonNull AppCompatImageView bannerImage, @NonNull Group headerGroup, @NonNull TextIdTextView numberDisplayText, @NonNull TextIdTextView pendingSimHint, @NonNull TextIdTextView tapHintText, @NonNull ImageTextItem2Binding addNewSimItem) {
        this.rootView = rootView;
        this.layout = layout;
        this.numbersList = numbersList;
        this.familyGroup = familyGroup;
        this.imgArrowIcon = imgArrowIcon;
        this.lNewSim = lNewSim;
        this.lblFamilyNumber = lblFamilyNumber;
        this.lblSecondary = lblSecondary;
        this.lblTapToContinue = lblTapToContinue;
        this.tvAccount = tvAccount;
        this.bannerImage = bannerImage;
        this.headerGroup = headerGroup;
        this.numberDisplayText = numberDisplayText;
        this.pendingSimHint = pendingSimHint;
        this.tapHintText = tapHintText;
        this.addNewSimItem = addNewSimItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyNumbersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup. A root that is not a ConstraintLayout therefore
            // fails with ClassCastException before any missing-view check runs.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = sa.friendimobile.vm.R.id.epoxy_numbers;
            // findChildViewById returns null when no descendant has the ID; the null check below
            // turns that into a break out of the labeled block.
            EpoxyRecyclerView numbersList = ViewBindings.findChildViewById(rootView, id);
            if (numbersList == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.group_family;
            Group familyGroup = ViewBindings.findChildViewById(rootView, id);
            if (familyGroup == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.img_arrow_icon;
            AppCompatImageView imgArrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowIcon == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.l_new_sim;
            // l_new_sim is an include that is found as a plain View. ImageTextItem2Binding.bind
            // runs right away, so any failure inside it propagates before the labels below are
            // checked.
            View lNewSim = ViewBindings.findChildViewById(rootView, id);
            if (lNewSim == null) {
                break missingId;
            }
            ImageTextItem2Binding binding_lNewSim = ImageTextItem2Binding.bind(lNewSim);

            id = sa.friendimobile.vm.R.id.lbl_family_number;
            AppCompatTextView lblFamilyNumber = ViewBindings.findChildViewById(rootView, id);
            if (lblFamilyNumber == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.lbl_secondary;
            AppCompatTextView lblSecondary = ViewBindings.findChildViewById(rootView, id);
            if (lblSecondary == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.lbl_tap_to_continue;
            AppCompatTextView lblTapToContinue = ViewBindings.findChildViewById(rootView, id);
            if (lblTapToContinue == null) {
                break missingId;
            }

            // tvAccount comes last in the fully qualified group, but the constructor takes it
            // right after lblTapToContinue, matching this order.
            id = sa.friendimobile.vm.R.id.tv_account;
            AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            // The IDs from here use the imported R, which is the same class as the fully qualified
            // references above.
            id = R.id.banner_image;
            AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.header_group;
            Group headerGroup = ViewBindings.findChildViewById(rootView, id);
            if (headerGroup == null) {
                break missingId;
            }

            id = R.id.number_display_text;
            TextIdTextView numberDisplayText = ViewBindings.findChildViewById(rootView, id);
            if (numberDisplayText == null) {
                break missingId;
            }

            id = R.id.pending_sim_hint;
            TextIdTextView pendingSimHint = ViewBindings.findChildViewById(rootView, id);
            if (pendingSimHint == null) {
                break missingId;
            }

            id = R.id.tap_hint_text;
            TextIdTextView tapHintText = ViewBindings.findChildViewById(rootView, id);
            if (tapHintText == null) {
                break missingId;
            }

            id = R.id.add_new_sim_item;
            // The second include of the same item layout type. Because this ID differs from
            // l_new_sim, it binds a different view from binding_lNewSim.
            View addNewSimItemView = ViewBindings.findChildViewById(rootView, id);
            if (addNewSimItemView == null) {
                break missingId;
            }
            ImageTextItem2Binding addNewSimItem = ImageTextItem2Binding.bind(addNewSimItemView);

            // rootView is cast again here; it is the same object already held in layout.
            return new FamilyNumbersBinding((ConstraintLayout) rootView, layout, numbersList,
                    familyGroup, imgArrowIcon, binding_lNewSim, lblFamilyNumber, lblSecondary,
                    lblTapToContinue, tvAccount, bannerImage, headerGroup, numberDisplayText, pendingSimHint, tapHintText, addNewSimItem);
        }
        // Example: if header_group is absent, every earlier lookup succeeded, id holds
        // header_group, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
