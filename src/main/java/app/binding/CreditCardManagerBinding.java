/*
 * Binds the activity_credit_card_manager layout, whose root is a LinearLayout, to typed fields.
 * inflate creates the layout and passes it to bind, which looks up seven children in order and
 * wraps the container_credit view in a NoCardBinding. contentLayout is taken from the root itself
 * rather than by id. Any missing child ends the search and throws a NullPointerException naming
 * that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CreditCardManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddCard;

  @NonNull
  public final TextIdTextView btnRemoveCard;

  @NonNull
  public final TextIdTextView btnReplaceCard;

  @NonNull
  public final TextIdButton btnUseCard;

  @NonNull
  public final LinearLayout containerCardActions;

  /**
   * Binding for an included layout, so its own views are reached through this object rather than
   * as fields here.
   */
  @NonNull
  public final NoCardBinding containerCredit;

  @NonNull
  public final RelativeLayout containerHeader;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Private: only bind constructs instances, after all lookups have succeeded.
   */
  private CreditCardManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAddCard,
      @NonNull TextIdTextView btnRemoveCard, @NonNull TextIdTextView btnReplaceCard,
      @NonNull TextIdButton btnUseCard, @NonNull LinearLayout containerCardActions,
      @NonNull NoCardBinding containerCredit, @NonNull RelativeLayout containerHeader,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.btnRemoveCard = btnRemoveCard;
    this.btnReplaceCard = btnReplaceCard;
    this.btnUseCard = btnUseCard;
    this.containerCardActions = containerCardActions;
    this.containerCredit = containerCredit;
    this.containerHeader = containerHeader;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; attaching happens below,
    // and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_credit_card_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block with id still set, so the error names
    // the first missing view in lookup order, e.g. btn_add_card before btn_use_card.
    missingId: {
      id = R.id.btn_add_card;
      ImageView btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.btn_remove_card;
      TextIdTextView btnRemoveCard = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCard == null) {
        break missingId;
      }

      id = R.id.btn_replace_card;
      TextIdTextView btnReplaceCard = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceCard == null) {
        break missingId;
      }

      id = R.id.btn_use_card;
      TextIdButton btnUseCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCard == null) {
        break missingId;
      }

      id = R.id.container_card_actions;
      LinearLayout containerCardActions = ViewBindings.findChildViewById(rootView, id);
      if (containerCardActions == null) {
        break missingId;
      }

      id = R.id.container_credit;
      View containerCredit = ViewBindings.findChildViewById(rootView, id);
      if (containerCredit == null) {
        break missingId;
      }
      // The children of the included view are handed to NoCardBinding.bind, and this happens
      // before container_header is looked up.
      NoCardBinding binding_containerCredit = NoCardBinding.bind(containerCredit);

      id = R.id.container_header;
      RelativeLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, not the
      // missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new CreditCardManagerBinding((LinearLayout) rootView, btnAddCard, btnRemoveCard,
          btnReplaceCard, btnUseCard, containerCardActions, binding_containerCredit,
          containerHeader, contentLayout);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
