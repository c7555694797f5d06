package helpcenter;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ComplaintButtonBinding;

import com.airbnb.epoxy.EpoxyHolder;

import helpcenterui.HelpCenterMainFragment.OnMainInteractionListener;

import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Epoxy model to display complaint button
 */
public abstract class RaiseComplaintModelBase
        extends BaseRxController<RaiseComplaintModelBase.RaiseComplaintHolder> {

    /**
     * Called on every click without a null check, so it has to be set before the item is shown.
     */
    OnMainInteractionListener listener;

    RaiseComplaintHolder boundHolder;

    // Click callback wrapped in enter/exit tracing hooks
    private static void handleClick(RaiseComplaintModelBase model, View view) {
        // r3.a_2.i runs on both the normal and the throwing path, so each call to h is matched by
        // one call to i. The exception is rethrown unchanged.
        r3.a_2.h(view);
        try {
            model.notifyComplaintClicked(view);
            r3.a_2.i();
        } catch (Throwable e) {
            r3.a_2.i();
            throw e;
        }
    }

    private void notifyComplaintClicked(View view) {
        listener.onComplaintClicked();
    }

    @Override
    public void bind(@NonNull RaiseComplaintHolder holder) {
        super.bind(holder);
        boundHolder = holder;
        // Set again on each bind, replacing the listener left from a previous bind of a recycled
        // view.
        holder.binding.complaintButton.setOnClickListener(view  -> {
            handleClick(this, view);
        });

        // Visibility is set on every bind, so a recycled view never keeps the other state.
        if (isFeatureAvailable(FeatureFlag.RAISE_COMPLAINT)) {
            ViewUtils.show(holder.binding.complaintButton);
        } else {
            ViewUtils.hide(holder.binding.complaintButton);
        }
    }

    /**
     * The Epoxy holder for the view. Hold on to references to all of the child fields you'll need to access from your
     * views here for easy access later.
     */
    public static class RaiseComplaintHolder extends EpoxyHolder {

        /**
         * Set in bindView when Epoxy creates the holder; null until then.
         */
        ComplaintButtonBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ComplaintButtonBinding.bind(itemView);
        }
    }

}
