/*
 * Lets the user choose a new password after verification. The verification code and email come
 * from the launch intent and are passed to NewPasswordFragment, which is added once per tag. When
 * that fragment reports result_ok, the activity starts the app again in a new, cleared task and
 * then finishes itself. The new task opens at the splash screen when the SIM is activated and the
 * session was cleared, and at login when the SIM is not activated.
 */
package sa.dalnevan.vm.ui.changepassword.setpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import app.elvelix.SessionNavigator;

import app.password2.NewPasswordFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.dalnevan.vm.ui.splash.SplashActivity;
import sa.dalnevan.vm.util.UserSessionHelper;

public class SetPasswordActivity extends BaseActivity4 {
    /**
     * Set from the intent in onCreate before setupView, which reads both fields to build the
     * fragment.
     */
    protected String verificationCode;
    protected String email;
    FragmentHolderBinding binding;

    public static Intent newIntent(Activity activity, String verificationCode, String email) {
        Intent i = new Intent(activity, SetPasswordActivity.class);
        i.putExtra("extra_verification_code", verificationCode);
        i.putExtra("extra_email", email);
        return i;
    }

    private void setupView() {
        showBackArrow();
        // A fragment restored after recreation already holds its arguments, so nothing is added
        // again.
        if (getSupportFragmentManager().findFragmentByTag(NewPasswordFragment.class.getSimpleName()) != null)
            return;
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fragment, NewPasswordFragment.newInstance(verificationCode, email), NewPasswordFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    protected View bindView() {
        if (binding == null)
            binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verificationCode = getIntent().getStringExtra("extra_verification_code");
        email = getIntent().getStringExtra("extra_email");
        setupView();
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        // Results from other fragments, a null bundle, or a missing or false result_ok flag are
        // ignored.
        if (fragment instanceof NewPasswordFragment && data != null && data.getBoolean("result_ok")) {
            Intent i;
            if (SessionNavigator.isSimActivated()) {
                // If clearSession returns false, no screen is started, but the finish call below
                // still closes this activity.
                if (UserSessionHelper.clearSession(false)) {
                    i = SplashActivity.intentFactory.createIntent(this);
                    // NEW_TASK together with CLEAR_TASK discards the existing back stack, so back
                    // cannot return to the password screens.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            } else {
                i = new Intent(this, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
            finish();
        }
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }
}
