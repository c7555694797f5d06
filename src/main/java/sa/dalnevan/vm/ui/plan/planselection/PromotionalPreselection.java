/*
 * Pair of integer bounds, min and max, set together by the two-argument constructor; the
 * no-argument form leaves both at zero.
 */
package sa.dalnevan.vm.ui.plan.planselection;

import sa.dalnevan.vm.model.ObjectDataModel;

public class PromotionalPreselection extends ObjectDataModel {

	private int min;
	private int max;

	public PromotionalPreselection() {
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	public PromotionalPreselection(int min, int max) {
		this.min = min;
		this.max = max;
	}
}
