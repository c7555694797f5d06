/*
 * Binds the fragment_content_service_summary layout, whose root is a NestedScrollView. Its typed
 * fields cover an action button, text labels, a card container, a total-summary view and two
 * nested bindings. bind searches each id in sequence; where a child is an included layout, it
 * builds a ServiceItemBinding or Progress2Binding from it before going on. The first missing id
 * ends the chain with a NullPointerException naming it, and inflate creates the tree from the
 * layout resource and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.totalsummarymodel.TotalSummaryViewReplaceSim;

public final class ServiceSummaryBinding implements ViewBinding {
    @NonNull
    public final TextIdButton btnAction;

    /**
     * Filled from the view with id btn_terms_and_conditions.
     */
    @NonNull
    public final TextIdTextView tvTermsAndConditions;

    @NonNull
    public final LinearLayout cardContentContainer;

    /**
     * Wraps the view found under the progress_bar id; Progress2Binding.bind resolves that view's
     * own children.
     */
    @NonNull
    public final Progress2Binding progressBar;

    @NonNull
    private final NestedScrollView root;

    /**
     * The same NestedScrollView object as root, because bind passes one cast view to both
     * parameters.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Built from the child with id layout_summary_services.
     */
    @NonNull
    public final ServiceItemBinding summaryServices;

    @NonNull
    public final TextIdTextView lblAgreeWithTermsAndConditions;

    @NonNull
    public final TextIdTextView lblAlertInfo;

    @NonNull
    public final TextIdTextView lblSubTitle;

    @NonNull
    public final TextIdTextView lblSuggestion;

    @NonNull
    public final TextIdTextView lblTitle;

    @NonNull
    public final TotalSummaryViewReplaceSim totalSummaryView;

    private ServiceSummaryBinding(@NonNull NestedScrollView root, @NonNull TextIdButton btnAction, @NonNull TextIdTextView tvTermsAndConditions, @NonNull LinearLayout cardContentContainer, @NonNull ServiceItemBinding summaryServices, @NonNull TextIdTextView lblAgreeWithTermsAndConditions, @NonNull TextIdTextView lblAlertInfo, @NonNull TextIdTextView lblSubTitle, @NonNull TextIdTextView lblSuggestion, @NonNull TextIdTextView lblTitle, @NonNull Progress2Binding progressBar, @NonNull NestedScrollView scrollView, @NonNull TotalSummaryViewReplaceSim totalSummaryView) {
        this.root = root;
        this.btnAction = btnAction;
        this.tvTermsAndConditions = tvTermsAndConditions;
        this.cardContentContainer = cardContentContainer;
        this.summaryServices = summaryServices;
        this.lblAgreeWithTermsAndConditions = lblAgreeWithTermsAndConditions;
        this.lblAlertInfo = lblAlertInfo;
        this.lblSubTitle = lblSubTitle;
        this.lblSuggestion = lblSuggestion;
        this.lblTitle = lblTitle;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.totalSummaryView = totalSummaryView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.root;
    }

    @NonNull
    public static ServiceSummaryBinding bind(@NonNull View view) {
        int i = R.id.btn_action;
        TextIdButton textIdButton = (TextIdButton) ViewBindings.findChildViewById(view, i);
        if (textIdButton != null) {
            // i is updated before each lookup, so the final throw names the id that failed. For
            // example, a missing lbl_suggestion gives a message naming lbl_suggestion, and
            // lbl_title and later ids are never searched.
            i = R.id.btn_terms_and_conditions;
            TextIdTextView textIdTextView = (TextIdTextView) ViewBindings.findChildViewById(view, i);
            if (textIdTextView != null) {
                i = R.id.card_content_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.layout_summary_services;
                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById != null) {
                        // The nested binding is created at once, before the remaining labels are
                        // checked. Any exception from ServiceItemBinding.bind therefore propagates
                        // from this call, not from the throw at the end of this method.
                        ServiceItemBinding bind = ServiceItemBinding.bind(findChildViewById);
                        i = R.id.lbl_agree_with_terms_and_conditions;
                        TextIdTextView textIdTextView2 = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                        if (textIdTextView2 != null) {
                            i = R.id.lbl_alert_info;
                            TextIdTextView textIdTextView3 = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                            if (textIdTextView3 != null) {
                                i = R.id.lbl_sub_title;
                                TextIdTextView textIdTextView4 = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                                if (textIdTextView4 != null) {
                                    i = R.id.lbl_suggestion;
                                    TextIdTextView textIdTextView5 = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                                    if (textIdTextView5 != null) {
                                        i = R.id.lbl_title;
                                        TextIdTextView textIdTextView6 = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                                        if (textIdTextView6 != null) {
                                            // This id comes from com.facebook.login.R rather than
                                            // the app's R, and the view found is wrapped as
                                            // Progress2Binding.
                                            i = com.facebook.login.R.id.progress_bar;
                                            View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                            if (findChildViewById2 != null) {
                                                Progress2Binding bind2 = Progress2Binding.bind(findChildViewById2);
                                                // The root is cast before total_summary_view is
                                                // searched, so a root that is not a NestedScrollView
                                                // throws ClassCastException even when that view is
                                                // also missing.
                                                NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                i = R.id.total_summary_view;
                                                // total_summary_view is the last required child, and
                                                // the binding is assembled only after it is found.
                                                TotalSummaryViewReplaceSim totalSummaryViewReplaceSim = (TotalSummaryViewReplaceSim) ViewBindings.findChildViewById(view, i);
                                                if (totalSummaryViewReplaceSim != null) {
                                                    return new ServiceSummaryBinding(nestedScrollView, textIdButton, textIdTextView, linearLayout, bind, textIdTextView2, textIdTextView3, textIdTextView4, textIdTextView5, textIdTextView6, bind2, nestedScrollView, totalSummaryViewReplaceSim);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ServiceSummaryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root stays detached and gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ServiceSummaryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so attaching is left to the addView below. That call needs a
        // non-null viewGroup whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_content_service_summary, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
