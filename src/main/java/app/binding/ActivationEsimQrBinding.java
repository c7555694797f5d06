/*
 * Binds the eSIM QR activation layout to typed fields. inflate builds the
 * fragment_activation_esim_qr view tree and passes its root to bind. bind looks up each of the
 * nineteen child views by resource ID and stores it in a public final field. It returns only when
 * every lookup succeeds, so a returned binding never holds a null field. Otherwise it throws,
 * naming the first ID it could not find. getRoot exposes the ConstraintLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ActivationEsimQrBinding implements ViewBinding {
  /**
   * The same object that was passed to bind as rootView. It is private and reached through
   * getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextIdButton btnActivated;

  @NonNull
  public final ConstraintLayout containerEsim;

  @NonNull
  public final AppCompatImageView containerHeader;

  @NonNull
  public final ConstraintLayout familyContainer;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageView imgBarcode;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final TextIdTextView lblFirstDescription;

  @NonNull
  public final TextIdTextView lblForthDescription;

  @NonNull
  public final TextIdTextView lblNetworkInstruction;

  @NonNull
  public final TextIdTextView lblNumber;

  @NonNull
  public final TextIdTextView lblSecondDescription;

  @NonNull
  public final TextIdTextView lblStepFirst;

  @NonNull
  public final TextIdTextView lblStepForth;

  @NonNull
  public final TextIdTextView lblStepSecond;

  @NonNull
  public final TextIdTextView lblStepThird;

  @NonNull
  public final TextIdTextView lblThirdDescription;

  @NonNull
  public final TextIdTextView lblTitleEsim;

  /**
   * Found under R.id.root among the descendants of rootView. It is a NestedScrollView inside the
   * layout, not the ConstraintLayout held in root.
   */
  @NonNull
  public final NestedScrollView rootScroll;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Eleven parameters share the TextIdTextView type, so swapping two of them in the call in bind
   * would still compile but would attach the wrong labels.
   */
  private ActivationEsimQrBinding(@NonNull ConstraintLayout root,
      @NonNull TextIdButton btnActivated, @NonNull ConstraintLayout containerEsim,
      @NonNull AppCompatImageView containerHeader, @NonNull ConstraintLayout familyContainer,
      @NonNull AppCompatTextView header, @NonNull AppCompatImageView imgBarcode,
      @NonNull AppCompatImageView imgTop, @NonNull TextIdTextView lblFirstDescription,
      @NonNull TextIdTextView lblForthDescription, @NonNull TextIdTextView lblNetworkInstruction,
      @NonNull TextIdTextView lblNumber, @NonNull TextIdTextView lblSecondDescription,
      @NonNull TextIdTextView lblStepFirst, @NonNull TextIdTextView lblStepForth,
      @NonNull TextIdTextView lblStepSecond, @NonNull TextIdTextView lblStepThird,
      @NonNull TextIdTextView lblThirdDescription, @NonNull TextIdTextView lblTitleEsim,
      @NonNull NestedScrollView rootScroll) {
    this.root = root;
    this.btnActivated = btnActivated;
    this.containerEsim = containerEsim;
    this.containerHeader = containerHeader;
    this.familyContainer = familyContainer;
    this.header = header;
    this.imgBarcode = imgBarcode;
    this.imgTop = imgTop;
    this.lblFirstDescription = lblFirstDescription;
    this.lblForthDescription = lblForthDescription;
    this.lblNetworkInstruction = lblNetworkInstruction;
    this.lblNumber = lblNumber;
    this.lblSecondDescription = lblSecondDescription;
    this.lblStepFirst = lblStepFirst;
    this.lblStepForth = lblStepForth;
    this.lblStepSecond = lblStepSecond;
    this.lblStepThird = lblStepThird;
    this.lblThirdDescription = lblThirdDescription;
    this.lblTitleEsim = lblTitleEsim;
    this.rootScroll = rootScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivationEsimQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationEsimQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // is what bind casts. The parent, when given, still supplies layout params. Attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_activation_esim_qr, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationEsimQrBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every failed lookup breaks out of this labelled block and falls through to the throw after
    // it. Only the return inside the block leaves bind normally.
    missingId: {
      id = R.id.btn_activated;
      TextIdButton btnActivated = ViewBindings.findChildViewById(rootView, id);
      if (btnActivated == null) {
        break missingId;
      }

      id = R.id.container_esim;
      ConstraintLayout containerEsim = ViewBindings.findChildViewById(rootView, id);
      if (containerEsim == null) {
        break missingId;
      }

      id = R.id.container_header;
      AppCompatImageView containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.family_container;
      ConstraintLayout familyContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyContainer == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_barcode;
      AppCompatImageView imgBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcode == null) {
        break missingId;
      }

      id = R.id.img_top;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.lbl_first_description;
      TextIdTextView lblFirstDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblFirstDescription == null) {
        break missingId;
      }

      id = R.id.lbl_forth_description;
      TextIdTextView lblForthDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblForthDescription == null) {
        break missingId;
      }

      id = R.id.lbl_network_instruction;
      TextIdTextView lblNetworkInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lblNetworkInstruction == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_second_description;
      TextIdTextView lblSecondDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblSecondDescription == null) {
        break missingId;
      }

      id = R.id.lbl_step_first;
      TextIdTextView lblStepFirst = ViewBindings.findChildViewById(rootView, id);
      if (lblStepFirst == null) {
        break missingId;
      }

      id = R.id.lbl_step_forth;
      TextIdTextView lblStepForth = ViewBindings.findChildViewById(rootView, id);
      if (lblStepForth == null) {
        break missingId;
      }

      id = R.id.lbl_step_second;
      TextIdTextView lblStepSecond = ViewBindings.findChildViewById(rootView, id);
      if (lblStepSecond == null) {
        break missingId;
      }

      id = R.id.lbl_step_third;
      TextIdTextView lblStepThird = ViewBindings.findChildViewById(rootView, id);
      if (lblStepThird == null) {
        break missingId;
      }

      id = R.id.lbl_third_description;
      TextIdTextView lblThirdDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblThirdDescription == null) {
        break missingId;
      }

      id = R.id.lbl_title_esim;
      TextIdTextView lblTitleEsim = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleEsim == null) {
        break missingId;
      }

      // This ID belongs to the inner NestedScrollView. ViewBindings.findChildViewById searches the
      // children of rootView, not rootView itself.
      id = R.id.root;
      NestedScrollView rootScroll = ViewBindings.findChildViewById(rootView, id);
      if (rootScroll == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views, which satisfies the
      // @NonNull contract of every field.
      return new ActivationEsimQrBinding((ConstraintLayout) rootView, btnActivated, containerEsim,
          containerHeader, familyContainer, header, imgBarcode, imgTop, lblFirstDescription,
          lblForthDescription, lblNetworkInstruction, lblNumber, lblSecondDescription,
          lblStepFirst, lblStepForth, lblStepSecond, lblStepThird, lblThirdDescription,
          lblTitleEsim, rootScroll);
    }
    // Example: btn_activated through header are found, but img_barcode is absent. The break leaves
    // id equal to R.id.img_barcode, and getResourceName turns it into a name of the form
    // package:id/img_barcode for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
