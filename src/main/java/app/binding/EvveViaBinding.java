/*
 * Binds an already inflated expandable layout to typed fields for its header, price labels, number
 * lists and layout helpers. bind casts the root, then looks up twelve descendant views in a fixed
 * order inside a labelled block. Each null lookup breaks out to one shared throw that names the id
 * left in the id variable. The constructor is reached only when every lookup succeeds, so every
 * public field is non-null for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.ExpandableLayoutWithHandleIndicator;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginExpandableLayout;

public final class EvveViaBinding implements ViewBinding {
    @NonNull
    private final VirginExpandableLayout root;

    /**
     * Refers to the same view as root: bind casts rootView once for this field and again for the
     * constructor's root argument.
     */
    @NonNull
    public final VirginExpandableLayout expandableLayout;

    @NonNull
    public final ExpandableLayoutWithHandleIndicator elEvveVia;

    @NonNull
    public final EpoxyRecyclerView epoxyNumbers;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final ImageView imgSim;

    @NonNull
    public final ImageView indicatorHeader;

    @NonNull
    public final PriceSubtitle lblPriceNumber;

    @NonNull
    public final TextIdTextView lblYourNumber;

    /**
     * numbersLayout, numbersList, numbersPrice and numbersTitle come from their own ids, separate
     * from the elEvveVia, epoxyNumbers, lblPriceNumber and lblYourNumber views of matching types.
     */
    @NonNull public final VirginExpandableLayout numbersLayout;

    @NonNull public final EpoxyRecyclerView numbersList;

    @NonNull public final PriceSubtitle numbersPrice;

    @NonNull public final TextIdTextView numbersTitle;

    @NonNull
    public final Barrier numberHeaderBarrier;

    /**
     * Parameter order differs from field declaration order: numberHeaderBarrier comes before the
     * four numbers views here, so call sites must follow this list rather than the fields.
     */
    private EvveViaBinding(@NonNull VirginExpandableLayout root,
            @NonNull VirginExpandableLayout expandableLayout,
            @NonNull ExpandableLayoutWithHandleIndicator elEvveVia,
            @NonNull EpoxyRecyclerView epoxyNumbers, @NonNull Guideline guideline1,
            @NonNull ImageView imgSim, @NonNull ImageView indicatorHeader,
            @NonNull PriceSubtitle lblPriceNumber, @NonNull TextIdTextView lblYourNumber,
            @NonNull Barrier numberHeaderBarrier, @NonNull VirginExpandableLayout numbersLayout, @NonNull EpoxyRecyclerView numbersList, @NonNull PriceSubtitle numbersPrice, @NonNull TextIdTextView numbersTitle) {
        this.root = root;
        this.expandableLayout = expandableLayout;
        this.elEvveVia = elEvveVia;
        this.epoxyNumbers = epoxyNumbers;
        this.guideline1 = guideline1;
        this.imgSim = imgSim;
        this.indicatorHeader = indicatorHeader;
        this.lblPriceNumber = lblPriceNumber;
        this.lblYourNumber = lblYourNumber;
        this.numberHeaderBarrier = numberHeaderBarrier;
        this.numbersLayout = numbersLayout;
        this.numbersList = numbersList;
        this.numbersPrice = numbersPrice;
        this.numbersTitle = numbersTitle;
    }

    @Override
    @NonNull
    public VirginExpandableLayout getRoot() {
        return root;
    }

    @NonNull
    public static EvveViaBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block instead of throwing inline, so the error
        // message is built in one place after it.
        missingId: {
            // Casting the root first means a root of the wrong type fails with ClassCastException
            // before any child is searched.
            VirginExpandableLayout expandableLayout = (VirginExpandableLayout) rootView;

            id = R.id.el_number_vanity;
            // findChildViewById searches the descendants of rootView, not the root itself, and
            // returns null when none of them has the id.
            ExpandableLayoutWithHandleIndicator elEvveVia = ViewBindings.findChildViewById(rootView, id);
            if (elEvveVia == null) {
                break missingId;
            }

            id = R.id.epoxy_numbers;
            EpoxyRecyclerView epoxyNumbers = ViewBindings.findChildViewById(rootView, id);
            if (epoxyNumbers == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.img_sim;
            ImageView imgSim = ViewBindings.findChildViewById(rootView, id);
            if (imgSim == null) {
                break missingId;
            }

            id = R.id.indicator_header;
            ImageView indicatorHeader = ViewBindings.findChildViewById(rootView, id);
            if (indicatorHeader == null) {
                break missingId;
            }

            id = R.id.lbl_price_number;
            PriceSubtitle lblPriceNumber = ViewBindings.findChildViewById(rootView, id);
            if (lblPriceNumber == null) {
                break missingId;
            }

            id = R.id.lbl_your_number;
            TextIdTextView lblYourNumber = ViewBindings.findChildViewById(rootView, id);
            if (lblYourNumber == null) {
                break missingId;
            }

            id = R.id.number_header_barrier;
            Barrier numberHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
            if (numberHeaderBarrier == null) {
                break missingId;
            }

            id = R.id.numbers_layout;
            VirginExpandableLayout numbersLayout = ViewBindings.findChildViewById(rootView, id);
            if (numbersLayout == null) {
                break missingId;
            }

            id = R.id.numbers_list;
            EpoxyRecyclerView numbersList = ViewBindings.findChildViewById(rootView, id);
            if (numbersList == null) {
                break missingId;
            }

            id = R.id.numbers_price;
            PriceSubtitle numbersPrice = ViewBindings.findChildViewById(rootView, id);
            if (numbersPrice == null) {
                break missingId;
            }

            id = R.id.numbers_title;
            TextIdTextView numbersTitle = ViewBindings.findChildViewById(rootView, id);
            if (numbersTitle == null) {
                break missingId;
            }

            // Reached only after all twelve lookups return non-null; the cast here repeats the one
            // already used for expandableLayout.
            return new EvveViaBinding((VirginExpandableLayout) rootView, expandableLayout,
                    elEvveVia, epoxyNumbers, guideline1, imgSim, indicatorHeader,
                    lblPriceNumber, lblYourNumber, numberHeaderBarrier, numbersLayout, numbersList, numbersPrice, numbersTitle);
        }
        // Example: if img_sim is absent, id still equals R.id.img_sim when the block is left, so
        // getResourceName yields its full package:type/entry name, and later ids such as
        // indicator_header are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
