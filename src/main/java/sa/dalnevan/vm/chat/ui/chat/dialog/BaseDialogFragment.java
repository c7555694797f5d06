/*
 * Base for dialog fragments hosted by a BaseActivity. On attach it registers with the activity for
 * activity results and back presses when the subclass's notify hooks say so; on detach it removes
 * itself and drops the activity. Views come from the bindView hook and are released through
 * unBindView, and onFirstLaunch runs once for a freshly created fragment. The window gets no
 * title, an animation style and bottom gravity at creation, a dim and a transparent background on
 * each start, and optional full-screen or centered sizing.
 */
package sa.dalnevan.vm.chat.ui.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.activity.BaseActivity;
import sa.dalnevan.vm.chat.protocol.ActivityResultCallback;
import sa.dalnevan.vm.chat.protocol.OnBackPressedFragment;

public abstract class BaseDialogFragment extends DialogFragment implements ActivityResultCallback, OnBackPressedFragment {

    protected static final String ARG_INITIALIZATION = "arg_initialization";
    private boolean started;
    protected BaseActivity baseActivity;
    protected boolean isJustCreated = false;

    /**
     * Sizes the window to 90% of the display width with wrapped height, centered; a 1080-pixel
     * display gives (int)(1080 * 0.9) = 972. Each null check returns early and leaves the window
     * as it was.
     */
    private void adjustDialog() {
        if (getDialog() == null)
            return;
        Window window = getDialog().getWindow();
        Point size = new Point();
        if (window == null)
            return;
        if (window.getWindowManager() == null)
            return;
        window.getWindowManager().getDefaultDisplay().getSize(size);
        window.setLayout((int) (size.x * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.CENTER);
    }

    /**
     * Called on detach. It removes the fragment from both activity lists whatever the hooks
     * returned, then drops the reference.
     */
    private void cleanup() {
        if (baseActivity != null) {
            baseActivity.removeOnActivityResultFragment(this);
            baseActivity.removeOnBackPressedFragment(this);
        }
        baseActivity = null;
    }

    /**
     * Subclasses return true to have onResume apply adjustDialog each time the dialog resumes.
     */
    public boolean adjustWindow() {
        return false;
    }

    @Nullable
    protected View bindView() {
        return null;
    }

    /**
     * Helper that clears translucent status and draws the status bar in the primary background
     * color. It also makes the window fill the screen, and returns the window, or null when the
     * dialog has none.
     */
    protected Window getFullScreenDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.color_background_primary));
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return window;
    }

    @Nullable
    protected View getProgress() {
        return null;
    }

    protected int getTitleResId() {
        return -1;
    }

    protected boolean isFullScreen() {
        return false;
    }

    /**
     * True only while the host activity exists and is neither finishing nor destroyed.
     */
    public boolean isHolderActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    /**
     * True between onStart and onStop.
     */
    protected boolean isStarted() {
        return started;
    }

    protected boolean notifyBackKeyClicks() {
        return false;
    }

    protected boolean notifyOnActivityResult() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The notify hooks are read only here, so a subclass must give its final answer from
        // notifyOnActivityResult and notifyBackKeyClicks by attach time.
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
            if (notifyOnActivityResult())
                baseActivity.addOnActivityResultFragment(this);
            if (notifyBackKeyClicks())
                baseActivity.addOnBackPressedFragment(this);
        } else
            throw new RuntimeException("BaseFragment can only be attached to BaseActivity!");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks a fresh creation so onCreateView can run onFirstLaunch once.
        isJustCreated = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The no-title feature is requested while the dialog is built, before any content is
            // set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getAttributes().windowAnimations = R.style.VirginTheme_DialogAnimation;
            // Bottom gravity that fills the width. adjustDialog later recenters the window when
            // adjustWindow returns true.
            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = bindView();
        // A fragment restored from saved state skips onFirstLaunch. The flag is cleared so that a
        // later recreation of the view does not repeat the call.
        if (isJustCreated && savedInstanceState == null) {
            isJustCreated = false;
            onFirstLaunch();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so subclasses can release their view bindings once the view is gone.
        unBindView();
    }


    @Override
    public void onDetach() {
        cleanup();
        super.onDetach();
    }

    protected void onFirstLaunch() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adjustWindow())
            adjustDialog();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Dims whatever lies behind the dialog by 0.6 on every start. The transparent
            // background leaves only the content view drawn.
            params.dimAmount = 0.6f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Full-screen subclasses get match-parent width and height here, replacing the
            // window's earlier size.
            if (isFullScreen()) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void unBindView() {
    }
}
