package com.zalnetia.profit.money.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * The wheel: a square frame that draws the rim with its lights and holds a RotatePan (and any
 * other children, such as the start button, on top of it). rotateTo turns the pan so that a given
 * cell stops under the pointer at the top, then tells the AnimationEndListener.
 */
public class LuckPanLayout extends FrameLayout {
    public static final int TURNS = 5;
    public static final int LIGHTS = 16;

    public Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path pointer = new Path();
    public AnimationEndListener animationEndListener;
    public boolean rotating;

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        rimPaint.setColor(0xFFE53935);
        pointerPaint.setColor(0xFFFFC107);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    public RotatePan findRotatePan() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RotatePan) {
                return (RotatePan) child;
            }
        }
        return null;
    }

    /**
     * Turns the pan clockwise TURNS full rounds plus the way to cell index, taking msPerTurn for
     * each round and slowing down to the end. Ignored while the wheel is still turning.
     */
    public void rotateTo(final int index, int msPerTurn) {
        final RotatePan pan = findRotatePan();
        if (pan == null || rotating) {
            return;
        }
        rotating = true;
        float start = pan.getRotation() % 360;
        // cell index sits at index * cellAngle from the top; turning back by that brings it up.
        float end = (360 - (index * pan.getCellAngle()) % 360) % 360;
        if (end <= start) {
            end += 360;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, "rotation", start, end + 360 * TURNS);
        animator.setDuration((long) msPerTurn * (TURNS + 1));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pan.setRotation(pan.getRotation() % 360);
                rotating = false;
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(index);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width
                : MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? height : Math.min(width, height);
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, radius, rimPaint);
        // lights on the rim, white and yellow by turns
        float lightRadius = radius / 30;
        float ringRadius = radius - radius / 18;
        for (int i = 0; i < LIGHTS; i++) {
            double a = Math.toRadians(360.0 * i / LIGHTS);
            lightPaint.setColor(i % 2 == 0 ? 0xFFFFFFFF : 0xFFFFEB3B);
            canvas.drawCircle(cx + (float) (ringRadius * Math.sin(a)), cy - (float) (ringRadius * Math.cos(a)), lightRadius, lightPaint);
        }
    }

    /**
     * The pointer at the top, over the pan: the cell under it is the one turned to.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float size = Math.min(getWidth(), getHeight()) / 12f;
        pointer.reset();
        pointer.moveTo(cx - size / 2, 0);
        pointer.lineTo(cx + size / 2, 0);
        pointer.lineTo(cx, size * 1.5f);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }

    public interface AnimationEndListener {
        void onAnimationEnd(int index);
    }
}
