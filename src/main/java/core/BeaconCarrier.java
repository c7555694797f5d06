package core;

import java.util.ArrayList;
import java.util.List;

/** Collects the events of the beacon being built; prepare starts a fresh one when the last was sent. */
public class BeaconCarrier {
	private final List<BeaconEvent> events = new ArrayList<>();
	private boolean prepared;

	public synchronized void prepare() {
		prepared = true;
	}

	public synchronized boolean isPrepared() {
		return prepared;
	}

	synchronized void add(BeaconEvent event) {
		events.add(event);
	}

	/** The query text of every collected event, one per line; the carrier is empty afterwards. */
	public synchronized String drain() {
		StringBuilder body = new StringBuilder();
		for (BeaconEvent event : events) {
			if (body.length() > 0) body.append('\n');
			body.append(event.createEventData());
		}
		events.clear();
		prepared = false;
		return body.toString();
	}
}
