package transport;

import a5.i_2;
import a5.p_2;

/** An event as the event store keeps it: its row id, the context it is sent in, and the event. */
public abstract class k_2 {

  public abstract long getId();

  public abstract p_2 getTransportContext();

  public abstract i_2 getEvent();

  public static k_2 create(final long id, final p_2 transportContext, final i_2 event) {
    return new k_2() {
      @Override
      public long getId() {
        return id;
      }

      @Override
      public p_2 getTransportContext() {
        return transportContext;
      }

      @Override
      public i_2 getEvent() {
        return event;
      }
    };
  }
}
