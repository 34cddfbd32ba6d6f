// Stand-in for the itemdecorations LinearLayoutDivider (com.sheldonchen.itemdecorations.decorations,
// builder members under the one-letter names its callers use): a RecyclerView.ItemDecoration that
// leaves a gap of the given thickness between the rows of a linear list and fills it with the
// given colour.
package com.sheldonchen.itemdecorations.decorations;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutDivider extends RecyclerView.ItemDecoration {
    private final boolean drawFirst;
    private final boolean drawLast;
    private final int thickness;
    private final Paint paint = new Paint();

    LinearLayoutDivider(b builder) {
        drawFirst = builder.drawFirst;
        drawLast = builder.drawLast;
        thickness = builder.thickness;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builder: c draws a divider before the first row, d after the last, e sets the colour, f the
     * thickness in px, a adds the divider to a RecyclerView.
     */
    public static class b {
        private boolean drawFirst;
        private boolean drawLast;
        private int color = Color.TRANSPARENT;
        private int thickness;

        public b c(boolean drawFirst) {
            this.drawFirst = drawFirst;
            return this;
        }

        public b d(boolean drawLast) {
            this.drawLast = drawLast;
            return this;
        }

        public b e(int color) {
            this.color = color;
            return this;
        }

        public b f(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public LinearLayoutDivider a(RecyclerView recyclerView) {
            LinearLayoutDivider divider = new LinearLayoutDivider(this);
            recyclerView.addItemDecoration(divider);
            return divider;
        }
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int before = position == 0 && drawFirst ? thickness : 0;
        int after = position < state.getItemCount() - 1 || drawLast ? thickness : 0;
        if (isHorizontal(parent)) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        DividerPainter.fillOffsets(c, parent, paint);
    }
}
