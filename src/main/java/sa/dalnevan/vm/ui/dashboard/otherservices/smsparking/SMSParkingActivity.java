/*
 * Opens the SMS parking rates on a screen of their own. start launches it from a fragment.
 * onCreate places a SmsParkingFragment in the container on first creation only, and onStart shows
 * the back arrow each time the screen becomes visible.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.smsparking;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ContainerFragmentBinding;
import app.fragment.smsparking.SmsParkingFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.util.TransitionUtils;

/**
 * Hosts SmsParkingFragment, the SMS parking rates; the activity only supplies the container and
 * the back arrow.
 */
public class SMSParkingActivity extends BaseActivity4 {

    private ContainerFragmentBinding binding;

    public static void start(Fragment fragment) {
        // requireContext throws when the fragment is not attached, so call this only from an
        // attached fragment.
        fragment.startActivity(new Intent(fragment.requireContext(), SMSParkingActivity.class));
    }

    @Override
    public String getScreenTitle() {
        // The fragment shows its own content; no title
        return "";
    }

    @Override
    protected View bindView() {
        binding = ContainerFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.getForwardTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager restores the fragment itself; adding it again here
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_fragment, SmsParkingFragment.newInstance(), SmsParkingFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        showBackArrow();
    }

    @Override
    protected void unBindView() {
        // Drops the reference to the inflated views once the base class unbinds them.
        this.binding = null;
    }
}
