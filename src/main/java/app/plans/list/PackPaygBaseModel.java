/*
 * Binds one pay-as-you-go rate row whose layout depends on a plan type: local voice, international
 * voice, local SMS or data. bind takes the Context from the title view and fills labels and group
 * visibility for that type from rates in the business configuration. It then wires a touch handler
 * on the data switch and a click handler on the international rates action, and both report to the
 * dashboard listener. The fields are package-private so the PackPaygModel subclass can set,
 * compare and reset them. The holder wraps the row's view binding, which is created when Epoxy
 * binds the view.
 */
package app.plans.list;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.RatesBinding;
import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PackPaygBaseModel
    extends BaseRxController<PackPaygBaseModel.PackPaygHolder> {

  /**
   * Selects the branch in bindPlanType; when it is null, bind does nothing beyond the superclass.
   */
  PlanType paygType;
  DashboardListener dashboardListener;

  /**
   * While true, the data switch is disabled.
   */
  boolean loading;

  /**
   * Chooses the auto-renewal data rate over the regular one, both for the per-GB label and for the
   * touch message.
   */
  boolean showRenewalRate;

  /**
   * May be null; only the DATA branch reads it, and only after a null check.
   */
  PAYGDataInfo paygDataInfo;

  /**
   * Taken from the bound views in bind and used for every string lookup here, so it must be set
   * before bindPlanType and bindListeners run.
   */
  private Context context;

  private void onRateTouched(PackPaygHolder holder, String message, MotionEvent event)
      throws Exception {
    if (dashboardListener != null) {
      // Passes the opposite of the switch's current checked state along with the formatted rate
      // message; the touch event itself is not read.
      dashboardListener.showStatusMessage(!holder.binding.switchEnabledData.isChecked(),
          message);
    }
  }

  private void onHelpClicked(View view) throws Exception {
    if (dashboardListener != null) {
      // Tapping the international rates action shows the packs-empty message; the clicked view is
      // not used.
      dashboardListener.showPacksEmpty();
    }
  }

  private void bindPaygStatus(PackPaygHolder holder,
      boolean status){
    // The switch follows the info's active flag while the label follows the status argument;
    // bindPlanType passes that same flag, so the two agree.
    holder.binding.switchEnabledData.setChecked(paygDataInfo.isPaygDataActive());
    // For status true the label is the enabled string wrapped in parentheses, "(" + enabled + ")";
    // for false it uses the disabled string.
    StringBuilder sb = new StringBuilder();
    sb.append("(");
    if (status) {
      sb.append(context.getString(R.string.scr_3100_e_lbl_enabled));
    } else {
      sb.append(context.getString(R.string.scr_3100_e_lbl_disabled));
    }
    sb.append(")");
    holder.binding.lblDataInfo.setText(sb);
  }

  private void bindListeners(PackPaygHolder holder) {
    // Uses the same renewal-or-regular choice as the DATA branch, and the formatted price fills
    // the megabytes currency template.
    final String megabytesRates =
        String.format(context.getString(R.string.general_currency_megabytes),
            (this.showRenewalRate ? getBusinessConfig().getDataPayAsYouGoRatesForAutoRenewal()
                : getBusinessConfig().getDataPayAsYouGoRates()).getPriceFormatted());
    // The switch is usable only when not loading and the rate feature is on. This runs after
    // bindPlanType, so it has the final say on the enabled state.
    holder.binding.switchEnabledData.setEnabled(!loading
        && getBusinessConfig().isfeatureShowPaygDataRates());

    if (getBusinessConfig().isfeatureShowPaygDataRates()) {
      // The touch handler is added only when rates are shown, which matches the switch being
      // disabled otherwise.
      this.addTouchRx(holder.binding.switchEnabledData,
          motionEvent -> onRateTouched(holder,megabytesRates, motionEvent));
    }
    // The rates action gets a click handler for every type, though only VOICE_INTERNATIONAL makes
    // it visible.
    this.addRxClick(holder.binding.actionInternationalRates,
        this::onHelpClicked);
  }

  private void bindPlanType(
      PackPaygHolder holder,
      PlanType paygType,
      PAYGDataInfo paygDataInfo) {
    // Title visibility is reset first because holders are reused. Only VOICE_LOCAL swaps to the
    // call title, and the other branches rely on this reset.
    ViewUtils.hide(holder.binding.lblTitleCall);
    ViewUtils.show(holder.binding.lblTitle);
    switch(paygType) {

      case VOICE_LOCAL:
        ViewUtils.show(holder.binding.groupRates);
        ViewUtils.hide(holder.binding.actionInternationalRates);
        ViewUtils.hide(holder.binding.groupData);
        ViewUtils.show(holder.binding.lblTitleCall);
        ViewUtils.hide(holder.binding.lblTitle);
        holder.binding.lblTitle.setText(R.string.scr_3100_aj_lbl_minutes);
        holder.binding.lblTitleCall.setText(R.string.scr_3100_aj_lbl_minutes);
        holder.binding.lblInsideNetwork.setText(R.string.scr_3100_ai_lbl_inside_network);
        holder.binding.lblOther.setText(R.string.scr_3100_ai_lbl_outside_network);
        holder.binding.lblInsideNetworkRate.setText(String.format(context.getString(R.string.general_currency_minutes),
            getBusinessConfig().getPayAsYouGoLocalRate().getPriceFormatted()));
        // The other-network rate is optional. Its label is cleared when no rate is configured.
        if(getBusinessConfig().getOtherLocalPAYGRate()!=null){
          holder.binding.lblOtherRate.setText(String.format(context.getString(R.string.general_currency_minutes),getBusinessConfig().getOtherLocalPAYGRate().getPriceFormatted()));

        } else {
          holder.binding.lblOtherRate.setText("");
        }
        break;


      case VOICE_INTERNATIONAL:
        ViewUtils.hide(holder.binding.groupRates);
        ViewUtils.show(holder.binding.actionInternationalRates);
        ViewUtils.hide(holder.binding.groupData);
        holder.binding.lblTitle.setText(R.string.scr_3100_ad_lbl_international_minutes);
        break;

      case SMS_LOCAL:
        ViewUtils.show(holder.binding.groupRates);
        ViewUtils.hide(holder.binding.actionInternationalRates);
        ViewUtils.hide(holder.binding.groupData);
        holder.binding.lblTitle.setText(R.string.scr_3100_aj_lbl_sms);
        holder.binding.lblInsideNetwork.setText(R.string.scr_3100_ai_lbl_inside_network_sms);
        holder.binding.lblOther.setText(R.string.scr_3100_ai_lbl_outside_network_sms);
        holder.binding.lblInsideNetworkRate.setText(
            String.format(context.getString(R.string.general_currency_sms),
                getBusinessConfig().getPayAsYouGoSMSRate().getPriceFormatted())
        );
        // As with voice, the other-network SMS rate is optional, and its label is cleared when no
        // rate is configured.
        if(getBusinessConfig().getOtherPAYGSMSRate()!=null){
          holder.binding.lblOtherRate.setText(String.format(context.getString(R.string.general_currency_sms),getBusinessConfig().getOtherPAYGSMSRate().getPriceFormatted()));
        } else {
          holder.binding.lblOtherRate.setText("");
        }
        break;

      case DATA:
        ViewUtils.hide(holder.binding.groupRates);
        ViewUtils.hide(holder.binding.actionInternationalRates);
        ViewUtils.show(holder.binding.groupData);
        holder.binding.lblTitle.setText(R.string.scr_3100_aj_lbl_data);
        holder.binding.lblDateRate.setText(String.format(context.getString(R.string.scr_18_0_sar_per_gb),
            (this.showRenewalRate ? getBusinessConfig().getDataPayAsYouGoRatesForAutoRenewal()
                : getBusinessConfig().getDataPayAsYouGoRates()).getPriceFormatted()));
        // Without PAYG info, the switch's checked state and the status label are left untouched.
        if(paygDataInfo != null) {
          bindPaygStatus(holder, paygDataInfo.isPaygDataActive());
        }
        // With rates turned off, the per-GB label is hidden and the switch is disabled.
        if(!getBusinessConfig().isfeatureShowPaygDataRates()){
          ViewUtils.hide(holder.binding.lblDateRate);
          holder.binding.switchEnabledData.setEnabled(false);
        }
        break;

      // Any other plan type shows only the default title set above, with no text set.
      default:
        break;
    }
  }

  @Override
  public void bind(@NonNull PackPaygHolder holder) {
    super.bind(holder);
    // Without a type, nothing is bound, including the listeners.
    if(paygType==null){
      return;
    }
    // The Context must be taken before bindPlanType and bindListeners, because both look up
    // strings through it.
    context = holder.binding.lblTitle.getContext();
    bindPlanType(holder,paygType,paygDataInfo);
    bindListeners(holder);
  }

  public static class PackPaygHolder extends EpoxyHolder {

    RatesBinding binding;


    @Override
    protected void bindView(@NonNull View itemView) {
      // Creates the view binding once per holder when Epoxy binds the item view; bind reads every
      // view through it.
      binding = RatesBinding.bind(itemView);

    }
  }
}
