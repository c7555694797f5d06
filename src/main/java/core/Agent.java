package core;

/** The monitoring agent: its configuration and the beacon that events are added to. */
public final class Agent {
	private static final Agent INSTANCE = new Agent();
	private static final BeaconCarrier beaconCarrier = new BeaconCarrier();

	private Agent() {
	}

	public static Agent getInstance() {
		return INSTANCE;
	}

	public AgentConfig getConfiguration() {
		return AgentConfig.getInstance();
	}

	public static BeaconCarrier getBeaconCarrier() {
		return beaconCarrier;
	}

	public static void addEvent(BeaconEvent event) {
		beaconCarrier.add(event);
	}
}
