// Part of the itemdecorations stand-in (LinearLayoutDivider, GridLayoutDivider): fills the gaps the
// decorations leave around each child with the divider colour.
package com.sheldonchen.itemdecorations.decorations;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class DividerPainter {

    private DividerPainter() {
    }

    static void fillOffsets(Canvas c, RecyclerView parent, Paint paint) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null || Color.alpha(paint.getColor()) == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The gap lies outside the child's margins.
            int childLeft = child.getLeft() - lp.leftMargin;
            int childTop = child.getTop() - lp.topMargin;
            int childRight = child.getRight() + lp.rightMargin;
            int childBottom = child.getBottom() + lp.bottomMargin;
            int left = childLeft - lm.getLeftDecorationWidth(child);
            int top = childTop - lm.getTopDecorationHeight(child);
            int right = childRight + lm.getRightDecorationWidth(child);
            int bottom = childBottom + lm.getBottomDecorationHeight(child);
            c.drawRect(left, top, right, childTop, paint);
            c.drawRect(left, childBottom, right, bottom, paint);
            c.drawRect(left, childTop, childLeft, childBottom, paint);
            c.drawRect(childRight, childTop, right, childBottom, paint);
        }
    }
}
