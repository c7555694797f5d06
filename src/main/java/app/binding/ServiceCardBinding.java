/*
 * Binds a service card item: a root constraint layout holding a card, a service image, name,
 * days-remaining and vertical price labels, an extend button, and a drag indicator with two drag
 * icons. bind runs nine nested lookups in a fixed order, each only after the previous one
 * succeeded. The shared i always holds the id being tried, so the final NullPointerException names
 * the view that was missing. The root is cast to ConstraintLayout and stored twice, as rootView
 * and as container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VerticalTextView;

public final class ServiceCardBinding implements ViewBinding {
    @NonNull
    public final TextIdButton actionExtend;
    /**
     * Found as a child view with the id R.id.root; it is not the object getRoot returns.
     */
    @NonNull
    public final CardView card;
    /**
     * Same object as rootView, not a looked-up child.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView dragIconDefault;
    @NonNull
    public final ImageView dragIconPaying;
    @NonNull
    public final ConstraintLayout dragIndicator;
    @NonNull
    public final TextIdTextView lblDaysRemaining;
    @NonNull
    public final TextIdTextView lblServiceName;
    /**
     * Bound from lbl_price_paying, while lblServiceName comes from lbl_content_service_name; field
     * names do not follow the ids exactly.
     */
    @NonNull
    public final VerticalTextView lblPricePaying;
    @NonNull
    public final ImageView serviceImage;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * After the leading root, the arguments follow the lookup order in bind rather than the field
     * declaration order.
     */
    private ServiceCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextIdButton actionExtend2, @NonNull ImageView dragIconDefault2, @NonNull ImageView dragIconPaying2, @NonNull ConstraintLayout dragIndicator2, @NonNull ConstraintLayout container2, @NonNull ImageView serviceImage2, @NonNull TextIdTextView lblServiceName2, @NonNull TextIdTextView lblDaysRemaining2, @NonNull VerticalTextView lblPricePaying2, @NonNull CardView card2) {
        this.rootView = constraintLayout;
        this.actionExtend = actionExtend2;
        this.dragIconDefault = dragIconDefault2;
        this.dragIconPaying = dragIconPaying2;
        this.dragIndicator = dragIndicator2;
        this.container = container2;
        this.serviceImage = serviceImage2;
        this.lblServiceName = lblServiceName2;
        this.lblDaysRemaining = lblDaysRemaining2;
        this.lblPricePaying = lblPricePaying2;
        this.card = card2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ServiceCardBinding bind(@NonNull View rootView2) {
        int i = R.id.action_extend;
        TextIdButton actionExtend2 = (TextIdButton) ViewBindings.findChildViewById(rootView2, i);
        if (actionExtend2 != null) {
            i = R.id.drag_icon_default;
            ImageView dragIconDefault2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
            if (dragIconDefault2 != null) {
                i = R.id.drag_icon_paying;
                ImageView dragIconPaying2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
                if (dragIconPaying2 != null) {
                    i = R.id.drag_indicator;
                    ConstraintLayout dragIndicator2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, i);
                    if (dragIndicator2 != null) {
                        // No lookup here: the container is the root itself, cast unchecked in the
                        // middle of the chain. A wrong root type therefore throws
                        // ClassCastException only after the first four children were found.
                        ConstraintLayout container2 = (ConstraintLayout) rootView2;
                        // Same id name as in ServiceBinding, but here it is bound as a plain
                        // ImageView.
                        i = R.id.img_service;
                        ImageView serviceImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
                        if (serviceImage2 != null) {
                            i = R.id.lbl_content_service_name;
                            TextIdTextView lblServiceName2 = (TextIdTextView) ViewBindings.findChildViewById(rootView2, i);
                            if (lblServiceName2 != null) {
                                i = R.id.lbl_days_remaining;
                                TextIdTextView lblDaysRemaining2 = (TextIdTextView) ViewBindings.findChildViewById(rootView2, i);
                                if (lblDaysRemaining2 != null) {
                                    i = R.id.lbl_price_paying;
                                    VerticalTextView lblPricePaying2 = (VerticalTextView) ViewBindings.findChildViewById(rootView2, i);
                                    if (lblPricePaying2 != null) {
                                        // Looked up last. If the card is missing, i holds
                                        // R.id.root and the message ends in id/root.
                                        i = R.id.root;
                                        CardView card2 = (CardView) ViewBindings.findChildViewById(rootView2, i);
                                        if (card2 != null) {
                                            // container2 fills both the root parameter and the
                                            // container parameter.
                                            return new ServiceCardBinding(container2, actionExtend2, dragIconDefault2, dragIconPaying2, dragIndicator2, container2, serviceImage2, lblServiceName2, lblDaysRemaining2, lblPricePaying2, card2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, when lbl_days_remaining is absent, i was last set at that lookup and the
        // message names id/lbl_days_remaining.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
