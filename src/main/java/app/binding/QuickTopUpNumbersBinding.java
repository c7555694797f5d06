/*
 * Inflates or binds a number-selection top-up screen rooted in a ConstraintLayout. The screen has
 * add and next buttons, three labels, an Epoxy list and an included progress layout. The inflate
 * overloads inflate the layout and hand its root to bind. bind finds each child by ID in order,
 * wraps the progress include in its own binding, and throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class QuickTopUpNumbersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton addNumberButton;

  @NonNull
  public final TextIdButton nextButton;

  @NonNull
  public final EpoxyRecyclerView numberList;

  @NonNull
  public final TextIdTextView addNumberTitleLabel;

  @NonNull
  public final TextIdTextView subTitleLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  /**
   * Holds the nested binding made from the progress_bar child, not the child view itself.
   */
  @NonNull
  public final Progress2Binding progressBar;

  private QuickTopUpNumbersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton addNumberButton, @NonNull TextIdButton nextButton,
      @NonNull EpoxyRecyclerView numberList, @NonNull TextIdTextView addNumberTitleLabel,
      @NonNull TextIdTextView subTitleLabel, @NonNull TextIdTextView titleLabel,
      @NonNull Progress2Binding progressBar) {
    this.rootView = rootView;
    this.addNumberButton = addNumberButton;
    this.nextButton = nextButton;
    this.numberList = numberList;
    this.addNumberTitleLabel = addNumberTitleLabel;
    this.subTitleLabel = subTitleLabel;
    this.titleLabel = titleLabel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTopUpNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTopUpNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value even when a parent is given. The
    // optional add to the parent follows, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_quick_top_up_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order written, and the block exits at the first null. If both
   * btn_next and lbl_title are absent, only btn_next is reported.
   */
  @NonNull
  public static QuickTopUpNumbersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn_add_number;
      TextIdButton addNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (addNumberButton == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextIdButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.epoxy_number_list;
      EpoxyRecyclerView numberList = ViewBindings.findChildViewById(rootView, id);
      if (numberList == null) {
        break missingId;
      }

      id = R.id.lbl_add_number_title;
      TextIdTextView addNumberTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (addNumberTitleLabel == null) {
        break missingId;
      }

      id = R.id.lbl_sub_title;
      TextIdTextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // This ID constant comes from the Facebook login library's R class rather than the app's
      // own. The lookup compares only the integer value, whichever R class supplies it.
      id = com.facebook.login.R.id.progress_bar;
      // This is looked up as a plain View because it is the root of an included layout, which
      // Progress2Binding wraps next.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception from Progress2Binding.bind propagates as it is, without the missing-ID
      // message built below.
      Progress2Binding binding_progressBar = Progress2Binding.bind(progressBar);

      // The root is cast here, after all lookups succeed, so a root that is not a ConstraintLayout
      // raises ClassCastException rather than the missing-ID message.
      return new QuickTopUpNumbersBinding((ConstraintLayout) rootView, addNumberButton, nextButton,
          numberList, addNumberTitleLabel, subTitleLabel, titleLabel, binding_progressBar);
    }
    // The message names the failing ID in package:type/entry form; a missing lbl_sub_title, for
    // instance, ends in id/lbl_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
