package sa.dalnevan.vm.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import apiserver.ApiServer;
import onboarding2.OnboardingType;
import app.repository.BusinessConfigRepository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.login_otp.OTPLoginActivity;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;
import sa.friendimobile.vm.R;

/** Launch, auth and account jobs (F01): sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /** The app's buttons take one click per 1.5 s (BaseViewModel2.addRxClick). */
    static final long THROTTLE_MS = 1600;

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    /** The business config is in the app's cache before any screen past the splash (the splash loads it). */
    @Before
    public void loadBusinessConfig() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE_THEN_API));
    }

    /** Idles the main looper until the value is there (bounded). */
    static <T> T await(Supplier<T> value) {
        AtomicReference<T> got = new AtomicReference<>();
        AppUser.until(() -> {
            got.set(value.get());
            return got.get() != null;
        });
        return got.get();
    }

    @Test
    public void passwordLoginOpensTheDashboard() {
        Intent intent = LoginActivity.createIntent(ApplicationProvider.getApplicationContext(), null, false);
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText email = ((VirginInputTextLayout) login.findViewById(R.id.edit_email)).getEditTextView();
        email.setText("sara@example.com");
        long clicked = System.currentTimeMillis();
        login.findViewById(R.id.btn_sign_in).performClick();
        VirginPasswordEditTextUpdated password = login.findViewById(R.id.edit_password);
        assertNotNull("password field shown", await(() -> password.isShown() ? true : null));
        password.getEditTextView().setText("Passw0rd!");
        AppUser.until(() -> System.currentTimeMillis() - clicked > THROTTLE_MS); // the button takes one click per 1.5 s
        login.findViewById(R.id.btn_sign_in).performClick();
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        System.out.println("DEBUG session=" + UserSessionHelper.getSessionId() + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager().getFragments()) { System.out.println("DEBUG frag " + f); for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) System.out.println("DEBUG child " + c); }
        assertNotNull("a screen follows the login", next);
        System.out.println("next: " + next.getComponent());
        assertTrue(UserSessionHelper.isLoggedInWithEmail());
        assertEquals("sara@example.com", UserSessionHelper.getLatestUserName());
    }

    @Test
    public void otpLoginSignsInWithTheTextedCode() throws Exception {
        ApiServer server = TestApi.server();
        String number = "966500000003";
        String before = UserSessionHelper.getSessionId();
        Intent intent = OTPLoginActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), number, OnboardingType.LOGIN_TYPE);
        Activity otp = Robolectric.buildActivity(OTPLoginActivity.class, intent).setup().get();
        String code = await(() -> server.otp(number));
        assertNotNull("a code was texted", code);
        ((TextView) otp.findViewById(R.id.otp_view)).setText(code);
        long typed = System.currentTimeMillis();
        AppUser.until(() -> System.currentTimeMillis() - typed > THROTTLE_MS);
        otp.findViewById(R.id.next_button).performClick();
        Intent next = await(() -> shadowOf(otp).getNextStartedActivity());
        assertNotNull("a screen follows the login", next);
        System.out.println("next: " + next.getComponent());
        assertTrue(UserSessionHelper.isLoggedIn());
        assertNotEquals(before, UserSessionHelper.getSessionId());
    }
}
