/*
 * Records a lifecycle action under its parent dispatcher. The action is dropped if the parent is
 * gone or closed; otherwise a display segment is queued when capture is enabled and the action's
 * descriptor is closed.
 */
package analytics.segments;

import app.lifecycle3.LifecycleAction;

import diagnostics.ActionDescriptor;
import diagnostics.Beacons;
import diagnostics.CaptureState;
import app.diagnostics.LogConfig;

import dispatch.Dispatcher;

import app.lifecycle.LifecycleState;

import version.DebugLog;

public class StoreActionObserver {

	private static final String logTag = LogConfig.tagPrefix + "StoreActionObserver";

	public void observeLifecycleAction(LifecycleAction<LifecycleState> lifecycleAction) {
		Dispatcher parent = lifecycleAction.getParentAction();

		if (parent == null || parent.isClosed()) {
			if (LogConfig.debugEnabled) {
				DebugLog.debug(logTag, "Parent action is not available anymore, discard lifecycle action '"+lifecycleAction.getName()+"'");
			}
			return;
		}

		if (CaptureState.isEnabled()) {
			Beacons.addSegment(new DisplaySegmentFactory().createSegment(lifecycleAction, parent.getAgentData(), parent.getIndex()));
		}

		// Release and finish run whether or not a segment was queued. The parent itself is left
		// open here for the caller to complete.
		ActionDescriptor beaconBuilder = lifecycleAction.getDescriptor();
		Beacons.release(beaconBuilder);
		beaconBuilder.finish();
	}

}
