/*
 * Wraps the fragment_payment_manager layout, whose outer view is a NestedScrollView, with typed
 * references to its card list, titles and two included sub-layouts. inflate creates the tree and
 * hands the root to bind, which checks each required id in turn, casts the root, and passes it to
 * the private constructor twice: once as the private root and once as the public scrollView. A
 * missing id stops bind with a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PaymentManagerBinding implements ViewBinding {
    /**
     * The same object as scrollView; getRoot returns it.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * A binding of the include with id add_new_card_container, made by CreditCardBinding.bind.
     */
    @NonNull
    public final CreditCardBinding addNewCardContainer;
    @NonNull
    public final Progress2Binding layoutProgress;
    @NonNull
    public final TextIdTextView lblPaymentSubTitle;
    @NonNull
    public final TextIdTextView lblPaymentTitle;
    @NonNull
    public final EpoxyRecyclerView listCreditCards;
    /**
     * Not a separate child view: it is the root itself, exposed publicly.
     */
    @NonNull
    public final NestedScrollView scrollView;

    private PaymentManagerBinding(
            @NonNull NestedScrollView rootView,
            @NonNull CreditCardBinding addNewCardContainer,
            @NonNull Progress2Binding layoutProgress,
            @NonNull TextIdTextView lblPaymentSubTitle,
            @NonNull TextIdTextView lblPaymentTitle,
            @NonNull EpoxyRecyclerView listCreditCards,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.addNewCardContainer = addNewCardContainer;
        this.layoutProgress = layoutProgress;
        this.lblPaymentSubTitle = lblPaymentSubTitle;
        this.lblPaymentTitle = lblPaymentTitle;
        this.listCreditCards = listCreditCards;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentManagerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that bind gets the layout's root rather than the parent.
        // Attaching is done below.
        View root = inflater.inflate(R.layout.fragment_payment_manager, parent, false);
        // When true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentManagerBinding bind(@NonNull View root) {
        int id;
        id = R.id.add_new_card_container;
        View addNewCardContainerView = ViewBindings.findChildViewById(root, id);
        if (addNewCardContainerView == null) {
            throw missingId(root, id);
        }
        CreditCardBinding addNewCardContainer = CreditCardBinding.bind(addNewCardContainerView);

        id = R.id.layout_progress;
        View progressView = ViewBindings.findChildViewById(root, id);
        if (progressView == null) {
            throw missingId(root, id);
        }
        Progress2Binding layoutProgress = Progress2Binding.bind(progressView);

        id = R.id.lbl_payment_sub_title;
        TextIdTextView lblPaymentSubTitle = ViewBindings.findChildViewById(root, id);
        if (lblPaymentSubTitle == null) {
            throw missingId(root, id);
        }

        id = R.id.lbl_payment_title;
        TextIdTextView lblPaymentTitle = ViewBindings.findChildViewById(root, id);
        if (lblPaymentTitle == null) {
            throw missingId(root, id);
        }

        id = R.id.list_credit_cards;
        EpoxyRecyclerView listCreditCards = ViewBindings.findChildViewById(root, id);
        if (listCreditCards == null) {
            throw missingId(root, id);
        }

        // The root is cast, not looked up. A root of another type fails here with a
        // ClassCastException, after all ids are found.
        NestedScrollView scrollView = (NestedScrollView) root;

        // scrollView fills both the root and the public scrollView parameter.
        return new PaymentManagerBinding(scrollView, addNewCardContainer, layoutProgress,
                lblPaymentSubTitle, lblPaymentTitle, listCreditCards, scrollView);
    }

    /**
     * The message carries the resource name of the id that was not found.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
