package sa.dalnevan.vm;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import sa.dalnevan.vm.application.VirginApp;

/**
 * The app's Application as Android hosts it: before the Application's onCreate Android installs the content
 * providers that the manifest declares (the SDKs' init providers among them); Robolectric does not, so this
 * does. Named in robolectric.properties.
 */
public class HostApp extends VirginApp {

    @Override
    public void onCreate() {
        // Android's runtime always has a default handler for uncaught exceptions (it ends the app's process);
        // the JVM under Robolectric has none, and Crashlytics' handler then ends the whole test JVM. This one
        // prints the exception instead.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        // Android names the process after the package where the manifest names none; Robolectric leaves it unset,
        // and WorkManager runs work only in the app's default process.
        getApplicationInfo().processName = getPackageName();
        Context base = getBaseContext();
        try {
            ProviderInfo[] providers = base.getPackageManager()
                    .getPackageInfo(base.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
