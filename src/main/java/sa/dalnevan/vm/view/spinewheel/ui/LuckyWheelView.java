package sa.dalnevan.vm.view.spinewheel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.spinreward.RewardData;

/**
 * Wheel of fortune: one slice per reward, in the reward's colour with its icon and title, and a
 * pointer at the top. A spin turns the wheel a number of whole rounds and comes to rest with the
 * chosen slice under the pointer; a swipe on the wheel spins it to the predetermined slice while
 * touch is enabled. The listener hears the start and the end (with the slice index) of each spin.
 */
public class LuckyWheelView extends View {

    public interface OnRoundListener {
        void onSpinStart();

        void onSpinEnd(int index);
    }

    private static final long SPIN_DURATION_PER_ROUND = 250L;

    private final List<RewardData> data = new ArrayList<>();
    private int round = 5;
    private int predeterminedNumber = -1;
    private boolean touchEnabled = true;
    @Nullable
    private OnRoundListener listener;
    private float rotation;
    @Nullable
    private ValueAnimator animator;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float downY;
    private float downX;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        pointerPaint.setColor(Color.WHITE);
    }

    public void setData(@Nullable List<RewardData> rewards) {
        data.clear();
        if (rewards != null) {
            data.addAll(rewards);
        }
        invalidate();
    }

    /** Whole turns a spin makes before it slows onto its slice. */
    public void setRound(int round) {
        this.round = Math.max(0, round);
    }

    /** Slice a swipe on the wheel spins to; -1 picks one at random. */
    public void setPredeterminedNumber(int predeterminedNumber) {
        this.predeterminedNumber = predeterminedNumber;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setLuckyRoundItemSelectedListener(@Nullable OnRoundListener listener) {
        this.listener = listener;
    }

    private float sliceAngle() {
        return data.isEmpty() ? 360f : 360f / data.size();
    }

    /** Spins the wheel onto the slice at index (from the first reward, clockwise). */
    public void rotateTo(int index) {
        if (data.isEmpty() || (animator != null && animator.isRunning())) {
            return;
        }
        final int target = Math.max(0, Math.min(data.size() - 1, index));
        // slice i spans [i * a, (i + 1) * a) clockwise from the pointer at rotation 0; the wheel
        // turns clockwise, so the slice's middle comes under the pointer at -(i + 0.5) * a
        float restAngle = 360f - (target + 0.5f) * sliceAngle();
        float start = rotation % 360f;
        float end = round * 360f + restAngle;
        if (end <= start) {
            end += 360f;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(Math.max(1, round) * SPIN_DURATION_PER_ROUND + 1000L);
        valueAnimator.setInterpolator(new DecelerateInterpolator(2f));
        valueAnimator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onSpinStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rotation = rotation % 360f;
                animator = null;
                if (listener != null) {
                    listener.onSpinEnd(target);
                }
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float swipe = (float) Math.hypot(event.getX() - downX, event.getY() - downY);
                if (swipe > getWidth() / 6f) {
                    rotateTo(predeterminedNumber >= 0 ? predeterminedNumber : (int) (Math.random() * data.size()));
                } else {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0 || data.isEmpty()) {
            return;
        }
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = sliceAngle();
        int iconSize = (int) (radius / 4f);
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < data.size(); i++) {
            RewardData reward = data.get(i);
            // angle 0 of the canvas is at three o'clock; -90 puts the first slice at the pointer
            float startAngle = -90f + i * sweep;
            slicePaint.setColor(reward.getColor() != 0 ? reward.getColor() : Color.GRAY);
            canvas.drawArc(arcBounds, startAngle, sweep, true, slicePaint);

            canvas.save();
            canvas.rotate(i * sweep + sweep / 2f, cx, cy);
            if (reward.getIcon() != 0) {
                Drawable icon = ContextCompat.getDrawable(getContext(), reward.getIcon());
                if (icon != null) {
                    int top = (int) (cy - radius * 0.8f);
                    icon.setBounds((int) cx - iconSize / 2, top, (int) cx + iconSize / 2, top + iconSize);
                    icon.draw(canvas);
                }
            }
            String label = reward.getTopText() != null ? reward.getTopText() : reward.getTitle();
            if (label != null) {
                canvas.drawText(label, cx, cy - radius * 0.8f + iconSize + textPaint.getTextSize() * 1.2f, textPaint);
            }
            canvas.restore();
        }
        canvas.restore();
        // pointer at the top
        float pointer = radius / 10f;
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(cx - pointer / 2f, cy - radius);
        path.lineTo(cx + pointer / 2f, cy - radius);
        path.lineTo(cx, cy - radius + pointer);
        path.close();
        canvas.drawPath(path, pointerPaint);
    }
}
