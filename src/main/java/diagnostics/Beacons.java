package diagnostics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The segments waiting to go out in the next beacon, and the descriptors of actions still open
 * (a descriptor is released once its action has been recorded).
 */
public final class Beacons {
	private static final List<BaseSegment> segments = new ArrayList<>();
	private static final Set<ActionDescriptor> openDescriptors = ConcurrentHashMap.newKeySet();

	private Beacons() {
	}

	public static synchronized void addSegment(BaseSegment segment) {
		if (segment != null) {
			segments.add(segment);
		}
	}

	/** Takes every queued segment out, for sending. */
	public static synchronized List<BaseSegment> drainSegments() {
		List<BaseSegment> drained = new ArrayList<>(segments);
		segments.clear();
		return drained;
	}

	public static void register(ActionDescriptor descriptor) {
		openDescriptors.add(descriptor);
	}

	public static void release(ActionDescriptor descriptor) {
		if (descriptor != null) {
			openDescriptors.remove(descriptor);
		}
	}
}
