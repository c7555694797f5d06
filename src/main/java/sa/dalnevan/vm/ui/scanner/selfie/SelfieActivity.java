/*
 * Hosts the selfie camera screen. onCreate places a camera fragment in the layout's fragment
 * container, and when that fragment delivers a result the activity reports success to its caller
 * and closes.
 */
package sa.dalnevan.vm.ui.scanner.selfie;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;
import app.verification.SelfieCameraFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseBindingActivity;

public    class SelfieActivity   extends   BaseBindingActivity {
  @Override public String getScreenTitle() {
    return null;
  }
	private FragmentHolderBinding binding;
	
	/**
	 * Inflates the holder layout and keeps the binding until unBindView clears it.
	 */
	@Override protected View bindView() {
		return (binding = FragmentHolderBinding.inflate(getLayoutInflater())).getRoot();
	}
	
	@Override protected void unBindView() {
		binding = null;
	}
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupView();
  }
  @Override public void onStart() {
    super.onStart();
  }
  @Override public void onStop() {
    super.onStop();
  }

  /**
   * Any result from a child fragment, whatever its contents, ends the screen with RESULT_OK. The
   * fragment's result bundle is not passed on to the caller.
   */
  @Override public void onFragmentResult(Fragment fragment, Bundle result) {
    super.onFragmentResult(fragment, result);
    setResult(Activity.RESULT_OK);
    finish();
  }

  private void setupView() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    setTitle("TITLE");
    // replace swaps out any fragment already in the container. The tag is the fragment's simple
    // class name, so the fragment can be found again by that tag.
    getSupportFragmentManager().beginTransaction()
        .replace(
        R.id.container_fragment, SelfieCameraFragment.newInstance(),
        SelfieCameraFragment.class.getSimpleName()
      ).commit();
  }
}
