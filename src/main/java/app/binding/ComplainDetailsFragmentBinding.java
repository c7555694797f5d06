/*
 * Binds the complaint details layout: a FrameLayout root holding three buttons, three images and
 * eleven text views. Callers get the binding from inflate or bind. Bind resolves all seventeen
 * children before calling the private constructor, so either every field is set or nothing is
 * returned. Callers then use the public fields and getRoot and never search the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ComplainDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is non-null once bind returns, because bind constructs the binding
   * only after all its lookups have succeeded.
   */
  @NonNull
  public final TextIdButton btnComplaint;

  @NonNull
  public final TextIdButton btnCustomerRight;

  @NonNull
  public final TextIdButton btnTermOffer;

  @NonNull
  public final AppCompatImageView ivContact;

  @NonNull
  public final AppCompatImageView ivDirectChat;

  @NonNull
  public final AppCompatImageView ivStore;

  @NonNull
  public final TextIdTextView tvSubTitleHeading;

  @NonNull
  public final TextIdTextView tvSubtextBullet1;

  @NonNull
  public final TextIdTextView tvSubtextBullet2;

  @NonNull
  public final TextIdTextView tvSubtextBullet3;

  @NonNull
  public final TextIdTextView tvSubtextBullet4;

  @NonNull
  public final TextIdTextView tvSubtextHeading;

  @NonNull
  public final TextIdTextView tvTextContact;

  @NonNull
  public final TextIdTextView tvTextDirectChat;

  @NonNull
  public final TextIdTextView tvTextLearn;

  @NonNull
  public final TextIdTextView tvTextStore;

  @NonNull
  public final TextIdTextView tvTitleHeading;

  /**
   * Private, so instances come only from bind. Bind passes the views positionally in this
   * parameter order, so the argument list there must be changed together with this one whenever a
   * view is added or removed.
   */
  private ComplainDetailsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextIdButton btnComplaint, @NonNull TextIdButton btnCustomerRight,
      @NonNull TextIdButton btnTermOffer, @NonNull AppCompatImageView ivContact,
      @NonNull AppCompatImageView ivDirectChat, @NonNull AppCompatImageView ivStore,
      @NonNull TextIdTextView tvSubTitleHeading, @NonNull TextIdTextView tvSubtextBullet1,
      @NonNull TextIdTextView tvSubtextBullet2, @NonNull TextIdTextView tvSubtextBullet3,
      @NonNull TextIdTextView tvSubtextBullet4, @NonNull TextIdTextView tvSubtextHeading,
      @NonNull TextIdTextView tvTextContact, @NonNull TextIdTextView tvTextDirectChat,
      @NonNull TextIdTextView tvTextLearn, @NonNull TextIdTextView tvTextStore,
      @NonNull TextIdTextView tvTitleHeading) {
    this.rootView = rootView;
    this.btnComplaint = btnComplaint;
    this.btnCustomerRight = btnCustomerRight;
    this.btnTermOffer = btnTermOffer;
    this.ivContact = ivContact;
    this.ivDirectChat = ivDirectChat;
    this.ivStore = ivStore;
    this.tvSubTitleHeading = tvSubTitleHeading;
    this.tvSubtextBullet1 = tvSubtextBullet1;
    this.tvSubtextBullet2 = tvSubtextBullet2;
    this.tvSubtextBullet3 = tvSubtextBullet3;
    this.tvSubtextBullet4 = tvSubtextBullet4;
    this.tvSubtextHeading = tvSubtextHeading;
    this.tvTextContact = tvTextContact;
    this.tvTextDirectChat = tvTextDirectChat;
    this.tvTextLearn = tvTextLearn;
    this.tvTextStore = tvTextStore;
    this.tvTitleHeading = tvTitleHeading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still shapes its
    // layout parameters. With attachToParent true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_complain_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplainDetailsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break from anywhere inside this labelled block skips the constructor call and lands on the
    // error path, with id still set to the id that was just searched for.
    missingId: {
      id = R.id.btn_complaint;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // variable type. A view of another class under this id therefore fails with
      // ClassCastException rather than taking the missing-view path.
      TextIdButton btnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaint == null) {
        break missingId;
      }

      id = R.id.btn_customer_right;
      TextIdButton btnCustomerRight = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerRight == null) {
        break missingId;
      }

      id = R.id.btn_term_offer;
      TextIdButton btnTermOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnTermOffer == null) {
        break missingId;
      }

      // The three images are required just as the buttons are. If several children are absent,
      // only the one reached first in this sequence is named, so btn_complaint would be reported
      // ahead of iv_contact.
      id = R.id.iv_contact;
      AppCompatImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_direct_chat;
      AppCompatImageView ivDirectChat = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectChat == null) {
        break missingId;
      }

      id = R.id.iv_store;
      AppCompatImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_heading;
      TextIdTextView tvSubTitleHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleHeading == null) {
        break missingId;
      }

      // All four bullet text views are looked up separately and each is required, so a layout
      // showing fewer bullets must still contain all four ids.
      id = R.id.tv_subtext_bullet1;
      TextIdTextView tvSubtextBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtextBullet1 == null) {
        break missingId;
      }

      id = R.id.tv_subtext_bullet2;
      TextIdTextView tvSubtextBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtextBullet2 == null) {
        break missingId;
      }

      id = R.id.tv_subtext_bullet3;
      TextIdTextView tvSubtextBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtextBullet3 == null) {
        break missingId;
      }

      id = R.id.tv_subtext_bullet4;
      TextIdTextView tvSubtextBullet4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtextBullet4 == null) {
        break missingId;
      }

      id = R.id.tv_subtext_heading;
      TextIdTextView tvSubtextHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtextHeading == null) {
        break missingId;
      }

      id = R.id.tv_text_contact;
      TextIdTextView tvTextContact = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContact == null) {
        break missingId;
      }

      id = R.id.tv_text_direct_chat;
      TextIdTextView tvTextDirectChat = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDirectChat == null) {
        break missingId;
      }

      id = R.id.tv_text_learn;
      TextIdTextView tvTextLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLearn == null) {
        break missingId;
      }

      id = R.id.tv_text_store;
      TextIdTextView tvTextStore = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStore == null) {
        break missingId;
      }

      id = R.id.tv_title_heading;
      TextIdTextView tvTitleHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeading == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass, so a root of another type
      // throws ClassCastException here instead of the missing-view exception.
      return new ComplainDetailsFragmentBinding((FrameLayout) rootView, btnComplaint,
          btnCustomerRight, btnTermOffer, ivContact, ivDirectChat, ivStore, tvSubTitleHeading,
          tvSubtextBullet1, tvSubtextBullet2, tvSubtextBullet3, tvSubtextBullet4, tvSubtextHeading,
          tvTextContact, tvTextDirectChat, tvTextLearn, tvTextStore, tvTitleHeading);
    }
    // For example, if only tv_text_learn is absent, id holds R.id.tv_text_learn at this point, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
