/*
 * Binds the top-up and voucher screen layout to typed view references. inflate builds the view
 * tree from R.layout.fragment_one_off_voucher and hands its root to bind. bind looks up each
 * required child by id in a fixed order, then passes the results to the private constructor, which
 * stores them in final public fields. The first id that finds no view stops all further lookups
 * and is reported by resource name in a NullPointerException, so a caller gets either a fully
 * populated binding or an exception. The progress area is an included layout, wrapped in its own
 * LayoutProgressBinding instead of being exposed as a single view.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.codeview.VoucherCodeInputView;
import sa.dalnevan.vm.view.decimaeditview.DecimalEditText;
import sa.dalnevan.vm.view.payusing.PayUsingView;

/**
 * Every field is final and set once by the constructor, and bind calls the constructor only after
 * every lookup found its view, so no field of a constructed instance is null.
 */
public final class FragmentOneOffVoucherBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to this type, so a root of any other class
   * fails with ClassCastException after all lookups pass.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View backgroundTopupView;

  @NonNull
  public final TextIdButton btnTopUp;

  @NonNull
  public final TextIdButton btnTopupVoucher;

  @NonNull
  public final DecimalEditText editTopUp;

  @NonNull
  public final VoucherCodeInputView editVoucherCode;

  /**
   * groupTopup and groupVoucher are ConstraintLayout Groups, which apply visibility changes to
   * every view they reference by id as one unit.
   */
  @NonNull
  public final Group groupTopup;

  @NonNull
  public final Group groupVoucher;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final AppCompatImageView imgPrevious;

  /**
   * Binding object for an included layout rather than a plain view; the views inside it are
   * reached through this object, and its root through getRoot().
   */
  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final TextIdTextView lblAllowanceRequest;

  @NonNull
  public final ConstraintLayout lblBondInfoLl;

  @NonNull
  public final TextIdTextView lblBonusInfo;

  @NonNull
  public final TextIdTextView lblBorrowInfo;

  @NonNull
  public final TextIdTextView lblCurrency;

  @NonNull
  public final TextIdTextView lblTitleTopup;

  @NonNull
  public final TextIdTextView lblTitleVoucher;

  @NonNull
  public final TextIdTextView lblVatPriceInfo;

  @NonNull
  public final Space spaceTopup;

  @NonNull
  public final Space spaceVoucher;

  @NonNull
  public final AppCompatTextView tvPopupCodeText;

  @NonNull
  public final AppCompatTextView tvVoucherCodeText;

  @NonNull
  public final PayUsingView viewPayUsing;

  /**
   * Private, so instances come only from bind, which has already checked every argument; many
   * arguments share a type, so a swapped order would still compile and silently mix up fields.
   */
  private FragmentOneOffVoucherBinding(@NonNull NestedScrollView rootView,
      @NonNull View backgroundTopupView, @NonNull TextIdButton btnTopUp,
      @NonNull TextIdButton btnTopupVoucher, @NonNull DecimalEditText editTopUp,
      @NonNull VoucherCodeInputView editVoucherCode, @NonNull Group groupTopup,
      @NonNull Group groupVoucher, @NonNull AppCompatImageView imgNext,
      @NonNull AppCompatImageView imgPrevious, @NonNull LayoutProgressBinding layoutProgress,
      @NonNull TextIdTextView lblAllowanceRequest, @NonNull ConstraintLayout lblBondInfoLl,
      @NonNull TextIdTextView lblBonusInfo, @NonNull TextIdTextView lblBorrowInfo,
      @NonNull TextIdTextView lblCurrency, @NonNull TextIdTextView lblTitleTopup,
      @NonNull TextIdTextView lblTitleVoucher, @NonNull TextIdTextView lblVatPriceInfo,
      @NonNull Space spaceTopup, @NonNull Space spaceVoucher,
      @NonNull AppCompatTextView tvPopupCodeText, @NonNull AppCompatTextView tvVoucherCodeText,
      @NonNull PayUsingView viewPayUsing) {
    this.rootView = rootView;
    this.backgroundTopupView = backgroundTopupView;
    this.btnTopUp = btnTopUp;
    this.btnTopupVoucher = btnTopupVoucher;
    this.editTopUp = editTopUp;
    this.editVoucherCode = editVoucherCode;
    this.groupTopup = groupTopup;
    this.groupVoucher = groupVoucher;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.layoutProgress = layoutProgress;
    this.lblAllowanceRequest = lblAllowanceRequest;
    this.lblBondInfoLl = lblBondInfoLl;
    this.lblBonusInfo = lblBonusInfo;
    this.lblBorrowInfo = lblBorrowInfo;
    this.lblCurrency = lblCurrency;
    this.lblTitleTopup = lblTitleTopup;
    this.lblTitleVoucher = lblTitleVoucher;
    this.lblVatPriceInfo = lblVatPriceInfo;
    this.spaceTopup = spaceTopup;
    this.spaceVoucher = spaceVoucher;
    this.tvPopupCodeText = tvPopupCodeText;
    this.tvVoucherCodeText = tvVoucherCodeText;
    this.viewPayUsing = viewPayUsing;
  }

  /**
   * Returns the same view that bind received, already typed as NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentOneOffVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root receives layout parameters suited to it;
   * attaching happens separately through addView. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentOneOffVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true would return the parent
    // rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_one_off_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. Example: if edit_voucher_code is absent,
   * the lookups for background_topup through edit_top_up succeed, the next lookup returns null, id
   * still holds R.id.edit_voucher_code, and no later id such as group_topup is searched.
   */
  @NonNull
  public static FragmentOneOffVoucherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labelled block used as a forward jump: each missing view breaks out to the error path below
    // it, and the only normal exit is the return at its end.
    missingId: {
      id = R.id.background_topup;
      // findChildViewById searches the views under rootView; a null result means no view in the
      // layout carries this id.
      View backgroundTopupView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTopupView == null) {
        break missingId;
      }

      id = R.id.btn_top_up;
      TextIdButton btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.btn_topup_voucher;
      TextIdButton btnTopupVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnTopupVoucher == null) {
        break missingId;
      }

      id = R.id.edit_top_up;
      DecimalEditText editTopUp = ViewBindings.findChildViewById(rootView, id);
      if (editTopUp == null) {
        break missingId;
      }

      id = R.id.edit_voucher_code;
      VoucherCodeInputView editVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (editVoucherCode == null) {
        break missingId;
      }

      id = R.id.group_topup;
      Group groupTopup = ViewBindings.findChildViewById(rootView, id);
      if (groupTopup == null) {
        break missingId;
      }

      id = R.id.group_voucher;
      Group groupVoucher = ViewBindings.findChildViewById(rootView, id);
      if (groupVoucher == null) {
        break missingId;
      }

      id = R.id.img_next;
      AppCompatImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_previous;
      AppCompatImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      // The included layout's root is checked like any other view before its binding is built.
      id = R.id.layout_progress;
      View layoutProgressView = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressView == null) {
        break missingId;
      }
      // LayoutProgressBinding.bind checks the views inside the included layout; a failure there
      // throws from this call and does not go through the missingId path.
      LayoutProgressBinding layoutProgress = LayoutProgressBinding.bind(layoutProgressView);

      id = R.id.lbl_allowance_request;
      TextIdTextView lblAllowanceRequest = ViewBindings.findChildViewById(rootView, id);
      if (lblAllowanceRequest == null) {
        break missingId;
      }

      id = R.id.lbl_bond_info_ll;
      ConstraintLayout lblBondInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (lblBondInfoLl == null) {
        break missingId;
      }

      id = R.id.lbl_bonus_info;
      TextIdTextView lblBonusInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblBonusInfo == null) {
        break missingId;
      }

      id = R.id.lbl_borrow_info;
      TextIdTextView lblBorrowInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblBorrowInfo == null) {
        break missingId;
      }

      id = R.id.lbl_currency;
      TextIdTextView lblCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_title_topup;
      TextIdTextView lblTitleTopup = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleTopup == null) {
        break missingId;
      }

      id = R.id.lbl_title_voucher;
      TextIdTextView lblTitleVoucher = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleVoucher == null) {
        break missingId;
      }

      id = R.id.lbl_vat_price_info;
      TextIdTextView lblVatPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblVatPriceInfo == null) {
        break missingId;
      }

      id = R.id.space_topup;
      Space spaceTopup = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopup == null) {
        break missingId;
      }

      id = R.id.space_voucher;
      Space spaceVoucher = ViewBindings.findChildViewById(rootView, id);
      if (spaceVoucher == null) {
        break missingId;
      }

      id = R.id.tv_popup_code_text;
      AppCompatTextView tvPopupCodeText = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCodeText == null) {
        break missingId;
      }

      id = R.id.tv_voucher_code_text;
      AppCompatTextView tvVoucherCodeText = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCodeText == null) {
        break missingId;
      }

      id = R.id.view_pay_using;
      PayUsingView viewPayUsing = ViewBindings.findChildViewById(rootView, id);
      if (viewPayUsing == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new FragmentOneOffVoucherBinding((NestedScrollView) rootView, backgroundTopupView,
          btnTopUp, btnTopupVoucher, editTopUp, editVoucherCode, groupTopup, groupVoucher, imgNext,
          imgPrevious, layoutProgress, lblAllowanceRequest, lblBondInfoLl, lblBonusInfo,
          lblBorrowInfo, lblCurrency, lblTitleTopup, lblTitleVoucher, lblVatPriceInfo, spaceTopup,
          spaceVoucher, tvPopupCodeText, tvVoucherCodeText, viewPayUsing);
    }
    // Reached only through a break, with id still set to the absent view's id; getResourceName
    // turns that number into its package:type/entry form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
