/*
 * Binds a month's name, formatted total and toggle-icon rotation into an Epoxy holder. When a
 * listener is set, a click on the content layout starts a rotation animation whose end reaches
 * that listener through AnimationEndListener. The month and listener fields are filled in by the
 * MonthHeaderModel subclass before bind runs, and bind reads month without a null check.
 */
package calendar.month;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import app.binding.MonthExtrasBinding;

import app.usage2.UsageDetail;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.TransitionAnimations;
import sa.dalnevan.vm.util.UsageValueFactory;

public abstract class MonthHeaderBase extends BaseRxController<MonthHeaderBase.MonthHeaderHolder> {
    public interface Listener {
        void onAnimationEnd();
    }

    Listener listener;

    UsageDetail month;

    // Rotates the toggle icon; the listener is notified once the animation ends.
    private void animateToggle(MonthHeaderHolder holder, View view) throws Exception {
        Animation animation;
        // The animation variant follows the current expanded state, the same flag bind uses for
        // the resting rotation; the month itself is not toggled here.
        if (month.isExpanded()) {
            animation = new TransitionAnimations().createRotateToEndAnimation();
        } else {
            animation = new TransitionAnimations().createRotateToEndShortAnimation();
        }

        animation.setAnimationListener(new AnimationEndListener(this));
        holder.binding.toggleExtrasImage.startAnimation(animation);
    }


    @Override
    public void bind(@NonNull final MonthHeaderHolder holder) {
        super.bind(holder);
        holder.binding.monthNameText.setText(month.getName());

        String monthValue = UsageValueFactory.create(month.getTotal(), month.getType()).withShortType(holder.binding.monthNameText.getContext());
        holder.binding.valueText.setText(monthValue);

        // A fixed rotation is set on every bind so a recycled view starts at the right angle: -180
        // degrees when expanded, 0 when collapsed.
        if (month.isExpanded()) {
            holder.binding.toggleExtrasImage.setRotation(-180);
        } else {
            holder.binding.toggleExtrasImage.setRotation(0);
        }

        // Without a listener no click handler is added, since nothing would receive the
        // animation-end callback.
        if (listener == null) {
            return;
        }

        addRxClick(holder.binding.contentLayout, view -> animateToggle(holder, view));
    }

    public static class MonthHeaderHolder extends EpoxyHolder {
        MonthExtrasBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = MonthExtrasBinding.bind(itemView);
        }
    }
}
