package sa.dalnevan.vm.ui.enablefingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;
import static sa.dalnevan.vm.ui.auth.SignInSteps.shown;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;
import static sa.dalnevan.vm.ui.auth.SignInSteps.type;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.DeviceKeyStore;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.FingerprintHelper;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * A. Fingerprint sign-in: turned on in Settings (More tab -> Settings -> the fingerprint switch: the password, a wrong
 * one refused, then the biometric prompt with a key of the device's key store, then the confirmation), then used on
 * the login screen (its fingerprint button signs in with the saved password). The password screen is recreated (as a
 * theme change does) before the password is typed. The device's key store is the test's
 * DeviceKeyStore, the biometric prompt Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FingerprintJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Before
    public void deviceWithAFingerprint() {
        DeviceKeyStore.install();
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
    }

    @After
    public void noKeyStore() {
        DeviceKeyStore.remove();
    }

    /** The login screen as the intro's "existing customer" button opens it, after the app's start. */
    private static Activity openLogin() {
        StartTest.launch();
        return Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication(), null, false))
                .setup().get();
    }

    @Test
    public void theFingerprintTurnedOnInSettingsSignsIn() throws Exception {
        String number = AppUser.fresh(server);
        SignInSteps.signOut();
        Activity login = openLogin();
        type(login, R.id.edit_email, number + "@fresh.example.com");
        tap(login, R.id.btn_sign_in);
        type(login, R.id.edit_password, "Fresh123!");
        tap(login, R.id.btn_sign_in);
        HomeActivity home = (HomeActivity) SignInSteps.next(login);
        pause(1000);
        tap(home.findViewById(NavigationItem.MORE.ordinal()));
        assertTrue(JobSteps.clickItem(home.getWindow().getDecorView(), home.getString(R.string.scr_3103_a_settings)));
        pause(1000);
        long t = SystemClock.uptimeMillis();
        home.findViewById(R.id.switch_enable_fingerprint).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pause(1600);
        Intent started = shadowOf(home).getNextStartedActivity();
        // recreated, as a theme change does: the screen comes back with its state
        Activity fingerprint = Robolectric.buildActivity(EnableFingerprintActivity.class, started).setup().recreate().get();
        type(fingerprint, R.id.edit_password, "Wrong1234");
        tap(fingerprint, R.id.btn_submit);
        assertTrue(shown(fingerprint), shown(fingerprint).contains(fingerprint.getString(R.string.error_invalid_password)));
        assertFalse(fingerprint.isFinishing());
        type(fingerprint, R.id.edit_password, "Fresh123!");
        tap(fingerprint, R.id.btn_submit);
        assertEquals(Activity.RESULT_OK, shadowOf(fingerprint).getResultCode());
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        pause(1000);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        pause(1000);
        tap(home, R.id.btn_done);
        assertTrue(FingerprintHelper.isFingerprintEnabledByUser(home));
        pause(1000);
        assertTrue("switch shows it on", ((CompoundButton) home.findViewById(R.id.switch_enable_fingerprint)).isChecked());

        SignInSteps.signOut();
        login = openLogin();
        tap(login, R.id.fingerprint_btn);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Activity next = SignInSteps.next(login);
        assertTrue(String.valueOf(next), next instanceof HomeActivity);
        assertEquals(number + "@fresh.example.com", UserSessionHelper.getEmail());
    }
}
