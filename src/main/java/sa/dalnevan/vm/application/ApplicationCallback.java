/*
 * Contract for injecting dependencies into a BaseApplication instance through inject.
 */
package sa.dalnevan.vm.application;

public interface ApplicationCallback {

    void inject(BaseApplication application);
}
