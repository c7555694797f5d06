/*
 * Wraps the views of the bottom_sheet_credit_card layout, whose root is a LinearLayout, so callers
 * reach the arrow button, the two labels, the Epoxy card list and the progress bar through typed
 * final fields. inflate builds the view tree and hands it to bind. bind looks up every required
 * child by id and either returns a binding holding all of them or throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CreditCardSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextIdTextView subtitleLabel;

  @NonNull
  public final TextIdTextView titleLabel;

  @NonNull
  public final EpoxyRecyclerView ccList;

  @NonNull
  public final ProgressBar progressBar;

  private CreditCardSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowButton, @NonNull View divider,
      @NonNull TextIdTextView subtitleLabel, @NonNull TextIdTextView titleLabel,
      @NonNull EpoxyRecyclerView ccList, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.divider = divider;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.ccList = ccList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to build LayoutParams from, so the root's own
    // layout_* attributes are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams for the root.
    // Attaching stays false here and is done by the addView below, so one path serves both the
    // attached and the detached case.
    View root = inflater.inflate(R.layout.bottom_sheet_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which names the failure.
    int id;
    // Lookups run in alphabetical order of id name. If lbl_title and progressbar_bar are both
    // absent, the exception names lbl_title and the later lookups never run.
    missingId: {
      id = R.id.btn_arrow;
      AppCompatImageView arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.list_cc;
      EpoxyRecyclerView ccList = ViewBindings.findChildViewById(rootView, id);
      if (ccList == null) {
        break missingId;
      }

      id = R.id.progressbar_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException, not with the missing-view error.
      return new CreditCardSheetBinding((LinearLayout) rootView, arrowButton, divider,
          subtitleLabel, titleLabel, ccList, progressBar);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/list_cc when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
