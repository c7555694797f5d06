package core;

/** Whether the agent captures events at the moment (on by default). */
public final class AgentState {
	private static volatile boolean captureOn = true;

	private AgentState() {
	}

	public static boolean isCaptureOn() {
		return captureOn;
	}

	public static void setCaptureOn(boolean on) {
		captureOn = on;
	}
}
