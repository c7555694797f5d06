/*
 * Base for the toggle row in its expanded form: bind only wires a click on the layout's root view,
 * which sends the inverse of expanded to the ToggleClickListener type declared in
 * NotificationToggleBase.
 */
package app.notification;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ToggleCascadeBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class NotificationToggleExpandedBase
        extends BaseRxController<NotificationToggleExpandedBase.NotificationToggleExpandedHolder> {

    NotificationToggleBase.ToggleClickListener listener;
    boolean expanded;

    private void onToggleClicked(View v) throws Exception {
        // Same rule as the collapsed toggle: a row with expanded true reports false.
        listener.onClickToggle(!expanded);
    }

    @Override
    public void bind(@NonNull NotificationToggleExpandedHolder holder) {
        super.bind(holder);

        addRxClick(holder.binding.root, this::onToggleClicked);
    }

    public static class NotificationToggleExpandedHolder
            extends EpoxyHolder {
        ToggleCascadeBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ToggleCascadeBinding.bind(itemView);
        }
    }
}
