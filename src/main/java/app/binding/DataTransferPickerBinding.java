/*
 * Gives typed references to a ViewFlipper and to four child layouts. Each child layout is wrapped
 * in its own binding class by passing the child view found here to that class's bind. inflate
 * always ends in bind, which throws on the first absent id and otherwise builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class DataTransferPickerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a BoostPickerBinding built from the view with id container_data_transfer, not a view;
   * its children are reached through it.
   */
  @NonNull
  public final BoostPickerBinding dataTransferContainer;

  @NonNull
  public final NumberEntryBinding numberContainer;

  @NonNull
  public final ChangeNumberBinding summaryContainer;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final Progress2Binding progressBar;

  private DataTransferPickerBinding(@NonNull NestedScrollView rootView,
      @NonNull BoostPickerBinding dataTransferContainer,
      @NonNull NumberEntryBinding numberContainer,
      @NonNull ChangeNumberBinding summaryContainer, @NonNull ViewFlipper flipper,
      @NonNull Progress2Binding progressBar) {
    this.rootView = rootView;
    this.dataTransferContainer = dataTransferContainer;
    this.numberContainer = numberContainer;
    this.summaryContainer = summaryContainer;
    this.flipper = flipper;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DataTransferPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataTransferPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is the layout root rather than parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_data_transfer_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataTransferPickerBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one is reported by its resource name.
    int id;
    // A break leaves with id naming the absent child; exceptions thrown by the nested bind calls
    // are not caught here and propagate unchanged.
    missingId: {
      id = R.id.container_data_transfer;
      View containerDataTransfer = ViewBindings.findChildViewById(rootView, id);
      if (containerDataTransfer == null) {
        break missingId;
      }
      // Runs the nested bind at once, before the remaining lookups, so an exception from inside
      // this child surfaces before container_number is even checked.
      BoostPickerBinding dataTransferContainer = BoostPickerBinding.bind(containerDataTransfer);

      id = R.id.container_number;
      View containerNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerNumber == null) {
        break missingId;
      }
      NumberEntryBinding numberContainer = NumberEntryBinding.bind(containerNumber);

      id = R.id.container_summary;
      View containerSummary = ViewBindings.findChildViewById(rootView, id);
      if (containerSummary == null) {
        break missingId;
      }
      ChangeNumberBinding summaryContainer = ChangeNumberBinding.bind(containerSummary);

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // The id constant comes from another package's R class; matching is by integer value only,
      // so the layout's view must carry that value.
      id = com.facebook.login.R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Named progressBar1 because progressBar already names the raw View found above.
      Progress2Binding progressBar1 = Progress2Binding.bind(progressBar);

      // All four nested bindings were built from children of this same root, now cast to
      // NestedScrollView.
      return new DataTransferPickerBinding((NestedScrollView) rootView, dataTransferContainer,
          numberContainer, summaryContainer, flipper, progressBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
