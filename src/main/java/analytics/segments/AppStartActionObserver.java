/*
 * Handles a finished app-start action under a still-open parent dispatcher. It may cancel the
 * session tracker, queues a segment built from the parent's data when capture is on, releases and
 * finishes the action's descriptor, and then completes the parent.
 */
package analytics.segments;

import diagnostics.ActionDescriptor;
import core.Agent;
import diagnostics.Beacons;
import diagnostics.CaptureState;
import app.diagnostics.LogConfig;
import diagnostics.SessionTracker;

import dispatch.Dispatcher;

import version.DebugLog;

import observer.AppStartAction;
import observer.AppStartObserver;

public class AppStartActionObserver implements AppStartObserver {

	private static final String logTag = LogConfig.tagPrefix + "AppStartActionObserverImpl";

	private final AppStartSegmentFactory segmentFactory = new AppStartSegmentFactory();

	@Override
	public void onAppStart(AppStartAction action) {
		Dispatcher parent = action.getParentAction();
		if (parent == null || parent.isClosed()) {
			if (LogConfig.debugEnabled) {
				DebugLog.debug(logTag, "Parent action is not available anymore, discard action '"+action.getName()+"'");
			}
			return;
		}

		if (!Agent.getInstance().getConfiguration().keepSession) {
			SessionTracker session = SessionTracker.getInstance();
			if (session != null) {
				session.cancel();
			}
		}

		if (CaptureState.isEnabled()) {
			Beacons.addSegment(segmentFactory.createSegment(action, parent.getAgentData(), parent.getIndex()));
		}

		ActionDescriptor beaconBuilder = action.getDescriptor();
		// Release and finish run even when capture is off, so the action is closed out either way.
		// The parent is completed only after the segment has been built from its data.
		Beacons.release(beaconBuilder);
		beaconBuilder.finish();

		parent.complete();
	}

}
