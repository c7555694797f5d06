/*
 * Shows a list of string keys as plan-content rows. setData stores the list and requests an
 * asynchronous rebuild.
 */
package sa.dalnevan.vm.ui.signup;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import sa.dalnevan.vm.util.ListUtils;

public class ItemSimTypePlanController extends AsyncEpoxyController {
	
	private List<String> simTypePlans;
	
	public void setData(List<String> simTypePlans) {
		this.simTypePlans = simTypePlans;
		requestModelBuild();
	}
	
	@Override
	protected void buildModels() {
		// A null or empty list adds nothing. Each id joins position and key, so index 2 with key
		// "x" gives "2x".
		if (ListUtils.isNotEmpty(simTypePlans)) {
			Stream.of(simTypePlans)
					.forEachIndexed((index, value) ->
							new ItemSimTypePlanModel()
									.id(index + value)
									.localizeKey(value)
									.addTo(this));
		}
	}
}
