/*
 * Gives typed access to the views of the layout R.layout.activity_allowance_oneoff: a
 * ConstraintLayout root with a tab bar, a frame container, a title, a divider and four image
 * views. The inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by id and either returns a binding that holds them all or throws, naming the
 * first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;

public final class AllowanceOneoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnArrow;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatTextView lblTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewDivider;

  private AllowanceOneoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnArrow, @NonNull FrameLayout containerFragment,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivChat,
      @NonNull AppCompatImageView ivHelp, @NonNull AppCompatTextView lblTitle,
      @NonNull TabLayout tabLayout, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.containerFragment = containerFragment;
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivHelp = ivHelp;
    this.lblTitle = lblTitle;
    this.tabLayout = tabLayout;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowanceOneoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no container to resolve against and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowanceOneoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent only supplies LayoutParams,
    // and adding the view by hand below keeps the returned root as the layout's own view rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_allowance_oneoff, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowanceOneoffBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, skipping the later lookups and the
    // constructor, and id still holds the id that failed. For example, if btn_arrow and
    // container_fragment are found but iv_back is not, the message names iv_back.
    missingId: {
      id = R.id.btn_arrow;
      AppCompatImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      AppCompatImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      AppCompatTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // children were found.
      return new AllowanceOneoffBinding((ConstraintLayout) rootView, btnArrow, containerFragment,
          ivBack, ivChat, ivHelp, lblTitle, tabLayout, viewDivider);
    }
    // getResourceName gives the package:id/entry form, so the text ends with something like
    // :id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
