/*
 * Wraps the views of the activity_change_email layout so callers reach them through typed fields
 * instead of repeated lookups. The inflate overloads create the view tree and pass it to bind.
 * bind finds each child by id, builds a nested Toolbar2Binding for the included toolbar, and
 * either returns a filled binding or throws when a child is absent. The constructor is private, so
 * instances come only from bind, and every field is non-null once an object exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnChangeEmail;

  @NonNull
  public final VirginInputTextLayout editEmail;

  @NonNull
  public final TextIdTextView hintEmail;

  @NonNull
  public final EpoxyRecyclerView listSim;

  /**
   * Holds a whole binding for the included toolbar rather than a single view, so the toolbar's
   * inner views are reached as toolbarLayout's own fields.
   */
  @NonNull
  public final Toolbar2Binding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvNumberTitle;

  @NonNull
  public final TextIdTextView tvSubtitle;

  private ActivityChangeEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton btnChangeEmail, @NonNull VirginInputTextLayout editEmail,
      @NonNull TextIdTextView hintEmail, @NonNull EpoxyRecyclerView listSim,
      @NonNull Toolbar2Binding toolbarLayout, @NonNull AppCompatTextView tvNumberTitle,
      @NonNull TextIdTextView tvSubtitle) {
    this.rootView = rootView;
    this.btnChangeEmail = btnChangeEmail;
    this.editEmail = editEmail;
    this.hintEmail = hintEmail;
    this.listSim = listSim;
    this.toolbarLayout = toolbarLayout;
    this.tvNumberTitle = tvNumberTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here; the addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the first absent view in check order;
    // for example, if hint_email and list_sim are both absent, the message names hint_email.
    int id;
    missingId: {
      id = R.id.btn_change_email;
      TextIdButton btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.edit_email;
      VirginInputTextLayout editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.hint_email;
      TextIdTextView hintEmail = ViewBindings.findChildViewById(rootView, id);
      if (hintEmail == null) {
        break missingId;
      }

      id = R.id.list_sim;
      EpoxyRecyclerView listSim = ViewBindings.findChildViewById(rootView, id);
      if (listSim == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The toolbar is an included layout. Only its root is found here; Toolbar2Binding.bind
      // resolves the views inside it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbarLayout = Toolbar2Binding.bind(toolbarLayout);

      id = R.id.tv_number_title;
      AppCompatTextView tvNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextIdTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type fails here
      // with a ClassCastException.
      return new ActivityChangeEmailBinding((NestedScrollView) rootView, btnChangeEmail, editEmail,
          hintEmail, listSim, binding_toolbarLayout, tvNumberTitle, tvSubtitle);
    }
    // Reached only through break; turns the numeric id into its resource name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
