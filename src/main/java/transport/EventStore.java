/*
 * Declares a worker-thread, closeable store for events grouped by transportContext. It persists,
 * loads, counts and deletes events, records failed attempts and tracks each context's next call
 * time.
 */
package transport;

import a5.i_2;
import a5.p_2;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import transport.k_2;

import java.io.Closeable;

@WorkerThread
public interface EventStore extends Closeable {
    void setNextCallTime(p_2 transportContext, long nextCallTime);

    boolean hasPendingEvents(p_2 transportContext);

    void deleteEvents(Iterable<k_2> events);

    Iterable<k_2> loadEvents(p_2 transportContext);

    @Nullable
    k_2 persist(p_2 transportContext, i_2 data);

    long getNextCallTime(p_2 transportContext);

    int getEventCount();

    void recordFailedAttempts(Iterable<k_2> events);

    Iterable<p_2> loadActiveContexts();
}
