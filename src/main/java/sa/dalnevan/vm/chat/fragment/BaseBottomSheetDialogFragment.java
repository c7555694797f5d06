package sa.dalnevan.vm.chat.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom Sheet Dialog Fragment Class
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Get the Windows Height
     *
     * @param context the hosting activity
     * @return the window height in pixels
     */
    protected static int getWindowHeight(Context context) {
        // The context must be an Activity, or the cast throws. The result is the default display's
        // height in pixels, for example 2400 on a 1080x2400 screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * If you want to have animation make overridable
     */
    public void beginAnimation() {
        try {
            // Any failure, such as a detached fragment with no context, is printed and ignored, so
            // a skipped animation never interrupts the caller.
            TransitionManager.beginDelayedTransition((ViewGroup) ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * If you want to have animation make overridable
     */
    public void beginAnimation(AutoTransition transition) {
        try {
            TransitionManager.beginDelayedTransition((ViewGroup) ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content), transition);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If you want to have animation make overridable
     */
    public void beginAnimation(ViewGroup viewGroup) {
        // Unlike the other overloads, this one has no try block, so an exception reaches the
        // caller.
        TransitionManager.beginDelayedTransition(viewGroup);
    }

    /**
     * If this method return true, means we need to disable the drag sheet functionality and implicitly not allow
     * to hide while tapping on outside of the bottom sheet
     *
     * @return boolean
     */
    protected boolean disableDragNOutsideTouch() {
        return false;
    }

    /**
     * Overridable view, this abstract class do not create any view for first time, and also null is default
     * view we pass when bindView is null. So make sure to override when you need to use bottom sheet fragment
     *
     * @return the root view of the sheet
     */
    protected View bindView() {
        return null;
    }

    /**
     * Whether the bottom sheet can be dragged
     *
     * @return boolean
     */
    protected boolean getDraggable() {
        return true;
    }


    /**
     * Whether the bottom sheet should be expanded fully once its view is laid out.
     *
     * @return boolean
     */
    protected boolean needToExpandFull() {
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet is cancelable by default. Outside taps are blocked only by the full-expand
        // path in onViewCreated.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // This runs on every show, once the dialog's sheet container exists and can be looked up.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            // setup full height programmatically
            setupFullHeight(d);

            // setup bottom sheet behavior
            final BottomSheetBehavior<FrameLayout> bottomSheetBehavior = d.getBehavior();
            bottomSheetBehavior.setHideable(true);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If bindView is not overridden, this returns null and the sheet has no content view.
        return bindView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unBindView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needToExpandFull()) {
            // This waits for the first layout pass so the dialog's sheet is in place. The listener
            // removes itself, so expansion runs only once per view.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

                        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                        behavior.setDraggable(getDraggable());
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                        if (disableDragNOutsideTouch()) {
                            // Dropping the scrim's click listener stops outside taps from
                            // cancelling. Skipping the collapsed state makes a downward swipe hide
                            // the sheet in one step.
                            dialog.findViewById(sa.dalnevan.vm.chat.R.id.touch_outside).setOnClickListener(null);
                            behavior.setSkipCollapsed(true);
                        }
                    } catch (Exception e) {
                        // A missing dialog or sheet leaves the sheet in its default state rather
                        // than crashing.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * If no abstract methods mentioned then do nothing on destroying view
     */
    protected void unBindView() {

    }

    /**
     * This is where we decide on the height
     *
     * @param d the dialog being shown
     */
    protected void setupFullHeight(BottomSheetDialog d) {
        // Both the sheet height and its peek height are set to the window height, so the sheet
        // opens at full height. For example, a 2400 px window gives height 2400 and peek 2400. If
        // the layout params are null, only the peek changes.
        FrameLayout bottomSheet = d.findViewById(sa.dalnevan.vm.chat.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = getWindowHeight(getContext());
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        behavior.setPeekHeight(windowHeight);
    }

    /**
     * Start activity for result
     *
     * @param intent      the intent to start
     * @param requestCode the request code for the result
     */
    public void startActivity(Intent intent, int requestCode) {
        // This only forwards to startActivityForResult, keeping the requestCode unchanged.
        startActivityForResult(intent, requestCode);
    }

    public void transparentBottomSheet(View view) {
        // The view's parent is the sheet container, so the view must already be attached. The tint
        // and colour are both cleared so the sheet's default background does not show behind the
        // content.
        View parent = (View) view.getParent();
        parent.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        parent.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

}
