/*
 * Lazily creates one shared instance of a BaseSingleton over FeatureRequest, using double-checked
 * locking.
 */
package presenter;

import core.BaseSingleton;

import model.FeatureRequest;

public class SingletonPresenter extends BaseSingleton<FeatureRequest> {
    /**
     * Volatile, so other threads see the fully constructed instance that the double-checked lock
     * publishes.
     */
    private static volatile SingletonPresenter instance = null;

    private SingletonPresenter() {
        // Rejects any construction once an instance already exists.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
    }

    public static SingletonPresenter getInstance() {
        if (instance == null) {
            synchronized (SingletonPresenter.class) {
                if (instance == null) {
                    instance = new SingletonPresenter();
                }
            }
        }
        return instance;
    }
}
