/*
 * Base for the logout row: bind attaches a click handler to the row's content view, and a tap
 * calls onLogout on the listener field, which the concrete model's setter fills.
 */
package app.dashboard3;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SingleLinearBinding;
import app.dashboard.more.LogoutListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class LogoutModelBase extends BaseRxController<LogoutModelBase.LogoutHolder> {
    LogoutListener listener;

    @Override
    public void bind(@NonNull LogoutHolder holder) {
        super.bind(holder);
        addRxClick(holder.binding.content, this::onLogoutClick);
    }

    /**
     * The listener must be set before the first tap; a null listener throws here.
     */
    private void onLogoutClick(View view) throws Exception {
        listener.onLogout();
    }

    public static class LogoutHolder extends EpoxyHolder {
        SingleLinearBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SingleLinearBinding.bind(itemView);
        }
    }
}
