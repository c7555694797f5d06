// Stand-in for the bug-report SDK's (Instabug's) screen-recording event bus, under the name the app's video flow
// imports. No recorder runs here, so nothing is ever posted on it: a subscriber waits for events that do not come.
package events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import recording.RecordingEvent;

public class EventStream {
    private static EventStream instance;

    private final PublishSubject<RecordingEvent> subject = PublishSubject.create();

    public static synchronized EventStream getInstance() {
        if (instance == null) {
            instance = new EventStream();
        }
        return instance;
    }

    public Disposable subscribe(Consumer<RecordingEvent> consumer) {
        return subject.subscribe(consumer);
    }
}
