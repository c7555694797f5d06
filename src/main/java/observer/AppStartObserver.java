package observer;

/** Told when the app start has been measured. */
public interface AppStartObserver {
	void onAppStart(AppStartAction action);
}
