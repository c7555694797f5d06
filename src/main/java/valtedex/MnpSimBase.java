/*
 * Renders a SIM row whose look depends on the SIM's MNP status. bind shows the display number and
 * connects the action and cancel buttons to the callbacks. It then sets the container tint, status
 * text and colour, SIM image, number colour, and action button text and tint for the current
 * status. A Pending status is split again on whether a SIM is attached. MnpSimHolder's bindView
 * must have created the binding first.
 */
package valtedex;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.SimStatusBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.family.activation.controller.ActivationFamilyController;

public abstract class MnpSimBase extends BaseRxController<MnpSimBase.MnpSimHolder> {

    PendingSIM pendingSIM;
    ActivationFamilyController.Callbacks callbacks;

    /**
     * Taken from the action button on each bind that has a SIM and used to resolve colours, so it
     * holds the context of the row bound most recently.
     */
    private Context context;

    @Override
    public void bind(@NonNull MnpSimHolder holder) {
        super.bind(holder);
        // A null SIM leaves every view untouched and wires no buttons.
        if (pendingSIM == null) return;
        context = holder.binding.actionButton.getContext();

        // The number is set before any status styling, so it appears whatever the status is.
        holder.binding.numberLabel.setText(pendingSIM.getMobileNumber().getNumberForDisplay());
        // Clicks are wired before the switch, so both handlers are added for every status,
        // whatever text the action button ends up showing.
        bindClicks(holder);

        /*SIM MNP Start*/
        switch (pendingSIM.getMnpStatus()) {
            // Cancel and Rejected use the same error-coloured container, label, number and
            // rejected image, and differ only in the status text. Both show a details action on
            // the brand tint.
            case Cancel:
                holder.binding.container.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.error));
                holder.binding.statusMnpLabel.setText(R.string.scr_22_11_lbl_mnp_request_cancelled);
                holder.binding.statusMnpLabel.setTextColor(ContextCompat.getColor(context, R.color.error));
                holder.binding.simImage.setImageResource(R.drawable.ic_sim_rejected);
                holder.binding.numberLabel.setTextColor(ContextCompat.getColor(context, R.color.error));
                holder.binding.actionButton.setText(R.string.scr_22_11_action_details);
                holder.binding.actionButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.interactive_brand));

                break;

            // InProgress uses the neutral foreground colour throughout with the in-progress image
            // and a details action.
            case InProgress:
                holder.binding.container.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.foreground_1));
                holder.binding.statusMnpLabel.setText(R.string.scr_22_11_lbl_mnp_request_in_progress);
                holder.binding.statusMnpLabel.setTextColor(ContextCompat.getColor(context, R.color.foreground_1));
                holder.binding.simImage.setImageResource(R.drawable.gif_mpn_in_progress);
                holder.binding.numberLabel.setTextColor(ContextCompat.getColor(context, R.color.foreground_1));
                holder.binding.actionButton.setText(R.string.scr_22_11_action_details);
                holder.binding.actionButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.interactive_brand));
                break;

            case Rejected:
                holder.binding.container.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.error));
                holder.binding.statusMnpLabel.setText(R.string.scr_22_11_lbl_mnp_request_rejected);
                holder.binding.statusMnpLabel.setTextColor(ContextCompat.getColor(context, R.color.error));
                holder.binding.simImage.setImageResource(R.drawable.ic_sim_rejected);
                holder.binding.numberLabel.setTextColor(ContextCompat.getColor(context, R.color.error));
                holder.binding.actionButton.setText(R.string.scr_22_11_action_details);
                holder.binding.actionButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.interactive_brand));
                break;


            // Example: Pending with isSimAttached true shows the ready-to-submit label, activate
            // text on secondary_1 and the attached-SIM image. With no SIM attached it shows the
            // prepare label, scan text on the brand tint and the not-attached image. Either way a
            // tap still goes to onScanClick.
            case Pending:
                holder.binding.container.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.foreground_1));
                if (pendingSIM.isSimAttached()) {

                    holder.binding.statusMnpLabel.setText(R.string.scr_22_11_lbl_mnp_request_ready_submit);
                    holder.binding.actionButton.setText(R.string.scr_22_11_a_action_activate);
                    holder.binding.actionButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.secondary_1));
                    holder.binding.simImage.setImageResource(R.drawable.ic_attached_sim);
                    holder.binding.numberLabel.setTextColor(ContextCompat.getColor(context, R.color.foreground_1));
                    holder.binding.statusMnpLabel.setTextColor(ContextCompat.getColor(context, R.color.foreground_1));


                } else {

                    holder.binding.statusMnpLabel.setText(R.string.scr_22_11_lbl_mnp_request_prepare);
                    holder.binding.actionButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.interactive_brand));
                    holder.binding.actionButton.setText(R.string.scr_22_10_d_btn_scan);

                    holder.binding.simImage.setImageResource(R.drawable.ic_not_attached_sim);
                    holder.binding.statusMnpLabel.setTextColor(ContextCompat.getColor(context, R.color.foreground_1));
                    holder.binding.numberLabel.setTextColor(ContextCompat.getColor(context, R.color.foreground_1));
                }
                break;

            // Any other status applies no styling here, so the views keep whatever they showed
            // before.
            default:
                break;
        }

    }


    private void bindClicks(MnpSimHolder holder) {
        // Without callbacks neither button gets a handler.
        if (callbacks == null) return;
        // The action button calls onPendingSimEdited, and the cancel button calls
        // onPendingSimSelected through onDetailsClick.
        addRxClick(holder.binding.actionButton, this::onScanClick);
        addRxClick(holder.binding.actionCancelButton, this::onDetailsClick);
    }

    private void onScanClick(View view) throws Exception {
        callbacks.onPendingSimEdited(pendingSIM);
    }

    private void onDetailsClick(View view) throws Exception {
        callbacks.onPendingSimSelected(pendingSIM);
    }


    public static class MnpSimHolder extends EpoxyHolder {
        private SimStatusBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SimStatusBinding.bind(itemView);
        }
    }

}
