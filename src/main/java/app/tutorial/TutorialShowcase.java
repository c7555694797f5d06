/*
 * Lays a tutorial spotlight over an activity: a full-screen container holding a tinted overlay, a
 * tutorial card and an optional hand hint sits above the activity content, hidden and transparent
 * until shown. Callers chain create, card content, highlight(id, position) and show on the
 * Highlight, then finish, which fades the container in. The hole and the highlight view are built
 * on the target's next pre-draw pass, so style options set right after show still apply. A click
 * on the container fades it out, detaches it, then notifies the dismiss listener.
 */
package app.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.tutorial.hole.HoleRect;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TutorialShowcase {

    private boolean fitsSystemWindows = false;
    private ShowcaseOverlay overlay;
    private TutorialCardView card;
    private FrameLayout container;
    private SharedPreferences preferences;
    private DismissListener dismissListener;

    private TutorialShowcase(@NonNull Activity activity) {

        preferences = activity.getSharedPreferences("fmksa_SHARED_TUTO", Context.MODE_PRIVATE);

        container = new FrameLayout(activity);
        // isShowing finds the container in an activity by this fixed id.
        container.setId(R.id.tuto_showcase_container);

        overlay = new ShowcaseOverlay(activity);
        overlay.setId(View.generateViewId());

        card = new TutorialCardView(activity);
        card.setId(R.id.tuto_card_view);
        card.setElevation(6.0F);

        final Window window = activity.getWindow();
        if (window != null) {
            final ViewGroup decorView = (ViewGroup) window.getDecorView(); // current window decorview
            if (decorView != null) {

                final ViewGroup contentView = decorView.findViewById(android.R.id.content);  // current content view
                if (contentView != null) {
                    // As the last child of the content view, the container is drawn above the
                    // existing layout and fills it.
                    contentView.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    container.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // checks if we have to handle the adjustment for toolbar spacing with fits system window flag
                    final View content = contentView.getChildAt(0);
                    // Child 0 is the layout that was already in the content view, since the
                    // container was appended after it. This flag later decides whether highlights
                    // skip the status-bar correction.
                    fitsSystemWindows = content != null && content.getFitsSystemWindows();
                }
            }
        }

        // The card is added after the overlay so it draws above it. This happens even when no
        // content view was found, in which case the container stays detached.
        container.addView(card,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setVisibility(View.GONE);
        ViewCompat.setAlpha(container, 0);
    }

    @Nullable
    private View findTargetView(@IdRes int targetId) {
        final Context context = overlay.getContext();
        // The overlay was created with the activity, so this lookup searches the whole activity.
        // Any other context, or an id that is not found, yields null.
        if (context instanceof Activity) {
            return ((Activity) context).findViewById(targetId);
        }
        return null;
    }

    @NonNull
    public static TutorialShowcase create(@NonNull Activity activity) {
        return new TutorialShowcase(activity);
    }

    public static boolean isShowing(Activity activity) {
        if(activity == null) return false;

        final View container = activity.findViewById(R.id.tuto_showcase_container);
        LogUtils.logErrorWithTag("bla",(container != null && container.getVisibility() == View.VISIBLE) + "test");
        // True only while the container is attached to this activity and visible. It stays true
        // during the dismiss fade and becomes false once the container is removed.
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {

        final Resources resources = container.getResources();
        final int animationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime);

        final ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat
                .animate(container)
                .alpha(0)
                .setDuration(animationDuration);

        // When the fade ends, the animated view, which is the container, is detached along with
        // the overlay, card, highlights and hint. Calling show afterwards does not re-attach it.
        // The listener runs only after this removal.
        viewPropertyAnimatorCompat.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                super.onAnimationEnd(view);
                // remove showcase from parent
                final ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                if(dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });

        viewPropertyAnimatorCompat.start();

    }

    /**
     * Spotlights one target: it draws a padded hole around the target in the overlay, places a
     * scaled plain View over it, and positions the card relative to it according to position.
     */
    public static class Highlight {

        private final TutorialShowcase showcase;
        private final View target;
        private final HighlightStyle style;
        private final boolean ignoreStatusBar;
        private final int position;

        public Highlight(TutorialShowcase showcase, View target, boolean ignoreStatusBar, int position) {
            this.showcase = showcase;
            this.target = target;
            this.style = new HighlightStyle();
            this.ignoreStatusBar = ignoreStatusBar;
            this.position = position;
        }

        private void layoutHighlight(Rect targetRect, @Nullable View.OnClickListener listener, float sizeScale) {
            // Create a new view based on layout parameter
            final View targetHighlight = new View(target.getContext());

            // Add a margin so the highlight will be bigger (Focused view)
            final int width = (int) (targetRect.width() * sizeScale);
            final int height = (int) (targetRect.height() * sizeScale);
            // Scaling grows the box around its centre. A 100x40 target at scale 1.1 becomes
            // 110x44, with x moved left by (110-100)/2 = 5 and y moved up by 2 plus the status-bar
            // height.
            final int x = targetRect.left - (width - targetRect.width()) / 2;
            final int y = targetRect.top - (height - targetRect.height()) / 2 - getStatusBarHeight();

            targetHighlight.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
            ViewCompat.setTranslationY(targetHighlight, (float) y);
            ViewCompat.setTranslationX(targetHighlight, (float) x);

            // Attach listener to the new view
            if (listener != null) {
                targetHighlight.setOnClickListener(listener);
            }
            // Centres the card horizontally, using the container and card widths as measured at
            // this moment.
            final int lblX = (showcase.container.getWidth() / 2) - (showcase.card.getWidth() / 2);
            showcase.card.setTranslationX(lblX);
            final float lblY = calculateCardY(y, height, sizeScale);
            showcase.card.setTranslationY(lblY);

            // Add it to the container
            showcase.container.addView(targetHighlight);

            showcase.container.invalidate();
        }

        private void drawOverlay(float sizeScale) {
            // Get holeRect, the top coordinate needs to be the
            // top - statusBarHeight because the target is not taking account of the status bar height
            final Rect targetRect = new Rect();
            // This runs from the pre-draw callback, so the target already has its laid-out
            // position.
            target.getGlobalVisibleRect(targetRect);
            final int margin = 40;

            final int x = targetRect.left - margin;
            final int y = targetRect.top - getStatusBarHeight() - margin;
            final int w = targetRect.width() + 2 * margin;
            final int h = targetRect.height() + 2 * margin;
            // The hole pads the target by 40 px on each side. A target at left 20, top 200, sized
            // 100x40, with a 24 px status bar, gives a hole at (-20, 136) sized 180x120.
            final HoleRect hole = new HoleRect(x, y, w, h);
            // The style is read here at pre-draw time, which is why setRounded and setOffset still
            // apply when called after show.
            hole.setRounded(style.rounded);
            showcase.overlay.addHole(hole);

            // Adds back the highlighted object
            layoutHighlight(targetRect, style.clickListener,sizeScale);

            // reDraw the overlay
            showcase.overlay.postInvalidate();
        }

        private float calculateCardY(int y, int height, float sizeScale) {
            float posY;
            // Position 0 puts the card above the highlight, 1 and any unknown value (through the
            // default fall-through) put it below, and 2 centres it on the highlight's top edge.
            // The offset moves the card up for 0 and 2 and down for 1. For example, y 170, height
            // 44, a 24 px status bar and offset 0 give 170 + 44 + 24 = 238 for position 1.
            switch (position) {
                case 0:
                    posY = y - showcase.card.getHeight() - getStatusBarHeight() - style.offset;
                    break;
                default:
                case 1:
                    posY = y + height + getStatusBarHeight() + style.offset;
                    break;
                case 2:
                    posY = y - (showcase.card.getHeight() / 2f) - style.offset;
                    break;
            }
            return posY;
        }

        private int getStatusBarHeight() {
            int result = 0;
            if (!ignoreStatusBar) {
                final Resources resources = target.getContext().getResources();
                // Looks up the platform dimen by name. The result is 0 when the status bar is
                // ignored or the resource id is not found.
                final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = resources.getDimensionPixelSize(resourceId);
                }
            }
            return result;
        }

        public HighlightOptions show() {
            return showScaled(1.1f);
        }

        public HighlightOptions showScaled(float sizeScale) {
            // Draw an overlay around the target widget
            if (target != null) {
                final ViewTreeObserver vto2 = target.getViewTreeObserver();
                // Work is deferred to the next pre-draw so the target has real bounds. The
                // listener removes itself, so the overlay is built only once. Returning false
                // cancels that frame, and the postInvalidate in drawOverlay requests the next one
                // with the new hole.
                vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        drawOverlay(sizeScale);
                        target.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
            }
            // Options are returned even for a null target; in that case no hole or highlight view
            // is ever added.
            return new HighlightOptions(this);
        }

        public TutorialShowcase finish() {
            return showcase.show();
        }
    }

    public static class HighlightBase {

        protected final Highlight highlight;

        public HighlightBase(Highlight highlight) {
            this.highlight = highlight;
        }

        public TutorialShowcase finish() {
            return highlight.finish();
        }
    }

    public static class HighlightOptions extends HighlightBase {

        public HighlightOptions(Highlight highlight) {
            super(highlight);
        }


        public HighlightOptions setRounded() {
            highlight.style.rounded = true;
            return this;
        }

        public HighlightOptions setOffset(int offset) {
            highlight.style.offset = offset;
            return this;
        }
    }

    /**
     * Per-highlight settings. rounded and offset are set through HighlightOptions, and
     * clickListener becomes the listener of the view placed over the target.
     */
    private static class HighlightStyle {
        private boolean enabled = true;
        private boolean rounded = false;
        @Nullable
        private View.OnClickListener clickListener;
        private Integer enterDelay = 0;
        private Integer fadeDuration = 300;
        private int offset = 0;
    }

    /**
     * fitsSystemWindows is read now, so setFitsSystemWindows affects only highlights created after
     * it. An unknown id gives a Highlight with a null target.
     */
    public Highlight highlight(@IdRes int id, int position) {
        final View findView = findTargetView(id);
        return new Highlight(this, findView, fitsSystemWindows, position);
    }


    public TutorialShowcase setCardContent(@StringRes int title, @StringRes int subtitle, @DrawableRes int img, int beak) {
        card.setContentResources(title, subtitle, img, beak);
        return this;
    }


    public TutorialShowcase setFitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    public TutorialShowcase setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public TutorialShowcase show() {
        // Visibility must be set before animating, because the container starts gone and the alpha
        // fade alone would not show it.
        container.setVisibility(View.VISIBLE);

        final Resources resources = container.getResources();
        final int animationDuration = resources.getInteger(android.R.integer.config_longAnimTime);
        ViewCompat
                .animate(container)
                .alpha(1)
                .setDuration(animationDuration)
                .start();

        // Any click that reaches the container, rather than being handled by a child, dismisses
        // the showcase.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return this;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public TutorialShowcase showHandHint(@DrawableRes int hand, @StringRes int text) {
        // The container is passed as the parent only to get layout params. The hint is then added
        // last, so it draws above the card, pinned to the bottom centre.
        final View handView = LayoutInflater.from(overlay.getContext()).inflate(R.layout.layout_hand, container, false);
        final ImageView img = handView.findViewById(R.id.img_tap);
        img.setImageDrawable(AppCompatResources.getDrawable(container.getContext(), hand));

        final TextIdTextView lblAction = handView.findViewById(R.id.lbl_action);
        lblAction.setText(text);

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        container.addView(handView, params);

        return this;
    }
}
