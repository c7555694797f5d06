/*
 * Holds typed references to the views of the fragment_advertisement layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an existing root to bind directly. bind looks up each
 * required child in a fixed order and wraps the included progress layout in its own
 * Progress2Binding. It builds the binding only once every child is found; the first missing view
 * stops the search and raises a NullPointerException naming its id. The root must be a
 * ConstraintLayout, because it is cast to one and also serves as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

/**
 * Instances come only from bind, which checks each view before construction, so no public field is
 * null on an existing binding.
 */
public final class AdvertisementBinding implements ViewBinding {
  /**
   * Root of the inflated or bound layout, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatCheckBox cbAllAdvertisement;

  @NonNull
  public final AppCompatCheckBox cbVirginAdvertisement;

  @NonNull
  public final ConstraintLayout clAllAdvertisement;

  @NonNull
  public final ConstraintLayout clVirginAdvertisement;

  /**
   * Same object as the root view, because bind casts the root to fill both this field and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivAdvertisement;

  @NonNull
  public final AppCompatImageView ivAllAdvertisement;

  @NonNull
  public final AppCompatImageView ivVirginAdvertisement;

  /**
   * Nested binding for an included layout, so its children are reached through progress rather
   * than as fields of this class.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final TextView tvAdvertisement;

  @NonNull
  public final TextView tvAllAdvertisement;

  @NonNull
  public final TextView tvHeaderAllAdvertisement;

  @NonNull
  public final TextView tvHeaderVirginAdvertisement;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvVirginAdvertisement;

  /**
   * Private so that bindings are only built by bind, after every argument has been found.
   */
  private AdvertisementBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull AppCompatCheckBox cbAllAdvertisement,
      @NonNull AppCompatCheckBox cbVirginAdvertisement,
      @NonNull ConstraintLayout clAllAdvertisement,
      @NonNull ConstraintLayout clVirginAdvertisement, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView ivAdvertisement, @NonNull AppCompatImageView ivAllAdvertisement,
      @NonNull AppCompatImageView ivVirginAdvertisement, @NonNull Progress2Binding progress,
      @NonNull TextView tvAdvertisement, @NonNull TextView tvAllAdvertisement,
      @NonNull TextView tvHeaderAllAdvertisement, @NonNull TextView tvHeaderVirginAdvertisement,
      @NonNull TextView tvInfo, @NonNull TextView tvVirginAdvertisement) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbAllAdvertisement = cbAllAdvertisement;
    this.cbVirginAdvertisement = cbVirginAdvertisement;
    this.clAllAdvertisement = clAllAdvertisement;
    this.clVirginAdvertisement = clVirginAdvertisement;
    this.contentLayout = contentLayout;
    this.ivAdvertisement = ivAdvertisement;
    this.ivAllAdvertisement = ivAllAdvertisement;
    this.ivVirginAdvertisement = ivVirginAdvertisement;
    this.progress = progress;
    this.tvAdvertisement = tvAdvertisement;
    this.tvAllAdvertisement = tvAllAdvertisement;
    this.tvHeaderAllAdvertisement = tvHeaderAllAdvertisement;
    this.tvHeaderVirginAdvertisement = tvHeaderVirginAdvertisement;
    this.tvInfo = tvInfo;
    this.tvVirginAdvertisement = tvVirginAdvertisement;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static AdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and the addView call below does the attaching; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, where id still holds the
    // id that was not found. Because lookups run in a fixed order, only the first missing view is
    // reported; with both tvAllAdvertisement and tvInfo absent, the error names
    // tvAllAdvertisement.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbAllAdvertisement;
      AppCompatCheckBox cbAllAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (cbAllAdvertisement == null) {
        break missingId;
      }

      id = R.id.cbVirginAdvertisement;
      AppCompatCheckBox cbVirginAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (cbVirginAdvertisement == null) {
        break missingId;
      }

      id = R.id.clAllAdvertisement;
      ConstraintLayout clAllAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (clAllAdvertisement == null) {
        break missingId;
      }

      id = R.id.clVirginAdvertisement;
      ConstraintLayout clVirginAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (clVirginAdvertisement == null) {
        break missingId;
      }

      // contentLayout needs no lookup because it is the root itself, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ivAdvertisement;
      AppCompatImageView ivAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertisement == null) {
        break missingId;
      }

      id = R.id.ivAllAdvertisement;
      AppCompatImageView ivAllAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (ivAllAdvertisement == null) {
        break missingId;
      }

      id = R.id.ivVirginAdvertisement;
      AppCompatImageView ivVirginAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (ivVirginAdvertisement == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The found view is the root of the included layout and is handed to Progress2Binding to
      // bind its own children.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.tvAdvertisement;
      TextView tvAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertisement == null) {
        break missingId;
      }

      id = R.id.tvAllAdvertisement;
      TextView tvAllAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAdvertisement == null) {
        break missingId;
      }

      id = R.id.tvHeaderAllAdvertisement;
      TextView tvHeaderAllAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAllAdvertisement == null) {
        break missingId;
      }

      id = R.id.tvHeaderVirginAdvertisement;
      TextView tvHeaderVirginAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderVirginAdvertisement == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvVirginAdvertisement;
      TextView tvVirginAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (tvVirginAdvertisement == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; casting the root again gives rootView and
      // contentLayout the same reference.
      return new AdvertisementBinding((ConstraintLayout) rootView, btnSave, cbAllAdvertisement,
          cbVirginAdvertisement, clAllAdvertisement, clVirginAdvertisement, contentLayout,
          ivAdvertisement, ivAllAdvertisement, ivVirginAdvertisement, binding_progress,
          tvAdvertisement, tvAllAdvertisement, tvHeaderAllAdvertisement,
          tvHeaderVirginAdvertisement, tvInfo, tvVirginAdvertisement);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure happens at bind time, so a layout that lacks a required view is caught at
    // binding rather than at the view's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
