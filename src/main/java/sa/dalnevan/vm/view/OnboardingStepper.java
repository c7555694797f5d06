/*
 * Shows a five-step onboarding progress bar built from an inflated binding, with a list of step
 * views and a key-to-index map giving the list slot of each onboarding stage. setStep turns a flow
 * stage into an index through that map and updates the status of every step around it. The layout
 * methods and removeStep reorder or shrink the map and the list together, and reset restores all
 * five steps. The view can also collapse vertically: setExpansion stores a fraction and onMeasure
 * trims the height and shifts the children to match.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import interpolator.SmoothInterpolator;
import app.feature.FeatureGate;
import com.annimon.stream.Stream;
import app.styles.StyleableIds;
import app.binding.StepperBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.stepper.StepView;

public class OnboardingStepper extends FrameLayout {
	protected StepperBinding binding;
	/**
	 * Fraction of the measured height that onMeasure keeps: 1 shows everything and 0 collapses to
	 * zero height. The constructor starts it at 1.
	 */
	protected float expansion;
	/**
	 * Set by setExpansion: 0 when expansion reaches 0, 3 at 1, 1 while it decreases and 2 while it
	 * increases. initViews sets 3 to match the starting expansion of 1.
	 */
	protected int expandState;
	protected int animationDuration;
	protected Interpolator interpolator;
	/**
	 * Last stage passed to setStep.
	 */
	protected FlowStep stage;

	/**
	 * Step views in display order; a slot's index is the value that stepPositions holds for its
	 * key.
	 */
	protected List<StepView> steps;
	/**
	 * Maps each step key to its index in steps. Entries are kept in ascending index order, and
	 * removeStep relies on that order when it renumbers.
	 */
	protected LinkedHashMap<StepKey, Integer> stepPositions;
	/**
	 * Starting indices for the map. The layout methods overwrite the plan and number values with 0
	 * and 1, and those values are kept for later rebuilds.
	 */
	protected int numberStepValue = FlowStep.NUMBER.getValue();
	protected int planStepValue = FlowStep.PLAN.getValue();
	protected int accountStepValue = FlowStep.ACCOUNT.getValue();
	protected int simTypeStepValue = FlowStep.GET_SIM_TYPE.getValue();
	protected int paymentStepValue = FlowStep.PAYMENT.getValue();

	public OnboardingStepper(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.expansion = 1;
		this.animationDuration = 300;
		this.interpolator = new SmoothInterpolator();
		this.stage = FlowStep.NUMBER;
		this.initViews(attrs, context);
	}

	private static void markDone(final int position, StepView it) {
		it.setStatus(StepView.StepStatus.DONE);
	}

	/**
	 * Sets one step's status relative to the active index. With active index 2, indices 0 and 1
	 * become DONE, 2 becomes DOING, and 3 and 4 become TO_DO.
	 */
	private static void updateStepState(int currentPosition, final int completedPosition, StepView it) {
		if (currentPosition > completedPosition) {
			it.setStatus(StepView.StepStatus.DONE);
		} else if (completedPosition == currentPosition) {
			it.setStatus(StepView.StepStatus.DOING);
		} else {
			it.setStatus(StepView.StepStatus.TO_DO);
		}
	}

	/**
	 * An index at or past the end of steps leaves every status unchanged.
	 */
	private void setActiveStep(final int position) {
		if (position < steps.size()) {
			steps.get(position).setStatus(StepView.StepStatus.DOING);
		}

		if (position < steps.size()) {
			Stream.of(steps)
					.forEachIndexed((completedPosition, stepView) -> updateStepState(position, completedPosition, stepView));
		}
	}

	/**
	 * Reuses the list and rebinds the five binding views with display numbers 1 to 5 and their
	 * default names. It then shows them again, so steps hidden by removeStep reappear.
	 */
	protected void populateSteps() {
		if (steps != null) {
			steps.clear();
		} else {
			steps = new ArrayList<>();
		}

		binding.firstStep.setPosition(1);
		binding.firstStep.setName(getContext().getString(R.string.onboarding_stepper_number));
		steps.add(binding.firstStep);

		binding.secondStep.setPosition(2);
		binding.secondStep.setName(getContext().getString(R.string.onboarding_stepper_plan));
		steps.add(binding.secondStep);

		binding.thirdStep.setPosition(3);
		binding.thirdStep.setName(getContext().getString(R.string.onboarding_stepper_account));
		steps.add(binding.thirdStep);

		binding.fourthStep.setPosition(4);
		binding.fourthStep.setName(getContext().getString(R.string.onboarding_stepper_sim));
		steps.add(binding.fourthStep);

		binding.fifthStep.setPosition(5);
		binding.fifthStep.setName(getContext().getString(R.string.onboarding_stepper_activation));
		steps.add(binding.fifthStep);

		ViewUtils.showAll(binding.firstStep, binding.secondStep, binding.thirdStep, binding.fourthStep, binding.fifthStep);
	}

	/**
	 * Rebuilds the map from the current value fields. After a layout method has run, PLAN and
	 * NUMBER therefore get 0 and 1 rather than their FlowStep values.
	 */
	protected void populateStepPositions() {
		if (stepPositions != null) {
			stepPositions.clear();
		} else {
			stepPositions = new LinkedHashMap<>();
		}
		stepPositions.put(StepKey.NUMBER, numberStepValue);
		stepPositions.put(StepKey.PLAN, planStepValue);
		stepPositions.put(StepKey.ACCOUNT, accountStepValue);
		stepPositions.put(StepKey.GET_SIM_TYPE, simTypeStepValue);
		stepPositions.put(StepKey.PAYMENT, paymentStepValue);
	}

	/**
	 * A LinkedHashMap iterates in insertion order, and put on an existing key keeps that key's old
	 * place. Reinserting the entries sorted by value makes the iteration order follow the indices
	 * again.
	 */
	private void sortStepPositionsByIndex() {
		LinkedHashMap<StepKey, Integer> copy = new LinkedHashMap<>(stepPositions);
		stepPositions.clear();
		Stream.of(copy.entrySet())
				.sortBy(entry -> entry.getValue())
				.forEach(entry -> stepPositions.put(entry.getKey(), entry.getValue()));
	}

	protected void markAllDone() {
		Stream.of(steps).forEachIndexed((position, stepView) -> markDone(position, stepView));
	}

	/**
	 * Steps and the map must be built before setStep, which reads both. In the layout editor only
	 * the views are built. At runtime the stage comes from the first styleable attribute, and -1
	 * (absent) falls back to NUMBER.
	 */
	public void initViews(AttributeSet attrs, Context context) {
		if (isInEditMode()) {
			binding = StepperBinding.inflate(LayoutInflater.from(context), this, true);
			populateSteps();
			populateStepPositions();
		} else {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.onboardingStepperAttrs);
			binding = StepperBinding.inflate(LayoutInflater.from(context), this, true);
			populateSteps();
			populateStepPositions();
			int stageInInt = typedArray.getInt(0, -1);
			expandState = 3;
			if (stageInInt != -1) {
				setStep(FlowStep.getEnum(stageInInt));
			} else {
				setStep(FlowStep.NUMBER);
			}

			if (!FeatureGate.isEnabled(FeatureFlag.NUMBER_FIRST_ONBOARDING)) {
				applyNumberFirstLayout();
			}
			typedArray.recycle();
		}
	}

	/**
	 * Hides and drops the step at the key's index, then walks the remaining keys in map order and
	 * gives each the next index and a display number one higher. Example: removing PLAN at index 1
	 * of five leaves NUMBER 0, ACCOUNT 1, GET_SIM_TYPE 2 and PAYMENT 3, shown as 1 to 4. A missing
	 * key or an empty map does nothing.
	 */
	public void removeStep(StepKey key) {
		if (ListUtils.isNotEmptyMap(stepPositions) && stepPositions.containsKey(key)) {
			int index = stepPositions.get(key);
			stepPositions.remove(key);
			ViewUtils.hide(steps.get(index));
			// index is an int, so this removes by position, not by value.
			steps.remove(index);
			int newIndex = 0;
			for (Map.Entry<StepKey, Integer> entry : stepPositions.entrySet()) {
				entry.setValue(newIndex);
				StepView stepView = steps.get(newIndex);
				newIndex = newIndex + 1;
				stepView.setPosition(newIndex);
			}
		}
	}

	/**
	 * Restores all five steps and the map, then applies the same conditional layout as initViews.
	 * Step statuses are not recomputed here.
	 */
	public void reset() {
		populateSteps();
		populateStepPositions();

		if (!FeatureGate.isEnabled(FeatureFlag.NUMBER_FIRST_ONBOARDING)) {
			applyNumberFirstLayout();
		}
	}

	/**
	 * Puts plan first: swaps the names of the first two views and the PLAN and NUMBER indices,
	 * then re-sorts the map so its order matches the list.
	 */
	public void applyNumberFirstLayout() {
		planStepValue = 0;
		numberStepValue = 1;

		if (ListUtils.isNotEmpty(steps)) {
			steps.get(0).setName(getContext().getString(R.string.onboarding_stepper_plan));
			steps.get(1).setName(getContext().getString(R.string.onboarding_stepper_number));
		}

		if (ListUtils.isNotEmptyMap(stepPositions)) {
			stepPositions.put(StepKey.PLAN, 0);
			stepPositions.put(StepKey.NUMBER, 1);
			sortStepPositionsByIndex();
		}
	}

	/**
	 * Labels the first slot with the SIM name instead of swapping names, and makes index 0 the
	 * active step.
	 */
	public void applySimFirstLayout() {
		planStepValue = 0;
		numberStepValue = 1;
		if (ListUtils.isNotEmptyMap(stepPositions)) {
			stepPositions.put(StepKey.PLAN, 0);
			stepPositions.put(StepKey.NUMBER, 1);
			sortStepPositionsByIndex();
		}

		if (ListUtils.isNotEmpty(steps)) {
			steps.get(0).setName(getContext().getString(R.string.onboarding_stepper_sim));
			setActiveStep(planStepValue);
		}
	}

	/**
	 * Keys are looked up by the stage's enum name, so the first four cases rely on a StepKey
	 * constant of the same name. Both SIM stages share the GET_SIM_TYPE slot. COMPLETED marks
	 * every step done, and a stage whose key was removed only updates stage.
	 */
	public void setStep(FlowStep flowStep) {
		stage = flowStep;
		switch (flowStep) {
			case PLAN:
			case ACCOUNT:
			case PAYMENT:
			case NUMBER:
				if (stepPositions != null && stepPositions.containsKey(StepKey.valueOf(flowStep.name()))) {
					setActiveStep(stepPositions.get(StepKey.valueOf(flowStep.name())));
				}
				break;

			case GET_SIM_TYPE:
			case SIM_SCAN:
				if (stepPositions != null && stepPositions.containsKey(StepKey.GET_SIM_TYPE)) {
					setActiveStep(stepPositions.get(StepKey.GET_SIM_TYPE));
				}
				break;

			case COMPLETED:
				markAllDone();
				break;

			default:
				break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// The view is gone only when fully collapsed and measured at zero height.
		this.setVisibility(this.expansion == 0.0F && height == 0 ? GONE : VISIBLE);

		// Part of the height hidden by the current expansion; children are shifted up by it
		int diff = height - Math.round((float) height * this.expansion);
		// Example: height 200 and expansion 0.25 give diff 150, so the children move up 150 and
		// the view reports a height of 50.
		float translationY = (float) 1 * diff;

		for (int i = 0; i < getChildCount(); ++i) {
			View view = this.getChildAt(i);
			view.setTranslationY(-translationY);
		}

		setMeasuredDimension(width, height - diff);
	}

	/**
	 * An unchanged value returns early, with no layout request. Otherwise requestLayout reruns
	 * onMeasure, which applies the new fraction.
	 */
	public void setExpansion(float expansion) {
		if (this.expansion != expansion) {
			float diff = expansion - this.expansion;
			if (expansion == 0.0F) {
				this.expandState = 0;
			} else if (expansion == 1.0F) {
				this.expandState = 3;
			} else if (diff < 0.0F) {
				this.expandState = 1;
			} else if (diff > 0.0F) {
				this.expandState = 2;
			}

			// Hides the view as soon as expansion reaches 0, without waiting for a measure pass.
			setVisibility(expandState == 0 ? GONE : VISIBLE);
			this.expansion = expansion;
			this.requestLayout();
		}
	}

	/**
	 * Two constants share value 1, so getEnum(1) returns SIM_SCAN, the first one declared. Any
	 * value without a match returns NUMBER.
	 */
	public enum StepKey {
		NUMBER(0),
		SIM_SCAN(1),
		PLAN(1),
		ACCOUNT(2),
		GET_SIM_TYPE(3),
		PAYMENT(4),
		COMPLETED(5);

		final int value;

		StepKey(int value) {
			this.value = value;
		}

		public static StepKey getEnum(int value) {
			for (StepKey v : values()) {
				if (v.getValue() == value) {
					return v;
				}
			}
			return NUMBER;
		}

		public int getValue() {
			return this.value;
		}
	}
}
