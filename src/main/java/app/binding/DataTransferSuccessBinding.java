/*
 * Wraps the inflated success screen for a data transfer so callers reach its button, image and
 * four text views as typed fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind, which finds each required child and creates the binding. bind
 * can also be called directly on a tree inflated elsewhere. All references are fixed once in the
 * private constructor, so a binding only exists with every one of its views present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class DataTransferSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionAwesome;

  @NonNull
  public final AppCompatImageView imgRequestSent;

  @NonNull
  public final TextIdTextView dataValue;

  @NonNull
  public final TextIdTextView number;

  @NonNull
  public final TextIdTextView title;

  @NonNull
  public final TextIdTextView userNumber;

  /**
   * Private, so bind is the only way to obtain an instance, and every field it fills has already
   * passed a null check there.
   */
  private DataTransferSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionAwesome, @NonNull AppCompatImageView imgRequestSent,
      @NonNull TextIdTextView dataValue, @NonNull TextIdTextView number,
      @NonNull TextIdTextView title, @NonNull TextIdTextView userNumber) {
    this.rootView = rootView;
    this.actionAwesome = actionAwesome;
    this.imgRequestSent = imgRequestSent;
    this.dataValue = dataValue;
    this.number = number;
    this.title = title;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataTransferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataTransferSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout parameters;
    // attaching is done separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(sa.friendimobile.vm.R.layout.fragment_data_transfer_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataTransferSuccessBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it holds the id of the first view found missing;
    // lookups after that one never run.
    int id;
    missingId: {
      id = R.id.action_awesome;
      TextIdButton actionAwesome = ViewBindings.findChildViewById(rootView, R.id.action_awesome);
      if (actionAwesome == null) {
        break missingId;
      }

      id = R.id.img_request_sent;
      AppCompatImageView imgRequestSent = ViewBindings.findChildViewById(rootView, R.id.img_request_sent);
      if (imgRequestSent == null) {
        break missingId;
      }

      id = R.id.lbl_data_value;
      TextIdTextView dataValue = ViewBindings.findChildViewById(rootView, R.id.lbl_data_value);
      if (dataValue == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView number = ViewBindings.findChildViewById(rootView, R.id.lbl_number);
      if (number == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, R.id.lbl_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.lbl_user_number;
      TextIdTextView userNumber = ViewBindings.findChildViewById(rootView, R.id.lbl_user_number);
      if (userNumber == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new DataTransferSuccessBinding((ConstraintLayout) rootView, actionAwesome,
          imgRequestSent, dataValue, number, title, userNumber);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, for
    // example ending in id/lbl_title, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
