package sa.dalnevan.vm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import callbacks2.ActivityResultListener;
import callbacks2.BackPressListener;
import callbacks2.FragmentResultListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.util.PermissionRequester;

/**
 * Base of every activity: the content view comes from bindView, fragments register here for
 * activity results, back presses and results of other fragments, and the fragment container is
 * R.id.container_fragment.
 */
public abstract class BaseActivity2 extends AppCompatActivity implements FragmentResultListener {

    private static WeakReference<BaseActivity2> instance = new WeakReference<>(null);

    private final List<ActivityResultListener> activityResultListeners = new ArrayList<>();
    private final List<BackPressListener> backPressHandlers = new ArrayList<>();
    private final List<String> screenTags = new ArrayList<>();
    private PermissionRequester helper;
    private boolean firstLaunch;

    /**
     * The activity that was created or resumed last, or null once it is gone.
     */
    public static BaseActivity2 getInstance() {
        return instance.get();
    }

    /**
     * The content view of the activity; null leaves the content unset.
     */
    protected View bindView() {
        return null;
    }

    /**
     * Releases the views bound in bindView.
     */
    protected void unBindView() {
    }

    /**
     * The view that holds the screen's content (its fragment container), or null when the screen
     * has none; setupActivity keeps it clear of the navigation bar.
     */
    protected View getContainerView() {
        return null;
    }

    /**
     * The screen's floating action menu, or null when it shows none; setupActivity keeps it above
     * the navigation bar.
     */
    protected View getFabMenuView() {
        return null;
    }

    /**
     * Fits the screen's container and floating action menu to the system bars: the container is
     * padded by the navigation bar's height and the menu lifted above it, each time the window's
     * insets change.
     */
    protected void setupActivity(Activity activity) {
        View containerView = getContainerView();
        if (containerView != null) {
            int bottom = containerView.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(containerView, (view, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom + bars.bottom);
                return insets;
            });
        }
        View fabMenuView = getFabMenuView();
        if (fabMenuView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(fabMenuView, (view, insets) -> {
                view.setTranslationY(-insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            });
        }
        ViewCompat.requestApplyInsets(activity.getWindow().getDecorView());
    }

    /**
     * True for a screen that draws under a transparent status bar.
     */
    public boolean hasTransparentStatusBar() {
        return false;
    }

    /**
     * The app's language changed to the given one while this screen was shown.
     */
    public void onLocaleChanged(String locale) {
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    public String getScreenTitle() {
        return null;
    }

    public String getTitleText() {
        return getScreenTitle();
    }

    public String getSubtitle() {
        return null;
    }

    /**
     * Animations (enter, exit) played when the activity finishes; null keeps the default ones.
     */
    protected Pair<Integer, Integer> exitTransition() {
        return null;
    }

    /**
     * Called from onCreate the first time the activity is created (not after a recreation).
     */
    protected void onFirstLaunch() {
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public PermissionRequester getHelper() {
        if (helper == null) {
            helper = new PermissionRequester(this, new ViewModelProvider(this, ServiceProvider.getInstance()).get(DefaultBaseViewModel.class));
        }
        return helper;
    }

    public PermissionRequester getPermissionManager() {
        return getHelper();
    }

    public PermissionRequester getPermissionHandler() {
        return getHelper();
    }

    public PermissionRequester getPermissionRequester() {
        return getHelper();
    }

    /**
     * The parcelable extra of the starting intent under key, or null when it is absent or of
     * another class.
     */
    @Nullable
    protected <T> T readParcelableExtra(String key, Class<T> clazz) {
        return getIntent() == null ? null : readParcelableFromBundle(getIntent().getExtras(), key, clazz);
    }

    /**
     * The parcelable under key in the bundle, or null when the bundle or value is absent or of
     * another class.
     */
    @Nullable
    protected <T> T readParcelableFromBundle(@Nullable Bundle bundle, String key, Class<T> clazz) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.getParcelable(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    @Nullable
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        if (!activityResultListeners.contains(listener)) {
            activityResultListeners.add(listener);
        }
    }

    public void setOnActivityResultListener(ActivityResultListener listener) {
        addActivityResultListener(listener);
    }

    public void removeActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    public void addBackPressHandler(BackPressListener handler) {
        if (!backPressHandlers.contains(handler)) {
            backPressHandlers.add(handler);
        }
    }

    public void removeBackPressHandler(BackPressListener handler) {
        backPressHandlers.remove(handler);
    }

    public void addScreenTag(String tag) {
        screenTags.add(tag);
    }

    public void removeScreenTag(String tag) {
        screenTags.remove(tag);
    }

    public List<String> getScreenTags() {
        return screenTags;
    }

    /**
     * A child screen (a fragment shown inside another one) came up or went away: the toolbar is
     * refreshed for it.
     */
    public void onChildScreenAttached() {
        refreshToolbar();
    }

    public void onChildScreenDetached() {
        refreshToolbar();
    }

    /**
     * The layout's toolbar (R.id.toolbar), or null when the screen has none.
     */
    @Nullable
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    public void refreshToolbar() {
        if (getSupportActionBar() != null) {
            String title = getScreenTitle();
            if (title != null) {
                getSupportActionBar().setTitle(title);
            }
            getSupportActionBar().setSubtitle(getSubtitle());
        }
        invalidateOptionsMenu();
    }

    /**
     * Results that a fragment sends without a listener of its own end up here.
     */
    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
    }

    public void clearBackStack() {
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
        firstLaunch = savedInstanceState == null;
        View view = bindView();
        if (view != null) {
            setContentView(view);
        }
        if (firstLaunch) {
            onFirstLaunch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBindView();
        if (instance.get() == this) {
            instance.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultListener listener : new ArrayList<>(activityResultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The fragments that asked for back presses get them first, the last registered first; the
     * first one that handles it stops the activity's own handling.
     */
    @Override
    public void onBackPressed() {
        for (int i = backPressHandlers.size() - 1; i >= 0; i--) {
            if (backPressHandlers.get(i).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        Pair<Integer, Integer> transition = exitTransition();
        if (transition != null) {
            overridePendingTransition(transition.first, transition.second);
        }
    }
}
