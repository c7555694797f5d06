package diagnostics;

/** Kinds of monitoring event; each is written into its beacon as "et=" its protocol id. */
public enum EventType {
	APP_START(1),
	DISPLAY(2),
	REDISPLAY(3),
	RAGE_TAP(4);

	private final int protocolId;

	EventType(int protocolId) {
		this.protocolId = protocolId;
	}

	public int getProtocolId() {
		return protocolId;
	}
}
