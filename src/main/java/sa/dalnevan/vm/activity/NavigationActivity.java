package sa.dalnevan.vm.activity;

import android.content.Intent;

import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;

/**
 * An activity that can take the user back to the home screen.
 */
public abstract class NavigationActivity extends BaseActivity4 {

    /**
     * Brings the home screen back to the front, closing the screens above it.
     */
    public void navigateHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
