/*
 * Opens LoginActivity with the root-allowed property set and checks the hidden testing manager.
 * Five taps on the info label must add no TestingManagerControlView, and the sixth must add one.
 * Switching the override on and flipping CALL_BARRING through the control must change
 * FeatureGate's answer, and flipping it back must restore it. The property is cleared after each
 * test, so later tests run without it.
 */
package evvedex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feature.FeatureGate;
import app.repository.BusinessConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.friendimobile.vm.R;

/** P. The testing manager of a build that allows it: six taps on the login's info open it, and a feature override changes what the flag gate answers. */
@RunWith(RobolectricTestRunner.class)
public class EvveDexJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @After
    public void releaseBuild() {
        // @After runs even when the test fails, so the property never leaks into other tests.
        System.clearProperty("vm.root_allowed");
    }

    /**
     * Depth-first search of the view tree for the first TestingManagerControlView; returns null
     * when none is attached.
     */
    private static TestingManagerControlView find(View view) {
        if (view instanceof TestingManagerControlView) return (TestingManagerControlView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TestingManagerControlView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aFeatureOverrideChangesTheFlagGate() {
        System.setProperty("vm.root_allowed", "true");
        // the splash has loaded the business configuration before the login opens
        AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE_THEN_API));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication(), null, true)).setup().get();
        AppUser.idle();
        View info = login.findViewById(R.id.tv_info);
        // Five taps, one fewer than the count that opens the manager.
        for (int tap = 0; tap < 5; tap++) info.performClick();
        assertTrue("five taps open nothing", find(login.getWindow().getDecorView()) == null);
        info.performClick();
        TestingManagerControlView control = find(login.getWindow().getDecorView());
        assertNotNull("the sixth tap opens the testing manager", control);

        // The gate's answer before any change is the baseline, so the test holds whichever way the
        // flag starts.
        boolean before = FeatureGate.isEnabled(FeatureFlag.CALL_BARRING);
        // The override state is switched on before any flag is changed through the control.
        control.setFeatureOverrideState(true);
        control.onFeatureFlagChanged(FeatureFlag.CALL_BARRING.name(), !before);
        assertTrue(FeatureGate.isEnabled(FeatureFlag.CALL_BARRING) != before);

        // Setting the flag back to its baseline must make the gate answer as before.
        control.onFeatureFlagChanged(FeatureFlag.CALL_BARRING.name(), before);
        assertFalse(FeatureGate.isEnabled(FeatureFlag.CALL_BARRING) != before);
    }
}
