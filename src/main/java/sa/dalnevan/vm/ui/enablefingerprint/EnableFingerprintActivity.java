/*
 * Hosts EnableFingerprintFragment in a plain holder layout and finishes with RESULT_OK when the
 * fragment reports, through its Listener interface, that fingerprint login was enabled. The
 * fragment casts its context to that Listener in onAttach, so this activity must keep implementing
 * it. Leaving any other way gives the caller no RESULT_OK.
 */
package sa.dalnevan.vm.ui.enablefingerprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.FragmentHolderBinding;

import sa.dalnevan.vm.activity.BaseActivity3;

public class EnableFingerprintActivity extends BaseActivity3 implements EnableFingerprintFragment.Listener {
    private FragmentHolderBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, EnableFingerprintActivity.class);
    }

    private void setupView() {
        setupHomeButton();
        showFragmentFade(EnableFingerprintFragment.newInstance());
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onFingerprintEnabled() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected View bindView() {
        binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
