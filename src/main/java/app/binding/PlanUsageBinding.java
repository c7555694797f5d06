/*
 * Gives typed access to a plan usage layout: a DecoView circle, a Group tied to the SMS views,
 * five text labels and an EpoxyRecyclerView of plan labels. All of them sit under a
 * ConstraintLayout root that is also exposed as container. bind resolves the eight children by id
 * in a fixed order. It returns a binding holding all of them plus the root, or throws naming the
 * first id that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hookedonplay.decoviewlib.DecoView;

import sa.friendimobile.vm.R;

public final class PlanUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoView circleView;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references; it
   * does not hold them as children.
   */
  @NonNull
  public final Group groupSms;

  @NonNull
  public final AppCompatTextView labelLeft;

  @NonNull
  public final AppCompatTextView labelOr;

  @NonNull
  public final AppCompatTextView labelSmsLeft;

  @NonNull
  public final AppCompatTextView labelTitle;

  @NonNull
  public final AppCompatTextView labelValueLeft;

  @NonNull
  public final EpoxyRecyclerView planLabels;

  @NonNull
  public final ConstraintLayout container;

  private PlanUsageBinding(@NonNull ConstraintLayout rootView, @NonNull DecoView circleView,
      @NonNull Group groupSms, @NonNull AppCompatTextView labelLeft,
      @NonNull AppCompatTextView labelOr, @NonNull AppCompatTextView labelSmsLeft,
      @NonNull AppCompatTextView labelTitle, @NonNull AppCompatTextView labelValueLeft,
      @NonNull EpoxyRecyclerView planLabels, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.groupSms = groupSms;
    this.labelLeft = labelLeft;
    this.labelOr = labelOr;
    this.labelSmsLeft = labelSmsLeft;
    this.labelTitle = labelTitle;
    this.labelValueLeft = labelValueLeft;
    this.planLabels = planLabels;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanUsageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run circle, SMS group, then the five labels in order, and the list last. If lbl_or
    // and list_plan_labels were both missing, the search stops at lbl_or and only that id appears
    // in the message.
    missingId: {
      id = R.id.circle_view;
      DecoView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.group_sms;
      Group groupSms = ViewBindings.findChildViewById(rootView, id);
      if (groupSms == null) {
        break missingId;
      }

      id = R.id.lbl_left;
      AppCompatTextView labelLeft = ViewBindings.findChildViewById(rootView, id);
      if (labelLeft == null) {
        break missingId;
      }

      id = R.id.lbl_or;
      AppCompatTextView labelOr = ViewBindings.findChildViewById(rootView, id);
      if (labelOr == null) {
        break missingId;
      }

      id = R.id.lbl_sms_left;
      AppCompatTextView labelSmsLeft = ViewBindings.findChildViewById(rootView, id);
      if (labelSmsLeft == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      AppCompatTextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.lbl_value_left;
      AppCompatTextView labelValueLeft = ViewBindings.findChildViewById(rootView, id);
      if (labelValueLeft == null) {
        break missingId;
      }

      id = R.id.list_plan_labels;
      EpoxyRecyclerView planLabels = ViewBindings.findChildViewById(rootView, id);
      if (planLabels == null) {
        break missingId;
      }

      // container is rootView under a second name; the cast needs a ConstraintLayout root.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PlanUsageBinding((ConstraintLayout) rootView, circleView, groupSms, labelLeft, labelOr, labelSmsLeft, labelTitle, labelValueLeft, planLabels, container);
    }
    // Reached only by a break; getResourceName turns the failing numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
