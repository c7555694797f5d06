/*
 * Binds an alert row for one sharing entry from SharingData: title, subtitle, alert view and
 * action button. bind first restores a default look, then bindEligibilityState picks texts and
 * colors. Missing eligibility splits on suspension. An eligible entry looks for a max-limit
 * warning, and an ineligible one switches on its first ineligibility reason. A removed entry then
 * overrides whatever was chosen with a suspended message and a Resume action. Every click goes to
 * the shared SharingListener.
 */
package app.dashboard.datapool;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.AlertItemBinding;
import app.datapool.SharingListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.ShareIneligibilityReason;
import sa.dalnevan.vm.model.data_pool.RelationType;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.data_pool.Warning;
import sa.dalnevan.vm.model.data_pool.WarningKey;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;
import com.annimon.stream.Stream;

public abstract class DetailsSharingBaseModel extends BaseRxController<DetailsSharingBaseModel.DetailsSharingHolder> {
  SharingData sharingData;

  SharingListener detailsControllerListener;


  private Context context;

  /**
   * Returns true as soon as any warning has the MAX_LIMIT_REACHED key. Null eligibility or an
   * empty warning list gives false without streaming.
   */
  private boolean hasMaxLimitWarning(SharingData item) {
    if (item.getEligilbity() != null && ListUtils.isNotEmpty(item.getEligilbity().getWarnings())) {
      return Stream.of(item.getEligilbity().getWarnings())
          .filter(DetailsSharingBaseModel::isMaxLimitReached)
          .findFirst()
          .isPresent();
    }
    return false;
  }

  private static boolean isMaxLimitReached(Warning warning) {
    return warning.getKey() == WarningKey.MAX_LIMIT_REACHED;
  }

  @Override
  public void bind(@NonNull DetailsSharingBaseModel.DetailsSharingHolder holder) {
    super.bind(holder);
    // The context is captured before bindDefaultState, which resolves a color through it.
    context = holder.binding.getRoot().getContext();
    // Holders are reused, so the error color and the shown subtitle, alert or action from a
    // previous row are reset before any branch runs.
    bindDefaultState(holder.binding);
    if (sharingData == null) {
      return;
    }
    bindSharingState(holder.binding);
  }

  private void bindDefaultState(AlertItemBinding holder) {
    holder.lblTitle.setTextColor(ContextCompat.getColor(context, R.color.foreground_1));
    ViewUtils.hide(holder.lblSubtitle);
    ViewUtils.hide(holder.alert);
    ViewUtils.hide(holder.action);
  }

  /**
   * Passes the whole SharingData to the listener. Used only for Friends or Family relations
   * without an active plan.
   */
  private void onNotifyClick(View v) throws Exception {
    detailsControllerListener.showSharingData(sharingData);
  }

  /**
   * Passes only the number details, for non-friend or non-family relations without an active plan.
   */
  private void onManagePlanClick(View v) throws Exception {
    detailsControllerListener.showSharingNumber(sharingData.getNumberDetails());
  }

  private void onResumeClick(View v) throws Exception {
    detailsControllerListener.hideSharing();
  }

  private void bindSharingState(AlertItemBinding binding) {
    bindEligibilityState(binding);
  }

  private void bindEligibilityState(AlertItemBinding binding) {
    // With no eligibility data, a suspended entry gets the neutral "not sharing" title and no
    // alert. Any other entry gets the error title with the alert shown.
    if (sharingData.getEligilbity() == null) {
      if (sharingData.isSuspended()) {
        ViewUtils.hide(binding.alert);

        binding.lblTitle.setText(context.getString(R.string.scr_3752_lbl_not_sharing_data, getDisplayName(sharingData)));
        binding.lblTitle.setTextColor(ContextCompat.getColor(context, R.color.foreground_1));
      } else {
        ViewUtils.show(binding.alert);
        binding.lblTitle.setText(R.string.scr_3752_lbl_not_available_for_sharing);
        binding.lblTitle.setTextColor(ContextCompat.getColor(context, R.color.error));
      }
    } else {
      if (sharingData.getEligilbity().isEligible()) {
        // check for warnings
        if (hasMaxLimitWarning(sharingData)) {
          ViewUtils.show(binding.alert);
          ViewUtils.show(binding.lblSubtitle);
          binding.lblTitle.setTextColor(ContextCompat.getColor(context, R.color.error));
          binding.lblTitle.setText(R.string.scr_3725_l_lbl_max_allowed_exceeded);
          binding.lblSubtitle.setText(String.format(
              context.getString(R.string.scr_3725_max_allowed_exceeded_description),
              String.valueOf(sharingData.getMaxAllowedConsumers()),
              getDisplayName(sharingData)
          ));
        } else {
          // With no such warning, only the title changes and the subtitle stays hidden from the
          // default state.
          binding.lblTitle.setText(context.getString(R.string.scr_3752_lbl_not_sharing_data, getDisplayName(sharingData)));
        }
      } else {
        // An ineligible entry with an empty reason list keeps the default look.
        if (ListUtils.isNotEmpty(sharingData.getEligilbity().getIneligibilityReasons())) {


          ViewUtils.show(binding.alert);
          ViewUtils.show(binding.lblSubtitle);
          binding.lblTitle.setText(R.string.scr_3752_lbl_not_available_for_sharing);
          binding.lblTitle.setTextColor(ContextCompat.getColor(context, R.color.error));


          // Only the first reason is used. A null key, or a reason not listed below, keeps the
          // error title and shown subtitle without setting subtitle text.
          ShareIneligibilityReason key = sharingData.getEligilbity().getIneligibilityReasons().get(0).getKey();
          if (key != null) {
          switch (key) {
            case ALREADY_WITH_SHARED_DATA:
              binding.lblSubtitle.setText(context.getString(R.string.scr_3752_f_already_with_shared_data));
              break;
            // Only the subtitle text differs from what the lines above already set.
            case NOT_ACTIVE:
              ViewUtils.show(binding.alert);
              ViewUtils.show(binding.lblSubtitle);
              binding.lblTitle.setTextColor(ContextCompat.getColor(context, R.color.error));
              binding.lblTitle.setText(R.string.scr_3752_lbl_not_available_for_sharing);
              binding.lblSubtitle.setText(R.string.scr_3725_not_active_description);
              break;
            // The action is shown either way. Friends or Family relations get Notify, and other
            // relations get Manage plan.
            case NO_ACTIVE_PLAN:
              ViewUtils.show(binding.action);
              if (EnumUtils.containsEnum(sharingData.getRelation(), RelationType.Friends, RelationType.Family)) {
                binding.lblSubtitle.setText(context.getString(R.string.scr_3752_e_no_active_plan));
                binding.action.setText(context.getString(R.string.scr_3752_e_action_notify));
                addRxClick(binding.action, this::onNotifyClick);
              } else {
                binding.lblSubtitle.setText(context.getString(R.string.scr_3752_b_no_active_plan));
                binding.action.setText(context.getString(R.string.scr_3752_b_action_manage_plan));
                addRxClick(binding.action, this::onManagePlanClick);
              }
              break;
            // Replaces the generic title with a named one but keeps the error color set above.
            case LEFT_BY_CONSUMER:
              binding.lblTitle.setText(context.getString(R.string.scr_3725_j_lbl_left_shared_plan, getDisplayName(sharingData)));
              binding.lblSubtitle.setText(context.getString(R.string.scr_3725_j_lbl_account_removed_itself));
              break;
            case EXCEED_TOTAL_SHARING_LIMIT:
              binding.lblTitle.setText(context.getString(R.string.scr_3752_k_lbl_no_more_data_available));
              binding.lblSubtitle.setText(context.getString(R.string.scr_3752_k_lbl_full_amount_shared));
              break;
            // Uses the same texts as the eligible max-limit warning, so both paths render alike.
            case EXCEED_MAX_NUMBER_OF_CONSUMERS:
              ViewUtils.show(binding.alert);
              ViewUtils.show(binding.lblSubtitle);
              binding.lblTitle.setTextColor(ContextCompat.getColor(context, R.color.error));
              binding.lblTitle.setText(R.string.scr_3725_l_lbl_max_allowed_exceeded);
              binding.lblSubtitle.setText(String.format(
                  context.getString(R.string.scr_3725_max_allowed_exceeded_description),
                  String.valueOf(sharingData.getMaxAllowedConsumers()),
                  getDisplayName(sharingData)
              ));
              break;
            case PRODUCT_NOT_ALLOWED:
              ViewUtils.show(binding.alert);
              ViewUtils.show(binding.lblSubtitle);
              binding.lblTitle.setTextColor(ContextCompat.getColor(context, R.color.error));
              binding.lblTitle.setText(R.string.scr_3752_lbl_not_available_for_sharing);
              binding.lblSubtitle.setText(R.string.scr_3725_product_not_allowed_description);
              break;
          }
          }

        }
      }
    }


    // This check runs after every eligibility branch, so a removed entry always ends with the
    // suspended title, Resume action and limit subtitle, whatever those branches set.
    if (sharingData.isRemoved()) {
      ViewUtils.show(binding.alert);
      ViewUtils.show(binding.lblSubtitle);
      ViewUtils.show(binding.action);
      binding.action.setText(context.getString(R.string.scr_3100_m_action_resume));
      addRxClick(binding.action, this::onResumeClick);
      binding.lblTitle.setTextColor(ContextCompat.getColor(context, R.color.error));
      binding.lblTitle.setText(R.string.scr_3751_lbl_plan_sharing_suspended);
      // The limit is read as bytes and formatted with a short unit by UsageValueFactory before it
      // goes into the alert text.
      binding.lblSubtitle.setText(String.format(
          context.getString(R.string.src_3753_lbl_alert_suspend_sharing),
          UsageValueFactory.create(sharingData.getLimit(), UsageUnit.Bytes).withShortType(context)
      ));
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
   * bindView attaches the AlertItemBinding once per view. Every bind step above reads it.
   */
  public static class DetailsSharingHolder extends EpoxyHolder {

    AlertItemBinding binding;

    @Override
    protected void bindView(@NonNull View view) {
      binding = AlertItemBinding.bind(view);
    }
  }

}
