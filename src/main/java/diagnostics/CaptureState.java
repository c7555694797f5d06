package diagnostics;

/** Whether monitoring data is being captured at the moment (it is by default). */
public final class CaptureState {
	private static volatile boolean enabled = true;

	private CaptureState() {
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean isEnabled) {
		enabled = isEnabled;
	}
}
