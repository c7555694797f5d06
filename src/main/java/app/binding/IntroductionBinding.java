/*
 * Binds the views of the activity_introduction layout, whose root is a NestedScrollView, and can
 * inflate that layout itself first. Both inflate overloads end in bind. bind looks up each
 * required child by id in order and throws with the name of the first missing id. One child is an
 * included layout: its view is found here and handed to LanguageItemBinding.bind, which wraps it
 * in its own binding. The root view is stored twice, as the private root and as scrollRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.virginanimation.VirginAnimation;

public final class IntroductionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final TextIdTextView btnHaveSim;

  /**
   * A nested binding rather than a View; reach the included layout's children through its fields.
   */
  @NonNull
  public final LanguageItemBinding btnLangSelection;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final LinearLayout llIntroButtonController;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final TextIdTextView textSubtitle;

  @NonNull
  public final TextIdTextView textTitle;

  /**
   * A ConstraintLayout Barrier, a virtual helper that positions other views and draws nothing.
   */
  @NonNull
  public final Barrier topView;

  @NonNull
  public final VirginAnimation virginAnimation;

  private IntroductionBinding(@NonNull NestedScrollView root, @NonNull TextIdTextView btnHaveSim,
      @NonNull LanguageItemBinding btnLangSelection, @NonNull AppCompatImageView imgTop,
      @NonNull LinearLayout llIntroButtonController, @NonNull NestedScrollView scrollRoot,
      @NonNull TextIdTextView textSubtitle, @NonNull TextIdTextView textTitle,
      @NonNull Barrier topView, @NonNull VirginAnimation virginAnimation) {
    this.root = root;
    this.btnHaveSim = btnHaveSim;
    this.btnLangSelection = btnLangSelection;
    this.imgTop = imgTop;
    this.llIntroButtonController = llIntroButtonController;
    this.scrollRoot = scrollRoot;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.topView = topView;
    this.virginAnimation = virginAnimation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static IntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no parent to resolve
    // against, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the inflated root as the value handed to bind.
    // With true, LayoutInflater would return the parent instead. The parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_have_sim;
      TextIdTextView btnHaveSim = ViewBindings.findChildViewById(rootView, id);
      if (btnHaveSim == null) {
        break missingId;
      }

      id = R.id.btn_lang_selection;
      // Looked up as a plain View, because its typed wrapping is left to LanguageItemBinding.bind.
      View btnLangSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnLangSelection == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind propagates before
      // the ids below are checked.
      LanguageItemBinding binding_btnLangSelection = LanguageItemBinding.bind(btnLangSelection);

      id = R.id.img_top;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.ll_intro_button_controller;
      LinearLayout llIntroButtonController = ViewBindings.findChildViewById(rootView, id);
      if (llIntroButtonController == null) {
        break missingId;
      }

      // scrollRoot is the root itself, so it is cast rather than looked up by id.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.text_subtitle;
      TextIdTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextIdTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.top_view;
      Barrier topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.virgin_animation;
      VirginAnimation virginAnimation = ViewBindings.findChildViewById(rootView, id);
      if (virginAnimation == null) {
        break missingId;
      }

      // The same rootView fills both root and scrollRoot.
      return new IntroductionBinding((NestedScrollView) rootView, btnHaveSim,
          binding_btnLangSelection, imgTop, llIntroButtonController, scrollRoot, textSubtitle,
          textTitle, topView, virginAnimation);
    }
    // Names the id of the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
