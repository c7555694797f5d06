package sa.dalnevan.vm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;
import app.login.CreatePasswordFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;

/**
 * Lets a customer without a password set one for the account of a number (HomeActivity and
 * ProfileActivity open it when the password status says none is set). Hosts CreatePasswordFragment,
 * which confirms the number with a one-time code and sets the password; once it reports
 * result_ok this screen answers RESULT_OK. Leaving it any other way answers RESULT_CANCELED.
 */
public class SetPasswordByNumberActivity extends BaseActivity4 {

    private static final String EXTRA_NUMBER_DETAILS = "extra_number_details";

    FragmentHolderBinding binding;

    public static Intent createIntent(Context context, @Nullable NumberDetails numberDetails) {
        Intent intent = new Intent(context, SetPasswordByNumberActivity.class);
        intent.putExtra(EXTRA_NUMBER_DETAILS, numberDetails);
        return intent;
    }

    private void setupView() {
        showBackArrow();
        NumberDetails numberDetails = getIntent().getParcelableExtra(EXTRA_NUMBER_DETAILS);
        String email = numberDetails != null ? numberDetails.getEmail() : null;
        String number = numberDetails != null ? numberDetails.getNumber() : null;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment, CreatePasswordFragment.newInstance(email, number, false), CreatePasswordFragment.class.getSimpleName())
                .commit();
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
        // On restore the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            setupView();
        } else {
            showBackArrow();
        }
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        if (fragment instanceof CreatePasswordFragment && data != null && data.getBoolean("result_ok")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }
}
