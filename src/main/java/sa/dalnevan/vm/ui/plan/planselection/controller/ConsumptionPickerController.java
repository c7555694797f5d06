/*
 * Epoxy controller that turns a list of ConsumptionPicker items into one ConsumptionPickerModel
 * each. setItems stores the list and requests a rebuild.
 */
package sa.dalnevan.vm.ui.plan.planselection.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import app.plan.sixmonth.ConsumptionPickerModel;

import java.util.List;

import sa.dalnevan.vm.ui.plan.planselection.ConsumptionPicker;
import sa.dalnevan.vm.util.ListUtils;

public class ConsumptionPickerController extends EpoxyController {

	private OnItemClickListener onItemClick;
	private List<ConsumptionPicker> items;

	public ConsumptionPickerController(OnItemClickListener onItemClick) {
	}

	@Override
	protected void buildModels() {
		// A null or empty list yields no models.
		if (ListUtils.isEmpty(items))
			return;

		// The list index serves as both the id and the position, so the first picker gets id 0 and
		// position 0.
		Stream.of(items).forEachIndexed((i, s) -> new ConsumptionPickerModel().id(i).setPicker(s)
				.setPosition(i).setSelected(s.isSelected()).setOnItemClick(null).addTo(this));
	}

	public void setItems(List<ConsumptionPicker> items) {
		this.items = items;
		requestModelBuild();
	}

	public interface OnItemClickListener {
	}
}
