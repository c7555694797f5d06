/*
 * Shared binding for the collapsed notification toggle row. When expanded, bind passes both
 * dividers to ViewUtils.hideAll. It wires a click on the container that reports the requested
 * state to listener, and it fills the text with the notification count. The fields are
 * package-private so the setters in this package can fill them.
 */
package app.notification;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.CascadeToggleBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.TextIdTextView;

public abstract class NotificationToggleBase
        extends BaseRxController<NotificationToggleBase.NotificationToggleHolder> {

    ToggleClickListener listener;
    int totalNotification;
    boolean expanded;

    private void onToggleClicked(View v) throws Exception {
        // Passes the inverse of expanded, so a collapsed row asks for true and an expanded row
        // asks for false.
        listener.onClickToggle(!expanded);
    }

    @Override
    public void bind(@NonNull NotificationToggleBase.NotificationToggleHolder holder) {
        super.bind(holder);

        if (expanded) {
            ViewUtils.hideAll(holder.binding.firstDivider, holder.binding.secondDivider);
        }

        addRxClick(holder.binding.container, this::onToggleClicked);

        TextIdTextView cascadeText = holder.binding.cascadeText;
        // The count string resource serves as a format pattern, with totalNotification as its one
        // argument, so a count of 5 is written into that pattern.
        cascadeText.setText(String.format(
                cascadeText.getContext().getString(R.string.src_dashboard_notifiction_count),
                totalNotification));
    }

    public static class NotificationToggleHolder
            extends EpoxyHolder {
        CascadeToggleBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CascadeToggleBinding.bind(itemView);
        }
    }

    public interface ToggleClickListener {
        void onClickToggle(boolean expanded);
    }
}
