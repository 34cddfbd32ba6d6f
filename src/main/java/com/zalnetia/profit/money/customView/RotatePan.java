/*
 * Draws one pie slice per string in strs, each spanning getCellAngle degrees, and writes each
 * label near the rim by rotating the canvas about the centre. LuckPanLayout reads getCellAngle to
 * work out how far to turn this view, and setStr replaces the labels and redraws.
 */
package com.zalnetia.profit.money.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The turning disc of the wheel: one cell per label, cell 0 centred at the top and the others
 * following clockwise. LuckPanLayout turns it.
 */
public class RotatePan extends View {
    public static final int[] CELL_COLORS = {0xFFFFD86B, 0xFFFF8A4C};

    public String[] strs = new String[0];
    public Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setStr(String[] strs) {
        // A null array becomes an empty one, so the other methods read strs without a null check.
        this.strs = strs == null ? new String[0] : strs;
        invalidate();
    }

    public int getCount() {
        return strs.length;
    }

    /**
     * Degrees from one cell's centre to the next.
     */
    public float getCellAngle() {
        // With no labels a single cell fills the circle, which avoids dividing by zero. Example: 8
        // labels give 45 degrees.
        return strs.length == 0 ? 360f : 360f / strs.length;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Squared to the shorter measured side, so the pie stays round.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (strs.length == 0) {
            cellPaint.setColor(CELL_COLORS[0]);
            canvas.drawCircle(cx, cy, radius, cellPaint);
            return;
        }
        float angle = getCellAngle();
        // Text size follows the radius, so the labels scale with the view.
        textPaint.setTextSize(radius / 7);
        for (int i = 0; i < strs.length; i++) {
            // With an odd count the last cell would match cell 0 beside it, so it gets a third color.
            cellPaint.setColor(strs.length % 2 == 1 && i == strs.length - 1 ? 0xFFFFB347 : CELL_COLORS[i % 2]);
            // drawArc angles run clockwise from the 3 o'clock direction, so -90 is the top and
            // cell i is centred i * angle clockwise from it. Example: with 4 cells, cell 1 spans
            // -45 to 45 and is centred at 3 o'clock.
            canvas.drawArc(rect, -90 - angle / 2 + i * angle, angle, true, cellPaint);
            canvas.save();
            // Turning the canvas by the cell's centre angle draws each label upright along that
            // cell's centre line, 0.65 of the radius out from the centre.
            canvas.rotate(i * angle, cx, cy);
            canvas.drawText(strs[i] == null ? "" : strs[i], cx, cy - radius * 0.65f, textPaint);
            canvas.restore();
        }
    }
}
