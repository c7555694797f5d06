/*
 * Receives rage-tap callbacks and, while capture is on, turns each one into a BeaconRequest that
 * is handed to the agent. It simplifies the current screen title, gets a session from b_2.c using
 * the inverted foreground flag and the first tap's start time, and builds the request through
 * BeaconRequestFactory. The beacon carrier is prepared before the event is added.
 */
package beacon;

import com.dynatrace.android.agent.data.b_2;

import core.Agent;
import core.AgentConfig;
import core.AgentState;

import telemetry.NameFormatter;

import naming.TitleProvider;

import app.tracking.SimpleNameFormatter;

import bridaren.RageTap;
import bridaren.RageTapListener;

public class BeaconSender implements RageTapListener {

  private final BeaconRequestFactory requestFactory = new BeaconRequestFactory();
  private final NameFormatter encoder = new SimpleNameFormatter();

  @Override
  public void onRageTap(b_2 session, RageTap rageTap, boolean isOnForeground) {
    // When capture is off the tap is dropped without any beacon being built or sent.
    if (!AgentState.isCaptureOn())
      return;

    final var titleProvider = TitleProvider.getInstance();
    String title = titleProvider.getTitle();
    // A null title stays null, and BeaconQueryBuilder then leaves out the name pair.
    if (title != null) title = encoder.simplify(title);

    var sessionToSend =
        b_2.c(!isOnForeground, rageTap.getFirstTap().getStartEvent().getTimestamp());

    final BeaconRequest beaconRequest = requestFactory.createRequest(rageTap, title, sessionToSend, AgentConfig.getInstance().type);

    var beaconCarrier = Agent.getBeaconCarrier();
    // prepare runs before addEvent, so the carrier is set up by the time the new event reaches the
    // agent.
    beaconCarrier.prepare();
    Agent.addEvent(beaconRequest);
  }
}
