package sa.dalnevan.vm.activity;

/**
 * Injects the dependencies of an {@link AppUpdateActivity}.
 */
public interface AppUpdateListener {
  void onAppUpdateActivity(AppUpdateActivity activity);
}
