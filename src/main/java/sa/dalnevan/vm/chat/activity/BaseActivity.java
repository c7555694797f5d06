package sa.dalnevan.vm.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.protocol.ActivityResultCallback;
import sa.dalnevan.vm.chat.protocol.OnBackPressedFragment;
import sa.dalnevan.vm.chat.protocol.OnFragmentResultListener;
import sa.dalnevan.vm.chat.protocol.ToolbarProvider;

/**
 * Base of the chat module's activities: the content view comes from bindView, its R.id.toolbar
 * becomes the action bar, and the fragments that ask for it get activity results and back presses.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnFragmentResultListener, ToolbarProvider {

    private final List<ActivityResultCallback> activityResultFragments = new ArrayList<>();
    private final List<OnBackPressedFragment> backPressedFragments = new ArrayList<>();

    /**
     * The content view of the activity; null leaves the content unset.
     */
    @Nullable
    protected View bindView() {
        return null;
    }

    /**
     * Releases the views bound in bindView.
     */
    protected void unBindView() {
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Nullable
    @Override
    public Toolbar getToolbar() {
        View toolbar = findViewById(R.id.toolbar);
        return toolbar instanceof Toolbar ? (Toolbar) toolbar : null;
    }

    public void addOnActivityResultFragment(ActivityResultCallback fragment) {
        if (!activityResultFragments.contains(fragment)) {
            activityResultFragments.add(fragment);
        }
    }

    public void removeOnActivityResultFragment(ActivityResultCallback fragment) {
        activityResultFragments.remove(fragment);
    }

    public void addOnBackPressedFragment(OnBackPressedFragment fragment) {
        if (!backPressedFragments.contains(fragment)) {
            backPressedFragments.add(fragment);
        }
    }

    public void removeOnBackPressedFragment(OnBackPressedFragment fragment) {
        backPressedFragments.remove(fragment);
    }

    /**
     * Results that a fragment sends without a listener of its own end up here.
     */
    @Override
    public void onFragmentResult(Fragment fragment, Bundle arguments) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = bindView();
        if (view != null) {
            setContentView(view);
            Toolbar toolbar = getToolbar();
            if (toolbar != null && getSupportActionBar() == null) {
                setSupportActionBar(toolbar);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultCallback fragment : new ArrayList<>(activityResultFragments)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The fragments that asked for back presses get them first, the last registered first; the
     * first one that handles it stops the activity's own handling.
     */
    @Override
    public void onBackPressed() {
        for (int i = backPressedFragments.size() - 1; i >= 0; i--) {
            if (backPressedFragments.get(i).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
