/*
 * Hosts the content-service screen. createIntent packs plan details, a navigation screen name and
 * two flags into extras, readArguments unpacks them, and onCreate passes them to a
 * ContentServiceFragment shown with a fade. When that fragment reports a result, its bundle goes
 * back to the caller under result code 112 and the activity finishes.
 */
package sa.dalnevan.vm.ui.content_service.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ContentServiceStreamingBinding;

import java.util.ArrayList;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

import app.ui.contentservice.ContentServiceFragment;

public class ContentServiceStreamingActivity extends BaseActivity4 {

    private ContentServiceStreamingBinding binding;
    private ArrayList<PlanDetails> planDetails = null;
    private String navigationScreen;
    private boolean isOnboarding, isManageTitle;



    /**
     * If either boolean extra is missing it falls back to false; every key must match the one
     * createIntent writes.
     */
    private void readArguments() {
        if (getIntent() == null) return;
        planDetails = getIntent().getExtras().getParcelableArrayList("arg.content.service.plan_details");
        navigationScreen = getIntent().getExtras().getString("arg.navigation.screen");
        isOnboarding = getIntent().getExtras().getBoolean("arg.content.service.is_onboarding", false);
        isManageTitle = getIntent().getExtras().getBoolean("arg.manage.title", false);
    }

    private void showStreamingFragment() {
        showFragmentFade(ContentServiceFragment.newInstance(planDetails, navigationScreen, isOnboarding, isManageTitle));
    }


    /**
     * Writes each extra under the key readArguments reads. The plan list is stored as a parcelable
     * list.
     */
    public static Intent createIntent(
            Context context, boolean isManageTitle, ArrayList<PlanDetails> plansDetail, String navigationScreen, boolean isOnboarding) {
        Intent intent = new Intent(context, ContentServiceStreamingActivity.class);
        intent.putParcelableArrayListExtra("arg.content.service.plan_details", plansDetail);
        intent.putExtra("arg.content.service.is_onboarding", isOnboarding);
        intent.putExtra("arg.navigation.screen", navigationScreen);
        intent.putExtra("arg.manage.title", isManageTitle);
        return intent;
    }

    private void setupStreamingToolbar() {
        setTitle(getString(R.string.scr_3107_c_lbl_content_services));
        showUpNavigation();
    }

    @Override
    protected View bindView() {
        binding = ContentServiceStreamingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read before the fragment is created, because showStreamingFragment
        // builds it from these fields.
        readArguments();
        setupStreamingToolbar();
        showStreamingFragment();
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle bundle) {
        super.onFragmentResult(fragment, bundle);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(112, intent);
        finish();
    }

}
