/*
 * Contract for scheduling a batch, cancelling pending work and reporting an encoding.
 */
package transport;

import d5.a_2;
import d5.c_2;

public interface SchedulerCallback {
  void scheduleBatch(long batchId, c_2.b_2 reason, String iccid);

  void cancelPending();

  a_2 getEncoding();
}
