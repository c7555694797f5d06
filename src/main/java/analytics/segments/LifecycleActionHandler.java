/*
 * Stores a lifecycle action as a display segment through StoreActionObserver, then completes the
 * parent dispatcher only if it is still present and not closed.
 */
package analytics.segments;

import app.lifecycle3.LifecycleAction;

import dispatch.Dispatcher;

import app.lifecycle.LifecycleState;

public class LifecycleActionHandler  {

	private final StoreActionObserver storeObserver = new StoreActionObserver();


	public void handleLifecycleAction(LifecycleAction<LifecycleState> lifecycleAction) {
		storeObserver.observeLifecycleAction(lifecycleAction);

		Dispatcher parent = lifecycleAction.getParentAction();
		if (parent == null || parent.isClosed()) {
			return;
		}

		parent.complete();
	}

}
