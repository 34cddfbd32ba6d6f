/*
 * Reserves room to the right of and below every item through getItemOffsets and paints that room
 * in onDraw. ItemDecoration.onDraw runs before the items themselves are drawn.
 */
package com.zalnetia.profit.money.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines of the given size (px) and color: each cell gets a line on its right and bottom.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    public int size;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridDivider(Context context, int size, int color) {
        // The same size is used for the reserved offsets and for the thickness of the painted
        // lines.
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, so the top row gets no line above it and the left
        // column none on its left.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added, so the lines run along the outside of each item's margin box and
            // not over its margins.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // right line, then bottom line (which also fills the corner)
            canvas.drawRect(right, top, right + size, bottom, paint);
            canvas.drawRect(left, bottom, right + size, bottom + size, paint);
        }
    }
}
