/*
 * Fragment that draws the camera-preview overlay for document capture: a sized and outlined crop
 * frame with a matching translucent mask, title, subtitle, footer and message texts, a row of
 * control buttons, a quality icon, a portrait slot and animated result images. The hosting
 * activity implements PreviewListener and receives button IDs, raw preview touches, loading on/off
 * and a ready signal. Arguments read in onCreate fix the orientation and size, which choose and
 * rotate the inflated layout. Most setters do nothing until onViewCreated sets viewReady.
 * updateImage then sizes the frame on a posted layout pass, and the frame size it stores later
 * bounds the scale of showImageWithAnimation.
 */
package com.regula.documentreader.api;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.regula.common.customization.Customizer;
import com.regula.documentreader.api.internal.utils.DrawRectangleView;
import com.regula.documentreader.api.internal.utils.PreviewMaskView;
import com.regula.documentreader.api.internal.utils.ViewUtil;

import app.docreader.model.DocumentTypeInfo2;

import okhttp.tracing.ClickTracker;

import org.json.JSONObject;

import resources.Dimens;

import app.rotation.RotationUtils;

import ui.OrientationUtil;
import ui.ProgressSpinner;
import ui.ShapeFactory;
import ui.TextAnimator;
import ui.TitleAnimator;
import ui.ViewAnimator;

/**
 * Screen-level preview overlay whose public setters are expected on the main thread after the view
 * exists; calls made earlier are silently dropped by the viewReady checks.
 */
public class DocumentPreviewFragment extends Fragment {

    /**
     * Static, so this one monitor is shared by every instance of the fragment; it guards writes to
     * the animating flag.
     */
    private static final Object animationLock = new Object();

    private ImageView qualityIcon;
    private View overlayView;
    private ConstraintLayout maskContainer;
    private PreviewMaskView previewMask;
    private ConstraintLayout topContainer, bottomContainer;
    private Guideline guideline;
    private DrawRectangleView rectangleView;
    private ConstraintLayout previewContainer;
    private ConstraintLayout parentLayout;
    private ConstraintLayout fadeContainer;
    /**
     * Filled from the fragment arguments in onCreate; only the top and bottom margins are applied,
     * in onCreateView.
     */
    private int marginBottom, marginLeft, marginRight, marginTop;
    private double verticalBias;
    /**
     * Size of previewContainer cached on the first crop update; zero means not measured yet.
     */
    private int containerHeight;
    private int containerWidth;
    private int argHeight;
    private int argWidth;
    private int orientation;
    /**
     * Frame size from the latest crop update; it stays zero until one has run, which makes the
     * image animation scale factor fall back to 1.
     */
    private int frameHeight;
    private int frameWidth;
    private double titleRatio, subtitleRatio, footerRatio;
    private boolean flipped = false;
    private PreviewListener listener;
    private DocumentTypeInfo2 resultCallback;
    private boolean guidelineEnabled;
    /**
     * Last touch point on rectangleView in its own coordinates; drawRectangle draws there, and
     * both are 0 before any touch.
     */
    private int touchY, touchX;
    private int tintColor;
    private Drawable imageDrawable;
    private ProgressSpinner spinner;
    private int strokeWidth;
    private float cornerRadius = 10f;
    private int cornerShape = 1;
    private int strokeColor;
    private Paint.Cap strokeCap;
    private float defaultMargin;
    private ImageButton overlayButton, torchButton, cornerButton, retakeButton, flipButton, cameraButton;
    private ImageView rightImage, leftImage, frontImage, centerImage, overlayImage, portraitImage;
    private TextView subtitleText, titleText, footerText, messageText;
    private int paddingPx;
    private int heightRatio, widthRatio;
    private ProgressBar progressBar;
    /**
     * Set in onViewCreated; the setters that check it return early while it is false.
     */
    private boolean viewReady;
    /**
     * True from the start of the flip in setImagesWithAnimation until the flip-in set ends;
     * showImageWithAnimation refuses to run while it is set.
     */
    private boolean animating;

    /**
     * One-shot listener: after the container is laid out with its new frame size, the mask
     * rectangle is recomputed in parentLayout coordinates and the listener removes itself, so each
     * crop update adds and consumes exactly one registration.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            previewMask.setRect(getPreviewRect());
            previewMask.invalidate();
            previewContainer.removeOnLayoutChangeListener(layoutChangeListener);
        }
    };

	private void onViewReady() {
        
    }

    /**
     * Callbacks to the hosting activity, which onAttach casts to this type; onDetach clears the
     * reference, so callbacks fired later by pending animations are skipped.
     */
    public interface PreviewListener {
        void setLoading(boolean enabled);
        void onButtonClick(int id);
        void onPreviewTouch(MotionEvent event);
        void onReady();
    }

    /**
     * Forwards the clicked view ID to the host; onClickExit sits in finally so the tracker is
     * always closed, even if the host throws.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ClickTracker.onClickEnter(view);
            try {
                if (listener != null) {
                    listener.onButtonClick(view.getId());
                }
            } finally {
                ClickTracker.onClickExit();
            }
        }
    };

    /**
     * Handles buttons added by setCustomization. The global click listener on the DocumentReader
     * instance is notified first, then an Integer tag from 1001 to 1006 clicks the matching
     * built-in button, which runs buttonClickListener and reports that button's ID; any other tag,
     * or no tag, ends after the global listener.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
		public void onClick(View view) {
            ClickTracker.onClickEnter(view);
            try {
                if (DocumentReader.getInstance().clickListener != null)
                    DocumentReader.getInstance().clickListener.onClick(view);
                // customized buttons forward their tag to the matching built-in button
                if (view.getTag() instanceof Integer) {
                    switch ((Integer) view.getTag()) {
                        case 1001:
                            torchButton.callOnClick();
                            break;
                        case 1002:
                            cameraButton.callOnClick();
                            break;
                        case 1003:
                            retakeButton.callOnClick();
                            break;
                        case 1004:
                            flipButton.callOnClick();
                            break;
                        case 1005:
                            cornerButton.callOnClick();
                            break;
                        case 1006:
                            overlayButton.callOnClick();
                            break;
                    }
                }
            } finally {
                ClickTracker.onClickExit();
            }
		}
	};

    /**
     * Runs after onCreate, so orientation and the argument sizes are already set when the layout
     * is chosen.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Orientation 2 picks the landscape layout, 1 the portrait one, and any other value keeps
        // the default layout.
        int layout = R.layout.fragment_documentpreview;
        // based on the orientation of the page fetch corresponding layout xml file
        if (orientation == 2) {
            layout = R.layout.fragment_documentpreview_landscape;
        } else if (orientation == 1) {
            layout = R.layout.fragment_documentpreview_portrait;
        }
        // load the view with the computed layout
        View inflatedView = inflater.inflate(layout, container, false);
        // The whole inflated tree is rotated against the page orientation; with orientation 0 the
        // layout params are left as the inflater produced them.
        float v = -RotationUtils.toDegrees(orientation);
        inflatedView.setRotation(v);
        // if page orientation is landscape or portrait create a new fixed size treating the canvas as a portrait layout
        if (orientation != 0) {
            // Width and height come from the swapped arguments, so the rotated view covers the
            // argument area; the parent must accept RelativeLayout params for the centering rule
            // to take effect.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(argHeight, argWidth);
            int padding = Math.abs(argHeight - argWidth) / 2;
            // The top and bottom argument margins are placed in the left and right slots of the
            // unrotated params.
            params.setMargins(marginTop, 0, marginBottom, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            inflatedView.setLayoutParams(params);
        }
        bindViews(inflatedView);
        return inflatedView;
    }

    /**
     * Every view is looked up by ID from the inflated layout; later code assumes each exists in
     * all three layout variants.
     */
    private void bindViews(View view) {
        // UI elements used for static and dynamic layout manipulations
        fadeContainer = (ConstraintLayout) view.findViewById(R.id.root);
        topContainer = view.findViewById(R.id.ll_top_buttons);
        bottomContainer = view.findViewById(R.id.ll_bottom_buttons);
        progressBar = view.findViewById(R.id.progress);
        titleText = view.findViewById(R.id.tv_title);
        subtitleText = view.findViewById(R.id.tv_subtitle);
        footerText = view.findViewById(R.id.tv_footer);
        leftImage = view.findViewById(R.id.iv_reverse_image);
        rightImage = view.findViewById(R.id.iv_image);
        frontImage = view.findViewById(R.id.iv_front_image);
        centerImage = view.findViewById(R.id.iv_center_image);
        portraitImage = view.findViewById(R.id.iv_portrait_image);
        cameraButton = view.findViewById(R.id.ll_camera);
        torchButton = view.findViewById(R.id.ib_flash_button);
        retakeButton = view.findViewById(R.id.ib_retake_button);
        flipButton = view.findViewById(R.id.ib_turn_button);
        overlayButton = view.findViewById(R.id.ib_overlay_button);
        cornerButton = view.findViewById(R.id.ib_corner_button);
        maskContainer = view.findViewById(R.id.preview_mask_layout);
        rectangleView = view.findViewById(R.id.draw_rect);
        previewContainer = view.findViewById(R.id.preview_container);
        parentLayout = view.findViewById(R.id.parent_layout);
        previewMask = view.findViewById(R.id.preview_mask);
        qualityIcon = view.findViewById(R.id.iv_quality_icon);
        overlayImage = view.findViewById(R.id.iv_overlay_image);
        overlayView = view.findViewById(R.id.v_glare_overlay);
        messageText = view.findViewById(R.id.tv_message);
        guideline = view.findViewById(R.id.spot_line);
        // All six built-in buttons share one listener, so the host tells them apart only by view
        // ID.
        cornerButton.setOnClickListener(buttonClickListener);
        cameraButton.setOnClickListener(buttonClickListener);
        torchButton.setOnClickListener(buttonClickListener);
        retakeButton.setOnClickListener(buttonClickListener);
        flipButton.setOnClickListener(buttonClickListener);
        overlayButton.setOnClickListener(buttonClickListener);
        // The rectangle view starts invisible; drawRectangle sets a real color for each touch
        // marker.
        rectangleView.setDrawingColor(Color.TRANSPARENT);

        // Stores the touch point before forwarding the event to the host, so a host that calls
        // drawRectangle in response draws at this touch; returning true keeps the rest of the
        // gesture coming to this view.
        rectangleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                if (listener != null) {
                    listener.onPreviewTouch(event);
                }
                return true;
            }
        });
    }

    /**
     * Moves the guideline to the title's bottom edge; it must run after the title has been laid
     * out, or getBottom is still 0.
     */
    private void alignGuidelineToTitle() {
        guideline.setGuidelineBegin(titleText.getBottom());
    }

    /**
     * Runs after the guideline change has been posted, so the crop measurement sees the moved
     * guideline.
     */
    private void postUpdate(String crop, int cropColor) {
        // once guideline is ready perform the crop update operation
        postCropUpdate(crop, cropColor);
    }

    /**
     * Sizes and styles the crop frame on a posted pass so the container has a measured size. The
     * frame size, shape and mask radii all come from the same measurement, and the mask rectangle
     * follows once relayout finishes.
     */
    private void postCropUpdate(final String cropType, final int cropColor) {
        // cropType must be non-null here, since equals is called on it directly.
        previewContainer.post(() -> {
            // current layoutParams of the container
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewContainer.getLayoutParams();
            // the container size is measured only once and reused afterwards
            if (containerWidth == 0 || containerHeight == 0) {
                containerWidth = previewContainer.getWidth();
               containerHeight = previewContainer.getHeight();
            }
            // compute the frame size for the current crop type, orientation and scale
            double xHelper = ViewStyleHelper.getHeightRatio(cropType, flipped, resultCallback);
            double yHelper = ViewStyleHelper.getWidthRatio(cropType, flipped, resultCallback);
            ShapeFactory.ShapeSize shapeSize = ShapeFactory.measure(cropType, orientation, containerWidth, containerHeight, widthRatio, heightRatio, xHelper, yHelper, defaultMargin, paddingPx);

            // The measured size goes into both the layout params and frameWidth/frameHeight, which
            // showImageWithAnimation later reads to bound its scale.
            frameWidth = layoutParams.width = shapeSize.getWidth();
            frameHeight = layoutParams.height = shapeSize.getHeight();

            // bias allows to move the container to a different position relative to the center constrain
            // there is no point in applying bias if previewContainer is completely filling the canvas
            if (orientation == 0 && !cropType.equals("max")) layoutParams.verticalBias = (float) (verticalBias * 50 / 100);
            else layoutParams.verticalBias = (float) 0.5;

            // The bias set above is half the configured value, e.g. verticalBias 0.6 gives 0.3 and
            // 1.0 gives 0.5, the centre; rotated pages and the max crop always stay centred.
            previewContainer.setLayoutParams(layoutParams);
            // The glare overlay is only ever made visible here; nothing in this class hides it
            // again.
            if (DocumentReader.getInstance().licenseStatus.isShowLogo())
                overlayView.setVisibility(View.VISIBLE);

            // update shape properties using measured data above
            float[] cornerRadii = new float[]{
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
            };

            // The shape is built for the exact measured frame size, so the stroke outline and the
            // new container bounds match.
            Shape shape = ShapeFactory.createShape(cornerShape, cornerRadius, strokeWidth, shapeSize.getWidth(), shapeSize.getHeight());
            // A crop type of none removes the outline entirely; other types draw the stroke in
            // strokeColor and fill with cropColor.
            previewContainer.setBackground(cropType.equals("none") ? null : ShapeFactory.createBackground(shape, strokeCap, strokeColor, cropColor));
            // The mask gets the same radius for every corner, as eight values, an x and a y radius
            // for each of the four corners, so its cut-out lines up with the rounded frame.
            previewMask.setRadius(cornerRadii);
            // once background is drawn update mask to match corners perfectly
            previewContainer.addOnLayoutChangeListener(layoutChangeListener);
        });
    }


    /**
     * Uses INVISIBLE rather than GONE, as the other visibility setters here do, so the hidden view
     * keeps its space and constrained neighbours do not shift.
     */
    public void setQualityIconVisible(boolean visible) {
        if (!viewReady) return;
        qualityIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitleText(String text) {
        if (!viewReady) return;
        titleText.setText(text);
    }

    public void setOverlayButtonEnabled(boolean enabled) {
        if (!viewReady) return;
        overlayButton.setEnabled(enabled);
    }

    /**
     * Draws a size-by-size marker at the last stored touch point with a fixed stroke of 4 and a
     * fade-after value of 1000; it checks only that the view exists, not viewReady.
     */
    public void drawRectangle(int color, int size, boolean cross) {
        if (rectangleView == null) return;
        rectangleView.setFadeAfter(1000);
        rectangleView.setStrokeWidth(4);
        rectangleView.setDrawingColor(color);
        rectangleView.drawRect(touchX, touchY, size, size, cross);
    }

    /**
     * Runs a two-step reveal: the front image fades out, leftImage (holding bmp) fades in, then
     * leftImage flips out while rightImage (holding ratio) flips in, and finally rightImage fades
     * away. Loading is on for the whole sequence and is turned off only after the last fade ends.
     */
    public void setImagesWithAnimation(Drawable bmp, ScaleType iconScaleType, Matrix matrix, Drawable ratio, ScaleType resultScaleType, Matrix resultMatrix) {
        if (!viewReady) return;
        if (listener != null) listener.setLoading(true);
        frontImage.clearAnimation();
        // The 300 ms fade of the front image runs at the same time as the fade-in of leftImage
        // below.
        frontImage.animate().alpha(0f).setDuration(300);
        leftImage.setImageDrawable(bmp);
        rightImage.setImageDrawable(ratio);

        if (iconScaleType != null) {
            if (iconScaleType == ScaleType.MATRIX && matrix != null) {
                leftImage.setScaleType(iconScaleType);
                leftImage.setImageMatrix(matrix);
            } else
                leftImage.setScaleType(iconScaleType);
        }

        if (resultScaleType != null) {
            if (resultScaleType == ScaleType.MATRIX && resultMatrix != null) {
                rightImage.setScaleType(resultScaleType);
                rightImage.setImageMatrix(resultMatrix);
            } else
                rightImage.setScaleType(resultScaleType);
        }
        // Marks the sequence busy before any animator starts, so a showImageWithAnimation call
        // arriving mid-flip is rejected.
        synchronized (animationLock) {
            animating = true;
        }
        // Both animator sets are inflated now but target their views only when the fade-in ends,
        // so the flip starts from a fully shown image.
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_out);
        final AnimatorSet set2 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_in);
        set2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // If the fragment was detached while flipping, the remaining steps are skipped;
                // getResources would otherwise fail on a detached fragment, and animating stays
                // true.
                if (!isAdded())
                    return;
                synchronized (animationLock) {
                    animating = false;
                }
                // Fades the flipped-in image to transparent over the default start duration; its
                // end is what finally clears the host's loading state.
                rightImage.animate().alpha(0f).setDuration(getResources().getInteger(R.integer.default_start_animation)).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        if (listener != null) listener.setLoading(false);
                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {
                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
            }
        });

        // Camera distance is scaled by screen density so the 3D flip keeps the same perspective on
        // every screen.
        float scale = (getResources().getDisplayMetrics().density * getResources().getInteger(R.integer.default_animation_distance));
        leftImage.setCameraDistance(scale);
        rightImage.setCameraDistance(scale);

        Animation alphaAnimation = new AlphaAnimation(0, 1);
        // fillAfter keeps leftImage at full alpha once the fade-in ends instead of snapping back
        // to its start value.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(getResources().getInteger(R.integer.default_start_animation));
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops the chain for a detached fragment before the flip animators start.
                if (!isAdded())
                    return;
                // The flip-out and flip-in sets start together, so the two images turn over as one
                // motion.
                set.setTarget(leftImage);
                set2.setTarget(rightImage);
                set.start();
                set2.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // leftImage must be visible before startAnimation, or the fade-in would run on a hidden
        // view.
        leftImage.setVisibility(View.VISIBLE);
        leftImage.startAnimation(alphaAnimation);
    }


    public void setOverlayImage(Drawable resId) {
        if (!viewReady) return;
        overlayButton.setImageDrawable(resId);
    }

    public void setOverlayColor(int resId) {
        if (!viewReady) return;
        overlayImage.setColorFilter(resId);
    }

    public void setCornerButtonVisible(boolean visible) {
        if (!viewReady) return;
        cornerButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A placeholder is set first and then replaced by bitmap when one is given, so a null bitmap
     * leaves the placeholder showing.
     */
    public void setPortraitImage(Drawable bitmap, ScaleType scaleType, Matrix matrix) {
        if (!viewReady) return;

        // A photo layout of 2 for the current reader rotation selects the landscape placeholder
        // with its tint cleared; any other value uses the default placeholder and keeps its tint.
        if (OrientationUtil.getPhotoLayout(DocumentReader.getInstance().rotation) == 2) {
            portraitImage.setImageResource(R.drawable.photo_landscape);

            portraitImage.setImageTintList(null);
        } else
            portraitImage.setImageResource(R.drawable.photo);


        // A MATRIX scale type applies the matrix only when one is given; otherwise just the scale
        // type changes.
        if (scaleType != null) {
            if (scaleType == ScaleType.MATRIX && matrix != null) {
                portraitImage.setScaleType(scaleType);
                portraitImage.setImageMatrix(matrix);
            } else
                portraitImage.setScaleType(scaleType);
        }

        if (bitmap != null)
            portraitImage.setImageDrawable(bitmap);
    }

    /**
     * Creates a new spinner on the portrait view, fills the image, sizes and positions it against
     * the preview frame, then starts the spinner in the given color.
     */
    public void setPortrait(int color, Drawable bitmap, double barHeight, ScaleType scaleType, Matrix matrix) {
        // instantiate a new spinner on the portrait image
        spinner = new ProgressSpinner(portraitImage);
        setPortraitImage(bitmap, scaleType, matrix);
        // without page rotation limit the width to half of the preview frame
        if (orientation == 0) {
            // With an unrotated page the portrait view is half the current frame width, e.g. a
            // frame 900 px wide gives 450.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) portraitImage.getLayoutParams();
            layoutParams.width = getPreviewRect().width() / 2;
            portraitImage.setLayoutParams(layoutParams);
        }

        // align image view proportionally to the real size
        if (barHeight != 1.0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) portraitImage.getLayoutParams();
            layoutParams.verticalBias = (float) (barHeight * 50 / 100);
            portraitImage.setLayoutParams(layoutParams);
        }
        // draw indicator
        spinner.start(color);
    }

    public void setOverlayVisible(boolean visible) {
        if (!viewReady) return;
        overlayImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * SRC replaces every pixel of the button background with tintColor, so the button's set tint
     * color must be in place before this is called.
     */
    public void showCornerButton() {
        if (!viewReady) return;
        cornerButton.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC);
        cornerButton.setVisibility(View.VISIBLE);
    }

    /**
     * Not gated by viewReady; the drawable is kept in imageDrawable, and any exception, such as
     * centerImage not yet bound, is printed and swallowed.
     */
    public void setCenterImage(Drawable bitmap, ScaleType scaleType, Matrix matrix) {
        try {
            imageDrawable = bitmap;
            centerImage.setImageDrawable(bitmap);

            if (scaleType != null) {
                if (scaleType == ScaleType.MATRIX && matrix != null) {
                    centerImage.setScaleType(scaleType);
                    centerImage.setImageMatrix(matrix);
                } else
                    centerImage.setScaleType(scaleType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the reference makes a second stop call a no-op.
     */
    public void stopSpinner() {
        if (spinner == null) return;
        spinner.stop();
        spinner = null;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setProgressVisible(boolean visible) {
        if (!viewReady) return;
        if (visible)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    public void setTorchVisible(boolean visible) {
        if (!viewReady) return;
        torchButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOverlayButtonVisible(boolean visible) {
        if (!viewReady) return;
        overlayButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Maps a 0-100 style score to one of four icons: 76 and above full, 51-75 three quarters,
     * 26-50 half, below 26 a quarter; e.g. 60 shows three quarters and a negative score shows a
     * quarter.
     */
    public void setQualityIcon(int qualityScore) {
        if (!viewReady) return;
        int qualityRes;
        if (qualityScore >= 76)
            qualityRes = R.drawable.batt_full;
        else
            if (qualityScore >= 51)
                qualityRes = R.drawable.batt_three_quarters;
            else
                if (qualityScore >= 26)
                    qualityRes = R.drawable.batt_half;
                else
                    qualityRes = R.drawable.batt_quarter;
        qualityIcon.setImageResource(qualityRes);
        qualityIcon.setVisibility(View.VISIBLE);
    }

    public void setMaskAlpha(@FloatRange(from = 0f, to = 1f) float mask) {
        if (!viewReady) return;
        // Converts the 0-1 fraction to 0-255 by truncation, e.g. 0.5 becomes 127.
        previewMask.setBackgroundMaskAlpha((int) (mask * 255f));
    }

    /**
     * Stroke cap, width, padding, corner shape, corner radius and bias are only stored; they take
     * effect on the next updateImage.
     */
    public void setStrokeCap(Paint.Cap strokeCap) {
        this.strokeCap = strokeCap;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setPaddingPx(int paddingPx) {
        this.paddingPx = paddingPx;
    }

    public void setCornerShape(int corner) {
        cornerShape = corner;
    }

    public void setVerticalBias(double verticalBias) {
        this.verticalBias = verticalBias;
    }

    /**
     * Returns false without doing anything when the view is not ready or a flip sequence is
     * running; otherwise it sets the image and schedules a slide-in, scale-up and fade-out, and
     * returns true.
     */
    public boolean showImageWithAnimation(Drawable bmp, ScaleType scaleType, Matrix matrix) {
        if (!viewReady) return false;
        if (animating) return false;
        // Loading is turned on here and turned off only when the final fade-out ends.
        if (listener != null) listener.setLoading(true);
        frontImage.setImageDrawable(bmp);

        if (scaleType != null) {
            if (scaleType == ScaleType.MATRIX && matrix != null) {
                frontImage.setScaleType(scaleType);
                frontImage.setImageMatrix(matrix);
            }
            else frontImage.setScaleType(scaleType);
        }

        // Posted so the measured size of frontImage reflects the new drawable and scale type.
        frontImage.post(new Runnable() {
            @Override
            public void run() {
                frontImage.clearAnimation();
                // Any earlier animation and its leftover transforms are cleared first, so the new
                // run starts from the unscaled, untranslated state.
                ViewUtil.reset(frontImage);

                // The scale factor below is the smaller of the frame-to-image ratios clamped to
                // 1-1.5: a 900x1200 frame over a 600x400 image gives min(1.5, 3) = 1.5, a 500-wide
                // frame over a 600-wide image gives 0.83 which becomes 1, and an unset frame (0)
                // also gives 1.
                final int w = frontImage.getMeasuredWidth();
                final int h = frontImage.getMeasuredHeight();
                // add a scale factor to specified width and height to ensure best fit to the screen
                final float factor = Math.max(Math.min(Math.min(frameWidth / (float) w, frameHeight / (float) h), 1.5f), 1f);
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, factor);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, factor);
                final ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(frontImage, scaleX, scaleY);
                final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(frontImage, View.ALPHA, 0f);
                // The slide starts two widths off to the left and ends at the image's laid-out
                // position.
                final ObjectAnimator translateHorizontally = ObjectAnimator.ofFloat(frontImage, View.TRANSLATION_X, -frontImage.getWidth() * 2, 0f);
                translateHorizontally.setDuration(getResources().getInteger(R.integer.default_image_duration));
                scale.setDuration(getResources().getInteger(R.integer.default_image_duration));
                fadeOut.setDuration(getResources().getInteger(R.integer.default_image_duration));

                // After the fade-out the image is hidden so it no longer covers the preview, and
                // the host leaves the loading state.
                fadeOut.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        if (listener != null) listener.setLoading(false);
                        frontImage.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {

                    }
                });

                // Played in sequence, so the total run is three times the default image duration.
                final AnimatorSet set = new AnimatorSet();
                // 3 animations are chained one after another to create a swipe and scale effect
                set.playSequentially(translateHorizontally, scale, fadeOut);
                // The image stays hidden for half the default duration, then appears and starts
                // its slide.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frontImage.setVisibility(View.VISIBLE);
                        set.start();
                    }
                }, (getResources().getInteger(R.integer.default_image_duration) / 2));
            }
        });

        return true;
    }


    public void clickCameraButton() {
        if (!viewReady) return;
        cameraButton.callOnClick();
    }

    public void setCameraEnabled(boolean enabled) {
        if (!viewReady) return;
        cameraButton.setEnabled(enabled);
    }

    public void setCameraImage(Drawable resId) {
        if (!viewReady) return;
        cameraButton.setImageDrawable(resId);
    }

    public void setTorchEnabled(boolean enabled) {
        if (!viewReady) return;
        torchButton.setEnabled(enabled);
    }

    public void setTintColor(int color) {
        tintColor = color;
    }

    public void setTextColor(boolean isTitle, int color) {
        if (!viewReady) return;
        if (isTitle) titleText.setTextColor(color);
        else subtitleText.setTextColor(color);
    }

    public void setTextSize(boolean isTitle, int size) {
        if (!viewReady) return;
        if (isTitle) titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        else subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Applies the same value to width and height; zero or negative sizes are ignored.
     */
    public void setProgressSize(int size) {
        if (!viewReady) return;
        if (size <= 0) return;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
        params.width = params.height = size;
        progressBar.setLayoutParams(params);
    }

    /**
     * A null text hides the footer while keeping its place in the layout.
     */
    public void setFooterText(SpannableString text) {
        if (!viewReady) return;
        if (text != null) {
            footerText.setText(text);
            footerText.setVisibility(View.VISIBLE);
        } else {
            footerText.setVisibility(View.INVISIBLE);
        }
    }

    public void setTypeface(boolean isTitle, Typeface typeface) {
        if (!viewReady) return;
        if (isTitle) titleText.setTypeface(typeface);
        else subtitleText.setTypeface(typeface);
    }

    public void setCameraVisible(boolean visible) {
        if (!viewReady) return;
        cameraButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTextVisibility(boolean isTitle, int visible) {
        if (!viewReady) return;
        if (isTitle) titleText.setVisibility(visible);
        else {
            // Showing an empty subtitle is skipped, so set the subtitle text before making it
            // visible.
            if (visible == View.VISIBLE && subtitleText.getText().toString().isEmpty())
                return; //skipping this message because it's empty
            subtitleText.setVisibility(visible);
        }

    }

    /**
     * SRC replaces the label's background pixels with the color; the text view must have a
     * background drawable.
     */
    public void setBackgroundTint(boolean isTitle, int color) {
        if (!viewReady) return;
        if (isTitle) titleText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        else subtitleText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);

    }

    /**
     * SRC_ATOP recolors only the painted parts of the spinner drawable and keeps its transparent
     * areas.
     */
    public void setProgressColor(int color) {
        if (!viewReady) return;
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * This setter and the two image and visibility setters for flash below all act on
     * retakeButton.
     */
    public void setFlashEnabled(boolean enabled) {
        if (!viewReady) return;
        retakeButton.setEnabled(enabled);
    }

    /**
     * Pending animations are cleared first so a running fade or flip cannot change visibility
     * afterwards.
     */
    public void setImagesVisible(boolean visible) {
        if (!viewReady) return;
        leftImage.clearAnimation();
        rightImage.clearAnimation();
        frontImage.clearAnimation();
        leftImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rightImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        frontImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTorchImage(Drawable resId) {
        if (!viewReady) return;
        torchButton.setImageDrawable(resId);
    }

    public void setMessageVisible(boolean visible) {
        if (!viewReady) return;
        messageText.setVisibility(visible?View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Setting message text also makes the message visible.
     */
    public void setMessageText(String text) {
        if (!viewReady) return;
        messageText.setText(text);
        setMessageVisible(true);
    }

    public void setFlashImage(Drawable resId) {
        if (!viewReady) return;
        retakeButton.setImageDrawable(resId);
    }

    public void setRetakeImage(Drawable resId) {
        if (!viewReady) return;
        retakeButton.setImageDrawable(resId);
    }

    public void setFlipVisible(boolean visible) {
        if (!viewReady) return;
        flipButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFlashVisible(boolean visible) {
        if (!viewReady) return;
        retakeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Resizes five buttons by changing their existing layout params in place; the new size shows
     * on their next layout pass.
     */
    public void setButtonSize(int size) {
        if (!viewReady) return;
        retakeButton.getLayoutParams().width = size;
        retakeButton.getLayoutParams().height = size;
        cameraButton.getLayoutParams().width = size;
        cameraButton.getLayoutParams().height = size;
        overlayButton.getLayoutParams().width = size;
        overlayButton.getLayoutParams().height = size;
        torchButton.getLayoutParams().width = size;
        torchButton.getLayoutParams().height = size;
        flipButton.getLayoutParams().width = size;
        flipButton.getLayoutParams().height = size;
    }

    /**
     * When orientation differs from RotationUtils.toDegrees(0), the ratios are stored as given;
     * when it matches, height and width trade places.
     */
    public void setSizeRatio(int orientation, int height, int width) {
        if (orientation != RotationUtils.toDegrees(0)) {
            this.widthRatio = width;
            this.heightRatio = height;
        }
        else {
            this.widthRatio = height;
            this.heightRatio = width;
        }

    }

    public void setTitleRatio(double ry) {
        titleRatio = ry;
    }

    public void setSubtitleRatio(double ry) {
        subtitleRatio = ry;
    }

    public void setFooterRatio(double footerRatio) {
        this.footerRatio = footerRatio;
    }

    public void setSubtitleText(String subtitle) {
        if (!viewReady) return;
        subtitleText.setText(subtitle);
    }

    /**
     * A null value counts as not flipped.
     */
    public void setFlipped(Boolean flipped) {
        this.flipped = flipped != null && flipped;
    }

    public void setGuidelineEnabled(boolean guidelineEnabled) {
        this.guidelineEnabled = guidelineEnabled;
    }

    /**
     * With the guideline enabled it first positions the guideline for the orientation and posts
     * the crop update after it; otherwise it posts the crop update directly.
     */
    public void updateImage(String cropType, int cropColor) {
            if (!viewReady) return;
            if (guidelineEnabled && guideline != null) {

                if (orientation == 0) {
                    // A title ratio of -1 pins the guideline under the title once the title is
                    // laid out; other ratios leave the guideline where it is on an unrotated page.
                    if (titleRatio == -1)
                        titleText.post(() -> alignGuidelineToTitle());
                } else if (orientation == 2) {
                    // Orientation 2 puts the guideline at the start edge and any other non-zero
                    // orientation at the end edge.
                    guideline.setGuidelineBegin(0);
                } else {
                    guideline.setGuidelineEnd(0);
                }

                // Queued after the title alignment post, so the crop update sees the moved
                // guideline.
                guideline.post(() -> postUpdate(cropType, cropColor));

            } else {
                postCropUpdate(cropType, cropColor);
            }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops pending animation callbacks from reaching a detached
        // activity.
        listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PreviewListener, or this cast throws
        // ClassCastException.
        listener = (PreviewListener) getActivity();
        // Read here because resources are available once the fragment is attached; it is passed to
        // every frame measurement.
        defaultMargin = getResources().getDimension(Dimens.default_margin);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every size, margin and orientation stays 0, which selects the default
        // layout with no rotation.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These keys are the fragment's argument contract; a missing key falls back to 0.
            orientation = arguments.getInt("Orientation", 0);
            argWidth = arguments.getInt("Width", 0);
            argHeight = arguments.getInt("Height", 0);
            marginBottom = arguments.getInt("Bottom", 0);
            marginLeft = arguments.getInt("Left", 0);
            marginRight = arguments.getInt("Right", 0);
            marginTop = arguments.getInt("Top", 0);
        }
    }

    /**
     * Returns null until the view is ready or if either container is missing.
     */
    public Rect getPreviewRect() {
        if (!viewReady || previewContainer == null || parentLayout == null) return null;
        Rect rect = new Rect();
        // getDrawingRect gives the container's own bounds, which are then moved into parentLayout
        // coordinates; e.g. a 1000x600 container placed at 40,200 without scroll yields
        // 40,200,1040,800.
        previewContainer.getDrawingRect(rect);
        parentLayout.offsetDescendantRectToMyCoords(previewContainer, rect);
        return rect;
    }

    /**
     * Does nothing before the containers are bound; otherwise it replaces every custom button in
     * both bars, and null rules just leave the bars empty.
     */
    public void setCustomization(JSONObject rules) {
        if (topContainer == null || bottomContainer == null) return;
        topContainer.removeAllViews();
        bottomContainer.removeAllViews();
        // Custom views get tagClickListener so their tags can trigger the built-in buttons.
        if (rules != null)
            Customizer.apply(topContainer, bottomContainer, rules, tagClickListener);
        // Both bars are re-laid out after their children change.
        topContainer.requestLayout();
        bottomContainer.requestLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Text placement is posted so it runs after the first layout, when the ratios can be
        // turned into real positions; viewReady is set before this runs.
        view.post(() -> {
            // static animation controls to push text to a predefined position within canvas
            ViewAnimator.place(titleText, titleRatio, orientation);
            TitleAnimator.place(subtitleText, titleRatio, subtitleRatio, orientation, titleText.getId());
            TextAnimator.place(footerText, footerRatio);
        });
        // From here the public setters take effect, and the host is told it may start configuring
        // the overlay.
        viewReady = true;
        onViewReady();
        if (listener != null)
            listener.onReady();
    }

    /**
     * Passed to the ratio lookups on the next crop update.
     */
    public void setResultCallback(DocumentTypeInfo2 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the touch rectangle view when the fragment comes back to the foreground.
        rectangleView.invalidate();
    }

    /**
     * Resets to opaque and visible first, so each call fades the whole screen out from full over
     * 250 ms; the root stays visible at alpha 0 afterwards.
     */
    public void fadeOutRoot() {
        fadeContainer.setAlpha(1f);
        fadeContainer.setVisibility(View.VISIBLE);
        fadeContainer.animate().alpha(0f).setDuration(250).start();
    }
}
