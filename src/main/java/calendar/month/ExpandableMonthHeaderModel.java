/*
 * Base Epoxy model for a month header row that shows a month label, a formatted usage value and an
 * arrow that rotates when the row is tapped. bind fills the views from the usage bundle and sets
 * the arrow's resting angle from isExpanded. It registers the tap only when a listener is present,
 * and the tap plays a rotation whose end is reported to that listener.
 */
package calendar.month;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import app.binding.MonthExtrasBinding;
import app.usage2.UsageData;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.TransitionAnimations;
import sa.dalnevan.vm.util.UsageValueFactory;

public abstract class ExpandableMonthHeaderModel extends BaseRxController<ExpandableMonthHeaderModel.ExpandableMonthViewHolder> {

    /**
     * These fields have package access so the concrete subclass's setters, equals and reset can
     * read and write them.
     */
    AnimationEndListener listener;

    boolean isExpanded;

    UsageData dataUsageBundleObject;

    private void animateArrow(ExpandableMonthViewHolder holder, View view) throws Exception {
        Animation animation;
        // The animation is chosen from isExpanded as it stands at tap time; this model does not
        // flip the flag itself.
        if (isExpanded) {
            animation = new TransitionAnimations().createRotateToEndAnimation();
        } else {
            animation = new TransitionAnimations().createRotateToEndShortAnimation();
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        holder.binding.toggleExtrasImage.startAnimation(animation);
    }


    @Override
    public void bind(@NonNull ExpandableMonthViewHolder holder) {
        super.bind(holder);
        // With no bundle the method returns right after super.bind, leaving the labels, arrow
        // rotation and click untouched.
        if (dataUsageBundleObject == null) {
            return;
        }
        holder.binding.monthNameText.setText(dataUsageBundleObject.getDate().toString("MMMM YYYY"));
        String valueText = UsageValueFactory.create(dataUsageBundleObject.getValue(), dataUsageBundleObject.getType())
                .withShortType(holder.binding.monthNameText.getContext());
        holder.binding.valueText.setText(valueText);

        // The resting angle matches isExpanded: -180 degrees when expanded, 0 when collapsed.
        if (isExpanded) {
            holder.binding.toggleExtrasImage.setRotation(-180);
        } else {
            holder.binding.toggleExtrasImage.setRotation(0);
        }

        if (listener == null) {
            return;
        }

        addRxClick(holder.binding.contentLayout, __ -> animateArrow(holder, __));
    }

    public interface AnimationEndListener {
        void onAnimationFinished();
    }

    public static class ExpandableMonthViewHolder extends EpoxyHolder {

        MonthExtrasBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = MonthExtrasBinding.bind(itemView);
        }
    }
}
