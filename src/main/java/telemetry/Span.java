package telemetry;

import com.dynatrace.android.agent.data.b_2;

import dispatch.Dispatcher;

/** A traced span of work; it is the parent action of the lifecycle actions started under it. */
public class Span extends Dispatcher {

	public Span(String name, b_2 agentData, int index, long startTime) {
		super(name, agentData, index, startTime);
	}
}
