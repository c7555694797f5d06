package observer;

import diagnostics.ActionDescriptor;
import dispatch.Dispatcher;
import measurement.MeasurementPoint;

/** The measured start of the app, reported to an {@link AppStartObserver}. */
public interface AppStartAction {

	String getName();

	Dispatcher getParentAction();

	ActionDescriptor getDescriptor();

	MeasurementPoint getStartPoint();

	MeasurementPoint getEndPoint();
}
