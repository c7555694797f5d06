/*
 * Binds a title-and-action row from SharingData. bind clears the title, action label and click
 * handler first. When data is present, bindRequests turns the first pending request into a prompt
 * and, for the one handled type, wires the action to the listener.
 */
package app.dashboard.datapool;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ActionTitleBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.datapool.SharingListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class DetailsRequestBaseModel extends BaseRxController<DetailsRequestBaseModel.DetailsRequestHolder> {
  SharingData sharingData;

  SharingListener detailsControllerListener;
  private Context context;

  @Override
  public void bind(@NonNull DetailsRequestBaseModel.DetailsRequestHolder holder) {
    super.bind(holder);

    // The row is cleared first, so with no data it stays empty. Context is only captured when there
    // is data to bind.
    holder.binding.lblTitle.setText("");
    holder.binding.action.setText("");
    holder.binding.action.setOnClickListener(null);
    if (sharingData == null) {
      return;
    }

    context = holder.binding.getRoot().getContext();
    bindRequests(holder.binding);
  }

  /**
   * Dereferences detailsControllerListener without a check, so the listener must be set whenever
   * the Share action is shown.
   */
  private void onShareClick(View v) throws Exception {
    detailsControllerListener.hideSharing();
  }

  private void bindRequests(ActionTitleBinding binding) {
    // When the request list is empty, the row keeps the cleared state from bind.
    if (ListUtils.isNotEmpty(sharingData.getRequests())) {
      final String title;
      // Only the first request is shown. Any other type gets an empty title, and the action label
      // and its click stay cleared.
      switch (sharingData.getRequests().get(0)) {
        case AskingForMorData:
          // The display name fills the placeholder in the prompt string.
          title = context.getString(R.string.scr_3752_g_lbl_asking_more_data, getDisplayName(sharingData));
          binding.action.setText(R.string.scr_3752_g_action_share);
          addRxClick(binding.action, this::onShareClick);
          break;
        default:
          title = "";
          break;
      }


      binding.lblTitle.setText(title);
    }
  }

  /**
   * Uses the name when it is not empty. Otherwise it falls back to the full display form of the
   * mobile number, which must then be present.
   */
  private String getDisplayName(SharingData item) {
    final String displayName;
    if (ViewUtils.isNotEmpty(item.getName())) {
      displayName = item.getName();
    } else {
      displayName = item.getMobileNumber().getNumberForDisplayFull();
    }
    return displayName;
  }

  /**
   * bindView attaches the view binding once per view. bind reads it on every bind.
   */
  public static class DetailsRequestHolder extends EpoxyHolder {

    ActionTitleBinding binding;

    @Override
    protected void bindView(@NonNull View view) {
      binding = ActionTitleBinding.bind(view);
    }
  }
}
