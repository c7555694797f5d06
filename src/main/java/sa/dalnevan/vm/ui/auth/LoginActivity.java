/*
 * Hosts the sign-in flow in one fragment container, starting with a LoginFragment built from the
 * intent's email-or-number and password flag. Child fragments report back through onFragmentResult
 * with a Bundle of boolean flags. The activity checks the fragment's type, then the flags in a
 * fixed order, and routes to home, email registration, password reset, password creation or a
 * fresh login with returned credentials. Reset and create-password screens are pushed on the back
 * stack, while a fresh login replaces the container without one.
 */
package sa.dalnevan.vm.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.LoginMethod;
import app.analytics.event.AppFeature;
import app.analytics.event.OnboardingFlow;
import app.binding.FragmentHolderBinding;
import app.login.CreatePasswordFragment;
import app.login.LoginFragment;
import app.elvelix.SessionNavigator;

import resetpassword.ResetPasswordFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.introductionscreen.IntroductionActivity;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.UserSessionHelper;

public class LoginActivity extends BaseActivity3 {

  FragmentHolderBinding binding;

  /**
   * Both values must be non-empty, or an error dialog is shown instead. commitAllowingStateLoss
   * lets the replace run even after state was saved, but then the change is not kept if the
   * activity is restored.
   */
  private void startLogin(String emailOrNumber, String password) {
    if (!TextUtils.isEmpty(emailOrNumber) && !TextUtils.isEmpty(password))
      getSupportFragmentManager()
          .beginTransaction()
          .replace(
              R.id.container_fragment,
              LoginFragment.newInstanceWithCredentials(emailOrNumber, password),
              LoginFragment.class.getSimpleName())
          .commitAllowingStateLoss();
    else {
      DialogUtils.createErrorDialog(this, R.string.error_back_to_login);
    }
  }

  /**
   * finish removes the login screen, so back from home does not return here.
   */
  private void goToHome() {
    startActivity(new Intent(this, HomeActivity.class));
    finish();
  }

  /**
   * emailOrNumber may be null; the keys must match those read in setupView.
   */
  public static Intent createIntent(
      Context context, @Nullable String emailOrNumber, boolean usePassword) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra("arg.email.or.number", emailOrNumber);
    intent.putExtra("arg.use.password", usePassword);
    return intent;
  }

  /**
   * Pushed under its class name, so back pops it and shows the previous fragment again.
   */
  private void showForgotPassword(String emailOrNumber, boolean isTerminated) {
    getSupportFragmentManager()
        .beginTransaction()
        .replace(
            R.id.container_fragment,
            ResetPasswordFragment.newInstance(emailOrNumber, isTerminated),
            ResetPasswordFragment.class.getSimpleName())
        .addToBackStack(ResetPasswordFragment.class.getSimpleName())
        .commit();
  }

  private void showRegisterEmail(
      String phoneNumber,
      @Nullable String email,
      @Nullable String otp,
      RegisterEmailFragment.RegistrationType registrationType) {
    // The phone number is required; email and otp may be null and are passed through unchanged.
    if (TextUtils.isEmpty(phoneNumber)) {
      DialogUtils.createErrorDialog(this, R.string.error_opening_set_email);
      return;
    }
    replaceFragmentSlideAnimated(
        RegisterEmailFragment.newInstance(phoneNumber, email, otp, registrationType), false);
  }

  private void showSetPassword(@Nullable String email, @Nullable String phoneNumber) {
    // Either value is enough; only when both are null or empty is the error dialog shown.
    if (TextUtils.isEmpty(email) && TextUtils.isEmpty(phoneNumber)) {
      DialogUtils.createErrorDialog(this, R.string.error_back_to_email);
      return;
    }
    getSupportFragmentManager()
        .beginTransaction()
        .replace(
            R.id.container_fragment,
            CreatePasswordFragment.newInstance(email, phoneNumber, true),
            CreatePasswordFragment.class.getSimpleName())
        .addToBackStack(CreatePasswordFragment.class.getSimpleName())
        .commit();
  }

  @Override
  protected View bindView() {
    // Reuses an existing binding; unBindView clears it, so the next call inflates a fresh one.
    if (binding == null) {
      binding = FragmentHolderBinding.inflate(getLayoutInflater());
    }
    return binding.getRoot();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // When the login screen started its own task and no fragment was pushed, back opens the
    // introduction screen instead of closing the task. In every other case the default behavior
    // pops the back stack or finishes.
    if (isTaskRoot() && getSupportFragmentManager().getBackStackEntryCount() == 0) {
      startActivity(new Intent(this, IntroductionActivity.class));
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onFragmentResult(Fragment f, Bundle result) {
    super.onFragmentResult(f, result);
    // The first true flag wins: a bundle with both result_login_success and result_start_set_email
    // goes home only.
    if (f instanceof LoginFragment && result != null) {
      if (result.getBoolean("result_login_success")) {
        goToHome();
      } else if (result.getBoolean("result_start_set_email")) {
        showRegisterEmail(
            result.getString("extra_phone_number"),
            result.getString("extra_email"),
            null,
            RegisterEmailFragment.RegistrationType.DEALER_APP);
      } else if (result.getBoolean("result_start_registration_using_number")) {
        showRegisterEmail(
            result.getString("extra_phone_number"),
            result.getString("extra_email"),
            result.getString("extra_otp"),
            RegisterEmailFragment.RegistrationType.SELF_CARE);
      } else if (result.getBoolean("result_forget_password")) {
        showForgotPassword(
            result.getString("extra_email"),
            result.getBoolean("result_is_terminated", false));
      } else if (result.getBoolean("result_set_password_flag")) {
        showSetPassword(
            result.getString("extra_email"),
            result.getString("extra_phone_number"));
      }
    } else if (f instanceof RegisterEmailFragment && result != null) {
      if (result.getBoolean(RegisterEmailFragment.RESULT_FINISHED_REGISTRATION)) {
        AnalyticsEvents2.logLoginEvent(
            "login",
            String.valueOf(UserSessionHelper.getUserId2()),
            LoginMethod.LOGIN_BY_EMAIL.getValue());
        boolean fromAuth = true;
        // The activity finishes only when the navigator reports that it moved on; otherwise it
        // stays open.
        if (SessionNavigator.navigateToNextScreen(
            this, SessionNavigator.getOnboardingFlowInfo(), fromAuth)) {
          finish();
        }
      }
      if (result.getBoolean(RegisterEmailFragment.RESULT_OK)) {
        startLogin(
            result.getString(RegisterEmailFragment.EXTRA_EMAIL_OR_NUMBER),
            result.getString(RegisterEmailFragment.EXTRA_PASSWORD));
      }
    } else if (f instanceof CreatePasswordFragment && result != null) {
      // The literal "result_ok" equals RegisterEmailFragment.RESULT_OK, and the credentials are
      // read with that class's extra keys.
      if (result.getBoolean("result_ok")) {
        startLogin(
            result.getString(RegisterEmailFragment.EXTRA_EMAIL_OR_NUMBER),
            result.getString(RegisterEmailFragment.EXTRA_PASSWORD));
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Set on every start, so returning from another screen restores the sign-in context for
    // analytics.
    FlowState.setFlow(OnboardingFlow.SELF_CARE);
    FlowState.setFeature(AppFeature.SIGNIN);
  }

  @Override
  protected void unBindView() {
    binding = null;
  }

  public void setupView() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    String emailOrNumber = getIntent().getStringExtra("arg.email.or.number");
    boolean usePassword = getIntent().getBooleanExtra("arg.use.password", false);
    // Adds the first fragment only when the container is empty, so after recreation the restored
    // fragment is kept.
    if (getSupportFragmentManager().findFragmentById(R.id.container_fragment) == null)
      getSupportFragmentManager()
          .beginTransaction()
          .add(
              R.id.container_fragment,
              LoginFragment.newInstanceWithEmail(emailOrNumber, usePassword),
              LoginFragment.class.getSimpleName())
          .commit();
  }
}
