package sa.dalnevan.vm.ui.signup;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.delivery.SimDeliveryJobTest;
import app.elvelix.SessionNavigator;
import app.idscan.IdScanEntryFragment;
import app.login.LoginViewModel;
import app.onboarding.OnBoardingDeliveryFragment;
import app.onboarding.payment.OnboardingPaymentFragment;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.PaciDataRepository;
import app.repository.PaciRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionFragment;
import sa.dalnevan.vm.ui.signup.activationdelivery.ActivationDeliveryActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * Job: the sign-up goes on after the SIM's delivery. The delivery's end reloads the flow from the server and walks
 * the graph from its root, so the server's flow carries the steps done before: the plan type, plan and eligibility
 * that the guest's screens told it, the number held, the account, the plan saved at the plan step, the confirmed civil
 * ID, the selfie and signature and the SIM the driver brought. The walk from the root reaches the plan step (the storefront's plan, continued,
 * is saved and the ID step follows), then the SIM step, and after the delivery the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupResumeJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void afterTheSimsDeliveryTheSignUpGoesOnAtThePayment() throws Exception {
        SignInSteps.signOut();
        for (OrderStatus status : OrderStatus.values()) // nor the numbers an earlier sign-up in this process had
            NumberRepository.getInstance().deleteFromCache(new NumberDetails(status));
        NumberRepository.getInstance().deleteFromCache(new MyNumbers());
        Activity intro = JobSteps.launch();
        // the guest's steps as the plan type, storefront and eligibility screens tell the server
        for (String done : new String[]{"plan_type_selected", "plan_selection_started", "is_eligible"})
            AppUser.await(SessionNavigator.setFlowStatusFlag(done, true, true));
        NumberDetails number = AppUser.await(NumberRepository.getInstance().getNumberDetails2());
        AppUser.await(NumberRepository.getInstance().resetNumbers());
        String guest = UserSessionHelper.getSessionId();
        ServiceProvider.getInstance().create(LoginViewModel.class).signUpWithPhone(number.getNumber().substring(3) + "@numbers.local", "Newpass123!");
        assertTrue("account made", AppUser.until(() -> !guest.equals(UserSessionHelper.getSessionId())));
        AppUser.await(PaciRepository.getInstance().getHasPaci("290010100011", false));
        server.paciConfirm("290010100011");
        AppUser.await(SessionNavigator.setFlowStatusFlag("selfie_submitted", true, true)); // as the ID step does on the confirmed ID
        AppUser.await(PaciDataRepository.getInstance().getPaciById("c2lnbmVk")); // the signature, as its screen sends it

        SessionNavigator.getSessionManager().navigate(intro, new HashMap<>(AppUser.await(OnboardingRepository.getInstance().getOnBoardingFlowByType(DataSource.API)).getFlowStatusFlags()));
        // the plan step after the account: the plan picked in the storefront, continued, is saved on the server
        Activity plan = JobSteps.next(intro);
        assertTrue("plan step", plan != null && AppUser.until(() -> shown(plan, PlanSelectionFragment.class) && plan.findViewById(R.id.action_continue) != null));
        SignInSteps.pause(1600);
        SignInSteps.tap(plan, R.id.action_continue);
        Activity idStep = JobSteps.next(plan);
        assertTrue("ID step", idStep != null && AppUser.until(() -> shown(idStep, IdScanEntryFragment.class)));
        // the civil ID confirmed and the signature sent above: the flow reloaded from the server resumes at the SIM step
        SessionNavigator.getSessionManager().navigate(idStep, new HashMap<>(AppUser.await(OnboardingRepository.getInstance().getOnBoardingFlowByType(DataSource.API)).getFlowStatusFlags()));
        Activity simType = JobSteps.next(idStep);
        assertTrue("SIM ways", AppUser.until(() -> JobSteps.withText(simType.getWindow().getDecorView(), "Deliver sim") != null));
        SignInSteps.pause(1600);
        assertTrue(JobSteps.clickItem(simType.getWindow().getDecorView(), "Deliver sim"));
        Activity storeOrDelivery = JobSteps.next(simType);
        assertTrue("store or delivery", AppUser.until(() -> shown(storeOrDelivery, OnBoardingDeliveryFragment.class)));
        SignInSteps.pause(1600);
        SignInSteps.tap(storeOrDelivery, R.id.btn_continue);
        Activity deliveryStep = JobSteps.next(storeOrDelivery);
        Intent started = JobSteps.started(deliveryStep, ActivationDeliveryActivity.class);
        Activity delivery = Robolectric.buildActivity(ActivationDeliveryActivity.class, started).setup().get();
        SimDeliveryJobTest.pickOnMap(delivery);
        SimDeliveryJobTest.book(delivery);
        SignInSteps.tap(delivery, R.id.btn_confirm_delivery);
        assertTrue("arrival confirmed", AppUser.until(delivery::isFinishing));

        JobSteps.returnResult(deliveryStep, started, delivery);
        Activity payment = JobSteps.next(deliveryStep);
        assertTrue("payment", payment != null && AppUser.until(() -> shown(payment, OnboardingPaymentFragment.class)
                && JobSteps.withText(payment.getWindow().getDecorView(), "90") != null)); // the storefront's plan (Plus 30), once
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
