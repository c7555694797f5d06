/*
 * Hosts the password change flow in one fragment container. Opened with newIntent, it shows the
 * ChangePasswordFragment form. Opened with newSuccessIntent, it starts directly on a
 * PasswordChangedFragment created with true. When the form fragment reports success through
 * onFragmentResult, the container is replaced, with a slide animation, by a
 * PasswordChangedFragment created with false.
 */
package sa.dalnevan.vm.ui.changepassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import app.password.ChangePasswordFragment;
import app.password.PasswordChangedFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;

public class ChangePasswordActivity extends BaseActivity4 {

    FragmentHolderBinding binding;

    /**
     * Read from the "arg.success.view" extra in onCreate. It is false unless the screen was opened
     * through newSuccessIntent with true.
     */
    private boolean isSuccessView;

    public static Intent newIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    public static Intent newSuccessIntent(Context context, boolean isForcePasswordChange) {
        Intent i = new Intent(context, ChangePasswordActivity.class);
        i.putExtra("arg.success.view", isForcePasswordChange);
        return i;
    }

    private void setupView() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        if (!isSuccessView) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_fragment, ChangePasswordFragment.newInstance(), ChangePasswordFragment.class.getSimpleName())
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_fragment, PasswordChangedFragment.newInstance(true), PasswordChangedFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    protected View bindView() {
        // Inflates only once, so repeated calls return the same root view.
        if (binding == null)
            binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSuccessView = getIntent().getBooleanExtra("arg.success.view", false);
        // On recreation the fragment manager restores the fragment already in the container, so
        // only the action bar is set up again.
        if (savedInstanceState == null) {
            setupView();
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("");
        }
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        // A missing key counts as failure, so only an explicit true switches to the success
        // fragment.
        if (data.getBoolean("result.changed.password.success", false)) {
            replaceFragmentSlideAnimated(PasswordChangedFragment.newInstance(false), false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setupView();
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }

}
