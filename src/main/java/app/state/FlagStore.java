/*
 * Holds a PublishSubject of booleans, reached through one lazily created shared instance;
 * subscribers see only values emitted after they subscribe.
 */
package app.state;

import io.reactivex.subjects.PublishSubject;

public class FlagStore {
    private static FlagStore instance;
    private PublishSubject<Boolean> flag = PublishSubject.create();

    public static FlagStore getInstance() {
        if (instance == null) {
            instance = new FlagStore();
        }
        return instance;
    }

    public PublishSubject<Boolean> getFlag() {
        return flag;
    }
}
