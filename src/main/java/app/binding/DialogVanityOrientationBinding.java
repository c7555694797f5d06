/*
 * Binds the dialog_vanity_orientation layout. inflate builds the view tree from that layout and
 * passes it to bind, which finds the button, the Epoxy list and the two text views by id and
 * stores them beside the ConstraintLayout root. Callers read the public fields after a successful
 * bind. A missing view stops construction with an exception that names its resource.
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

public final class DialogVanityOrientationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnGotIt;

  @NonNull
  public final EpoxyRecyclerView listVanities;

  @NonNull
  public final TextIdTextView textView3;

  @NonNull
  public final TextIdTextView textView4;

  private DialogVanityOrientationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnGotIt, @NonNull EpoxyRecyclerView listVanities,
      @NonNull TextIdTextView textView3, @NonNull TextIdTextView textView4) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.listVanities = listVanities;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to derive layout parameters from.
   */
  @NonNull
  public static DialogVanityOrientationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false, and parent serves only to build the root's
   * layout params. addView then runs by hand when attachToParent is true. This way bind always
   * receives the layout's own root and never the parent, which the inflater would return if it did
   * the attaching itself.
   */
  @NonNull
  public static DialogVanityOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vanity_orientation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVanityOrientationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Lookups run in this order, so when several views are missing the message names the first
    // one. For example, with both btn_got_it and textView4 absent, only btn_got_it is reported.
    missingId: {
      id = R.id.btn_got_it;
      TextIdButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.list_vanities;
      EpoxyRecyclerView listVanities = ViewBindings.findChildViewById(rootView, id);
      if (listVanities == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextIdTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextIdTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new DialogVanityOrientationBinding((ConstraintLayout) rootView, btnGotIt,
          listVanities, textView3, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
