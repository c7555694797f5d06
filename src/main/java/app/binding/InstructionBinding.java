/*
 * Binds an existing instruction view to its image and three text fields: description, subtitle and
 * note. There is no inflate, so the caller provides a view, for example one it inflated itself or
 * one from a list, and calls bind. bind checks the four children in a fixed order and throws at
 * the first one that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class InstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgInstruction;

  @NonNull
  public final TextIdTextView tvDescription;

  @NonNull
  public final TextIdTextView tvInstructionSubTitle;

  @NonNull
  public final TextIdTextView tvNote;

  private InstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgInstruction, @NonNull TextIdTextView tvDescription,
      @NonNull TextIdTextView tvInstructionSubTitle, @NonNull TextIdTextView tvNote) {
    this.rootView = rootView;
    this.imgInstruction = imgInstruction;
    this.tvDescription = tvDescription;
    this.tvInstructionSubTitle = tvInstructionSubTitle;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout that contains all four IDs. Any of them being absent
   * causes NullPointerException, not a partly filled binding.
   */
  @NonNull
  public static InstructionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its name.
    int id;
    // The labelled block acts as a forward jump. Each failed lookup breaks out with id still set,
    // so the code after the block can name it.
    missingId: {
      id = R.id.img_instruction;
      AppCompatImageView imgInstruction = ViewBindings.findChildViewById(rootView, id);
      if (imgInstruction == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_instruction_sub_title;
      TextIdTextView tvInstructionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextIdTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Construction happens only after every lookup succeeds, so no field is ever null.
      return new InstructionBinding((ConstraintLayout) rootView, imgInstruction, tvDescription,
          tvInstructionSubTitle, tvNote);
    }
    // For example, a layout without tv_note produces a message whose resource name ends in
    // id/tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
