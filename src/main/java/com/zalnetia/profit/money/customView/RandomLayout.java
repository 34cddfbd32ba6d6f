/*
 * Keeps two maps keyed by child view: items holds the data handed back on click, and spots holds
 * the rectangle each child was last placed in. addItem adds the view at content size and routes
 * its clicks to the listener. onLayout lets FrameLayout place children first, then moves each one
 * to its stored spot or to a new one from findFreeSpot, which tests random positions with isFree.
 * removeItem drops the view from both maps, so its area can be used again.
 */
package com.zalnetia.profit.money.customView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Places each added item at a random spot of the layout where it overlaps no other item (when
 * such a spot is found within a few tries). An item keeps its spot until it is removed.
 */
public class RandomLayout extends FrameLayout {
    /**
     * After this many failed tries, the last random spot is kept even if it overlaps another item.
     */
    public static final int MAX_TRIES = 30;

    /**
     * LinkedHashMap keeps insertion order, so items are placed in the order they were added, and
     * earlier items get first pick of the free space.
     */
    public final Map<View, Object> items = new LinkedHashMap<>();
    public final Map<View, Rect> spots = new LinkedHashMap<>();
    public final Random random = new Random();
    public OnRandomItemClickListener onRandomItemClickListener;

    public RandomLayout(Context context) {
        super(context);
    }

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRandomListSize() {
        return items.size();
    }

    public void addItem(final View view, final Object data) {
        items.put(view, data);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRandomItemClickListener != null) {
                    onRandomItemClickListener.onItemClick(v, data);
                }
            }
        });
    }

    public void removeItem(View view) {
        // Dropping the spot frees its area for later placements of other items.
        items.remove(view);
        spots.remove(view);
        removeView(view);
    }

    public void setOnRandomItemClickListener(OnRandomItemClickListener listener) {
        this.onRandomItemClickListener = listener;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout places children by gravity first, and the loop below then overrides those
        // positions.
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        for (View view : items.keySet()) {
            Rect spot = spots.get(view);
            // A new item, or one whose size or room changed, gets a new spot.
            if (spot == null || spot.width() != view.getMeasuredWidth() || spot.height() != view.getMeasuredHeight()
                    || spot.right > getPaddingLeft() + width || spot.bottom > getPaddingTop() + height) {
                spot = findFreeSpot(view, view.getMeasuredWidth(), view.getMeasuredHeight(), width, height);
                spots.put(view, spot);
            }
            view.layout(spot.left, spot.top, spot.right, spot.bottom);
        }
    }

    public Rect findFreeSpot(View view, int childWidth, int childHeight, int width, int height) {
        Rect spot = new Rect();
        for (int i = 0; i < MAX_TRIES; i++) {
            // Example: room 300 px wide and an item 100 px wide give x from paddingLeft to
            // paddingLeft + 200. An item at least as wide as the room gets a bound of 1, so x is
            // paddingLeft.
            int x = getPaddingLeft() + random.nextInt(Math.max(1, width - childWidth + 1));
            int y = getPaddingTop() + random.nextInt(Math.max(1, height - childHeight + 1));
            spot.set(x, y, x + childWidth, y + childHeight);
            // The same Rect is reused on every try, so the one returned holds the last position
            // that was set.
            if (isFree(view, spot)) {
                break;
            }
        }
        return spot;
    }

    public boolean isFree(View view, Rect spot) {
        for (Map.Entry<View, Rect> entry : spots.entrySet()) {
            // The view's own old spot is skipped. Rect.intersects ignores rects that only share an
            // edge, so items may touch.
            if (entry.getKey() != view && Rect.intersects(entry.getValue(), spot)) {
                return false;
            }
        }
        return true;
    }

    public interface OnRandomItemClickListener {
        void onItemClick(View view, Object data);
    }
}
