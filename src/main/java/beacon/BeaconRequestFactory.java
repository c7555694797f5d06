package beacon;

import com.dynatrace.android.agent.data.b_2;

import bridaren.BridaRen;

import version.DebugLog;

public class BeaconRequestFactory {

  public BeaconRequest createRequest(BridaRen bridaRen, String title,
                                     b_2 session, int type) {

    final long sessionStartTime = session.h();

    // Both times are relative to the session start. With session start 1000, first start 1500 and
    // last end 2300, eventStart is 500 and eventEnd is 800.
    final long eventStart = bridaRen.getFirstTap().getStartEvent().getTimestamp() - sessionStartTime;
    final long eventEnd = (bridaRen.getLastTap().getEndEvent().getTimestamp() - eventStart) - sessionStartTime;

    final int subType = DebugLog.getSubtype();

    return new BeaconRequest.BeaconRequestBuilder()
        .setName(title)
        .setData(session)
        .setType(type)
        .setSubtype(subType)
        .setStartTime(eventStart)
        .setEndTime(eventEnd)
        .setNetType(bridaRen.getNumOfTaps())
        .setForeground(true)
        .build();
  }
}
