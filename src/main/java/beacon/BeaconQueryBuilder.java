/*
 * Builds the text body of a beacon event as "key=value" pairs joined by "&", reading every value
 * from a BeaconRequest's getters; BeaconRequest.createEventData calls it for each request.
 */
package beacon;

import version.DebugLog;

public class BeaconQueryBuilder {


  public StringBuilder buildQuery(BeaconRequest beaconRequest) {

    StringBuilder eventBodySb = new StringBuilder();

    eventBodySb
        .append("et")
        .append("=")
        .append(beaconRequest.getEventType().getProtocolId())
    ;

    // The "na" pair is left out entirely when the name is null, so "s0" then follows "et"
    // directly; a present name goes through DebugLog.encode, while the numeric values below are
    // appended as plain decimal text.
    if(beaconRequest.getName() != null){
      eventBodySb
          .append("&")
          .append("na")
          .append("=")
          .append(DebugLog.encode(beaconRequest.getName()))
      ;
    }

    eventBodySb
        .append("&")
        .append("s0")
        .append("=")
        .append(beaconRequest.getSequenceNumber())
        .append("&")
        .append("t0")
        .append("=")
        .append(beaconRequest.getStartTime())
        .append("&")
        .append("t1")
        .append("=")
        .append(beaconRequest.getEndTime())
        .append("&")
        .append("nt")
        .append("=")
        .append(beaconRequest.getNetType())
        .append("&")
        .append("fw")
        .append("=")
        .append(beaconRequest.isForeground() ? "1" : "0")
    ;

    return eventBodySb;
  }
}
