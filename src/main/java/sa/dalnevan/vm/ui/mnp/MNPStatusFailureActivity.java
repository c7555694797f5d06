/*
 * Shows MnpProcessFragment in Activation mode inside a plain fragment holder. The screen closes
 * when that fragment sends a result with "flag_finish_activity" set to true.
 */
package sa.dalnevan.vm.ui.mnp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import sa.dalnevan.vm.activity.BaseActivity4;

import app.mnp2.MnpProcessFragment;

import app.process.ProcessType;

public class MNPStatusFailureActivity extends BaseActivity4 {

    private FragmentHolderBinding binding;

    @Override
    protected View bindView() {
        binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one again would stack a duplicate.
        if (savedInstanceState == null) {
            MnpProcessFragment fragment = MnpProcessFragment.newInstance(ProcessType.Activation);

            addFragment(fragment, true);
        }
    }

    private void setupView() {
        initToolbar();
    }


    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        // A missing flag reads as false and leaves the screen open.
        if (data.getBoolean("flag_finish_activity", false))
            finish();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
