/*
 * Hosts the reset password screen in one fragment container. The email and terminated flag from
 * the launch intent are passed to ResetPasswordFragment, which is added only when no fragment with
 * its tag exists yet. Back navigation first unwinds the fragment back stack before it leaves the
 * activity.
 */
package sa.dalnevan.vm.ui.changepassword.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.FragmentHolderBinding;

import resetpassword.ResetPasswordFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;

public class ResetPasswordActivity extends BaseActivity3 {
    FragmentHolderBinding binding;

    /**
     * These keys must match the ones setupView reads. There, a missing terminated flag falls back
     * to false and a missing email is null.
     */
    public static Intent newIntent(Context context, String email, boolean isTerminated) {
        Intent i = new Intent(context, ResetPasswordActivity.class);
        i.putExtra("extra_email", email);
        i.putExtra("arg.is.terminated", isTerminated);
        return i;
    }

    @Override
    protected View bindView() {
        if (binding == null)
            binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns true only when an entry was popped, so back leaves the
        // activity only once the stack is empty.
        if (getSupportFragmentManager().popBackStackImmediate()){
            return;
        }
        super.onBackPressed();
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

    public void setupView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        boolean isTerminated = getIntent().getBooleanExtra("arg.is.terminated", false);
        String email = getIntent().getStringExtra("extra_email");
        // The tag lookup stops a recreated activity, whose fragment the fragment manager has
        // restored, from adding a second copy.
        if (getSupportFragmentManager().findFragmentByTag(ResetPasswordFragment.class.getSimpleName()) == null)
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fragment, ResetPasswordFragment.newInstance(email, isTerminated), ResetPasswordFragment.class.getSimpleName())
                .commit();
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }

}
