// Stand-in for the itemdecorations GridLayoutDivider (com.sheldonchen.itemdecorations.decorations,
// builder members under the one-letter names its callers use): a RecyclerView.ItemDecoration that
// leaves gaps of the given sizes between the columns and rows of a grid and fills them with the
// given colour.
package com.sheldonchen.itemdecorations.decorations;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridLayoutDivider extends RecyclerView.ItemDecoration {
    private final boolean drawEdges;
    private final int columnGap;
    private final int rowGap;
    private final Paint paint = new Paint();

    GridLayoutDivider(b builder) {
        drawEdges = builder.drawEdges;
        columnGap = builder.columnGap;
        rowGap = builder.rowGap;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builder: c also puts gaps around the outside of the grid, d sets the colour, e the gap
     * between columns in px, g the gap between rows in px, a adds the divider to a RecyclerView.
     */
    public static class b {
        private boolean drawEdges;
        private int color = Color.TRANSPARENT;
        private int columnGap;
        private int rowGap;

        public b c(boolean drawEdges) {
            this.drawEdges = drawEdges;
            return this;
        }

        public b d(int color) {
            this.color = color;
            return this;
        }

        public b e(int columnGap) {
            this.columnGap = columnGap;
            return this;
        }

        public b g(int rowGap) {
            this.rowGap = rowGap;
            return this;
        }

        public GridLayoutDivider a(RecyclerView recyclerView) {
            GridLayoutDivider divider = new GridLayoutDivider(this);
            recyclerView.addItemDecoration(divider);
            return divider;
        }
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spans = spanCount(parent);
        int column = position % spans;
        int rows = (state.getItemCount() + spans - 1) / spans;
        int row = position / spans;
        // Each cell takes a share of the column gaps so that all cells keep the same width.
        if (drawEdges) {
            outRect.left = columnGap - column * columnGap / spans;
            outRect.right = (column + 1) * columnGap / spans;
            outRect.top = row == 0 ? rowGap : 0;
            outRect.bottom = rowGap;
        } else {
            outRect.left = column * columnGap / spans;
            outRect.right = columnGap - (column + 1) * columnGap / spans;
            outRect.top = 0;
            outRect.bottom = row < rows - 1 ? rowGap : 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        DividerPainter.fillOffsets(c, parent, paint);
    }
}
