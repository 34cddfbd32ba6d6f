package com.zalnetia.profit.money.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical reel that shows visibleItemCount cells of the data list, cycling endlessly. The
 * position is kept in items (a float), so 2.5 means half way between item 2 and item 3; the item
 * at the middle cell is the selected one. Subclasses draw one item into its cell.
 */
public abstract class ScrollPickerView<T> extends View {

    public List<T> data = new ArrayList<>();
    public int visibleItemCount = 3;
    // 当前位置（以条目为单位）
    public float position;
    public int selectedPosition;
    public float minScale = 1.0f;
    public float maxScale = 1.0f;
    public boolean disallowTouch;
    public OnSelectedListener onSelectedListener;
    public ValueAnimator animator;
    public float lastTouchY;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws one item centred on (centerX, centerY) in a cell of cellWidth x cellHeight, at the given
     * scale.
     */
    public abstract void drawItem(Canvas canvas, T item, float centerX, float centerY, int cellWidth, int cellHeight, float scale);

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    public void setDisallowTouch(boolean disallowTouch) {
        this.disallowTouch = disallowTouch;
    }

    public void setVisibleItemCount(int count) {
        this.visibleItemCount = Math.max(1, count);
        invalidate();
    }

    /**
     * The middle item is drawn at maxScale, its neighbours one cell away and further at minScale.
     */
    public void setItemScale(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        invalidate();
    }

    public int getItemHeight() {
        return getHeight() / visibleItemCount;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        cancelAnimation();
        this.selectedPosition = wrap(selectedPosition);
        this.position = this.selectedPosition;
        invalidate();
    }

    /**
     * Spins at least two full rounds forward and stops with item pos in the middle after
     * durationMs, then reports it to the listener.
     */
    public void spinToPosition(int pos, int durationMs) {
        if (data.isEmpty()) {
            return;
        }
        int size = data.size();
        float rounds = (float) Math.floor(position / size) + 3;
        float target = rounds * size + wrap(pos);
        animateTo(target, durationMs, new DecelerateInterpolator(), true);
    }

    /**
     * Scrolls by dy pixels (positive moves to the following items) over durationMs; the reel then
     * rests on the nearest item, which is reported to the listener only when notifySelected is
     * true.
     */
    public void scrollByOffset(int dy, long durationMs, Interpolator interpolator, boolean notifySelected) {
        int itemHeight = getItemHeight();
        if (data.isEmpty() || itemHeight == 0) {
            return;
        }
        float target = Math.round(position + (float) dy / itemHeight);
        animateTo(target, durationMs, interpolator, notifySelected);
    }

    public void animateTo(float target, long durationMs, Interpolator interpolator, final boolean notifySelected) {
        cancelAnimation();
        // The item the reel comes to rest on counts as selected from the start of the move.
        final int finalPosition = wrap(Math.round(target));
        selectedPosition = finalPosition;
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(durationMs);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                position = finalPosition;
                invalidate();
                if (notifySelected && onSelectedListener != null) {
                    onSelectedListener.onSelected(ScrollPickerView.this, finalPosition);
                }
            }
        });
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public int wrap(int index) {
        int size = data.size();
        if (size == 0) {
            return 0;
        }
        return ((index % size) + size) % size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemHeight = getItemHeight();
        if (disallowTouch || data.isEmpty() || itemHeight == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the following items into the middle.
                position += (lastTouchY - event.getY()) / itemHeight;
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animateTo(Math.round(position), 200, new DecelerateInterpolator(), true);
                return true;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (data.isEmpty() || itemHeight == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float middleY = getHeight() / 2f;
        int first = (int) Math.floor(position) - visibleItemCount / 2 - 1;
        int last = (int) Math.ceil(position) + visibleItemCount / 2 + 1;
        for (int i = first; i <= last; i++) {
            float distance = i - position;
            float centerY = middleY + distance * itemHeight;
            float away = Math.min(1f, Math.abs(distance));
            float scale = maxScale + (minScale - maxScale) * away;
            drawItem(canvas, data.get(wrap(i)), centerX, centerY, getWidth(), itemHeight, scale);
        }
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }
}
