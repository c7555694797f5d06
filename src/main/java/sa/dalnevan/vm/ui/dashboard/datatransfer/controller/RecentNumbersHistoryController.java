/*
 * Shows recent phone numbers as a list, building one TelriNixModel per string with the shared
 * StringCallback as its listener. The constructor stores the list and listener and then requests
 * the model build, so a null or empty list shows nothing.
 */
package sa.dalnevan.vm.ui.dashboard.datatransfer.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.telrinix.TelriNixModel;

import callbacks.StringCallback;

import sa.dalnevan.vm.util.ListUtils;

public class RecentNumbersHistoryController extends EpoxyController {

	private List<String> list;
	private StringCallback listener;

	public RecentNumbersHistoryController(List<String> list, StringCallback listener) {
		this.list = list;
		this.listener = listener;
		requestModelBuild();
	}

	@Override
	protected void buildModels() {
		if (ListUtils.isNotEmpty(list)) {
			Stream.of(list)
					.forEach(number -> new TelriNixModel()
							.id("recent_number" + number)
							.setNumber(number)
							.setListener(listener)
							.addTo(this));
		}
	}

}
