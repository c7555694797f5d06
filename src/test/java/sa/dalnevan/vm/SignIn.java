package sa.dalnevan.vm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.login.LoginViewModel;
import app.repository.ActivationRepository;
import app.repository.BusinessConfigRepository;
import app.repository.FamilyRepository;
import app.repository.LoginRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.ProductRepository;
import app.repository.ServiceRequestRepository;
import io.reactivex.schedulers.Schedulers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.UserSessionHelper;

/** Signs a test in through the app's own number-and-password login (LoginViewModel.loginWithPhoneNumber). */
public final class SignIn {

    private SignIn() {
    }

    public static void as(String number, String password) {
        // the splash loads the business config before any login; the login reads it from the cache
        boolean[] loaded = {false};
        BusinessConfigRepository.getInstance().getBusinessConfigByType(DataSource.CACHE_THEN_API)
                .subscribeOn(Schedulers.io()).subscribe(config -> loaded[0] = true, error -> loaded[0] = true);
        for (int i = 0; i < 500 && !loaded[0]; i++) idle();
        LoginViewModel viewModel = new LoginViewModel(NumberRepository.getInstance(), OnboardingRepository.getInstance(),
                LoginRepository.getInstance(), ProductRepository.getInstance(), ServiceRequestRepository.getInstance(),
                ActivationRepository.getInstance(), FamilyRepository.getInstance());
        String before = UserSessionHelper.getSessionId();
        viewModel.loginWithPhoneNumber(number, password);
        for (int i = 0; i < 500 && (!UserSessionHelper.isLoggedIn() || java.util.Objects.equals(before, UserSessionHelper.getSessionId())); i++) {
            idle();
        }
        if (java.util.Objects.equals(before, UserSessionHelper.getSessionId())) throw new AssertionError("sign-in of " + number + " did not finish");
    }

    /** Runs the main looper, then waits a little for the app's background calls to the server. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
