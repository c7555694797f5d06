/*
 * Turns a detected rage tap into a BeaconRequest, converting tap timestamps into offsets from the
 * session start read through session.h().
 */
package beacon;

import com.dynatrace.android.agent.data.b_2;

import bridaren.RageTap;

import version.DebugLog;

public class BeaconRequestFactory {

  public BeaconRequest createRequest(RageTap rageTap, String title,
                                     b_2 session, int type) {

    final long sessionStartTime = session.h();

    final long eventStart = rageTap.getFirstTap().getStartEvent().getTimestamp() - sessionStartTime;
    // The end value is a duration, not an offset: with a session start of 1000, a first tap at
    // 1500 and a last tap end at 1800, eventStart is 500 and eventEnd is 1800 - 500 - 1000 = 300,
    // the time from first tap to last tap end.
    final long eventEnd = (rageTap.getLastTap().getEndEvent().getTimestamp() - eventStart) - sessionStartTime;

    final int subType = DebugLog.getSubtype();

    return new BeaconRequest.BeaconRequestBuilder()
        .setName(title)
        .setData(session)
        .setType(type)
        .setSubtype(subType)
        .setStartTime(eventStart)
        .setEndTime(eventEnd)
        .setNetType(rageTap.getNumOfTaps())
        .setForeground(true)
        .build();
  }
}
