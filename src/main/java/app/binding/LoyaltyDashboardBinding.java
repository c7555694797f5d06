/*
 * Gives typed access to a dashboard layout: a header with title and icons, a search row, a
 * swipe-to-refresh container, an Epoxy recycler and an included progress layout. inflate creates
 * the view from its layout resource and hands it to bind. bind finds each child by id in a fixed
 * order, throws naming the first id it cannot find, and then builds the binding. The progress
 * child is not stored as a raw view; it is wrapped in its own Progress2Binding, so callers reach
 * its contents through that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;

public final class LoyaltyDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout editSearchOffers;

  @NonNull
  public final EpoxyRecyclerView epoxyLoyaltyDashboard;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView icHelp;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final TextView lblTitle;

  /**
   * Holds the nested binding built by Progress2Binding.bind from the view found under
   * R.id.progress, not that view itself.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final AutomirroredImageView searchIcon;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final View topView;

  private LoyaltyDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout editSearchOffers, @NonNull EpoxyRecyclerView epoxyLoyaltyDashboard,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView icHelp,
      @NonNull AppCompatImageView ivChat, @NonNull AppCompatImageView ivHistory,
      @NonNull TextView lblTitle, @NonNull Progress2Binding progress,
      @NonNull AutomirroredImageView searchIcon, @NonNull SwipeRefreshLayout swiper,
      @NonNull View topView) {
    this.rootView = rootView;
    this.editSearchOffers = editSearchOffers;
    this.epoxyLoyaltyDashboard = epoxyLoyaltyDashboard;
    this.header = header;
    this.icHelp = icHelp;
    this.ivChat = ivChat;
    this.ivHistory = ivHistory;
    this.lblTitle = lblTitle;
    this.progress = progress;
    this.searchIcon = searchIcon;
    this.swiper = swiper;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes are not applied as layout params and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout params, and the inflater never attaches. When
   * attachToParent is true, addView adds the root afterwards, so parent must then be non-null.
   * bind runs after that, so a missing child throws with the root already attached.
   */
  @NonNull
  public static LoyaltyDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyDashboardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.edit_search_offers;
      RelativeLayout editSearchOffers = ViewBindings.findChildViewById(rootView, id);
      if (editSearchOffers == null) {
        break missingId;
      }

      id = R.id.epoxy_loyalty_dashboard;
      EpoxyRecyclerView epoxyLoyaltyDashboard = ViewBindings.findChildViewById(rootView, id);
      if (epoxyLoyaltyDashboard == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_help;
      AppCompatImageView icHelp = ViewBindings.findChildViewById(rootView, id);
      if (icHelp == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      AppCompatImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_history;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because it only serves as the root for the nested binding. If it
      // is missing, the standard message is thrown before Progress2Binding is ever called.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // This runs before the search icon, swiper and top view are looked up. Anything
      // Progress2Binding.bind throws therefore surfaces before a missing one of those three is
      // reported.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.search_icon;
      AutomirroredImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The progress slot receives the nested binding, not the raw progress view, and the cast
      // needs the root to be a ConstraintLayout.
      return new LoyaltyDashboardBinding((ConstraintLayout) rootView, editSearchOffers,
          epoxyLoyaltyDashboard, header, icHelp, ivChat, ivHistory, lblTitle, binding_progress,
          searchIcon, swiper, topView);
    }
    // id still holds the value from the failed step, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
