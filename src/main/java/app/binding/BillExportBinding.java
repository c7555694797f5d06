/*
 * Exposes the required children of a ConstraintLayout-rooted view as typed fields. No inflate
 * method is present, so callers hand an existing view to bind. bind checks nine child ids in a set
 * order, stops at the first one missing, and constructs the holder only when all exist. The public
 * root field and the private rootView hold the same object, taken from the argument by cast. Pairs
 * such as btn_export_pdf and export_pdf_button are distinct ids, and both ids of each pair must be
 * present.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BillExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView btnExportPdf;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppCompatImageView imgToggleExtras;

  @NonNull
  public final TextIdTextView monthNameTv;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextIdButton exportPdfButton;

  @NonNull
  public final AppCompatImageView extrasToggle;

  @NonNull
  public final TextIdTextView monthNameText;

  /**
   * The same instance as rootView, exposed publicly. It is not looked up by id, so it can never
   * trigger the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Parameter order differs from the field declaration order, and bind must pass arguments in
   * exactly this order. Many neighbours share a type (two Views, two image views, three text
   * views), so a misordered call would compile silently.
   */
  private BillExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView btnExportPdf, @NonNull View dividerBottom,
      @NonNull AppCompatImageView imgToggleExtras, @NonNull TextIdTextView monthNameTv,
      @NonNull ConstraintLayout root, @NonNull View bottomDivider, @NonNull ConstraintLayout contentLayout, @NonNull TextIdButton exportPdfButton, @NonNull AppCompatImageView extrasToggle, @NonNull TextIdTextView monthNameText) {
    this.rootView = rootView;
    this.btnExportPdf = btnExportPdf;
    this.dividerBottom = dividerBottom;
    this.imgToggleExtras = imgToggleExtras;
    this.monthNameTv = monthNameTv;
    this.root = root;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.exportPdfButton = exportPdfButton;
    this.extrasToggle = extrasToggle;
    this.monthNameText = monthNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillExportBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that after a break it still identifies the absent
    // view. For example, if divider_bottom is missing, id holds R.id.divider_bottom, and the later
    // ids are never searched.
    missingId: {
      id = R.id.btn_export_pdf;
      TextIdTextView btnExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnExportPdf == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.img_toggle_extras;
      AppCompatImageView imgToggleExtras = ViewBindings.findChildViewById(rootView, id);
      if (imgToggleExtras == null) {
        break missingId;
      }

      id = R.id.month_name_tv;
      TextIdTextView monthNameTv = ViewBindings.findChildViewById(rootView, id);
      if (monthNameTv == null) {
        break missingId;
      }

      // This cast runs midway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining children are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // The lookup's generic result is cast to the declared type on assignment, so a view of
      // another class carrying this id fails with ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.export_pdf_button;
      TextIdButton exportPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (exportPdfButton == null) {
        break missingId;
      }

      id = R.id.extras_toggle;
      AppCompatImageView extrasToggle = ViewBindings.findChildViewById(rootView, id);
      if (extrasToggle == null) {
        break missingId;
      }

      id = R.id.month_name_text;
      TextIdTextView monthNameText = ViewBindings.findChildViewById(rootView, id);
      if (monthNameText == null) {
        break missingId;
      }

      return new BillExportBinding((ConstraintLayout) rootView, btnExportPdf, dividerBottom,
          imgToggleExtras, monthNameTv, root, bottomDivider, contentLayout, exportPdfButton, extrasToggle, monthNameText);
    }
    // Reached only through a break, never after a successful return. The message appends the full
    // resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
