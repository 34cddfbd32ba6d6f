/*
 * Draws each Bitmap item of the reel centred in its cell, sized by one of three modes and then
 * multiplied by the scale the reel passes in for the item's distance from the middle.
 */
package com.zalnetia.profit.money.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A reel of bitmaps (one slot-machine reel).
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {
    // 铺满格子
    public static final int DRAW_MODE_FULL = 1;
    // 原图大小
    public static final int DRAW_MODE_CENTER = 2;
    // 指定大小，见 setItemSize
    public static final int DRAW_MODE_SPECIFIED_SIZE = 3;

    /**
     * Any value other than DRAW_MODE_FULL or DRAW_MODE_SPECIFIED_SIZE falls back to the bitmap's
     * own size.
     */
    public int drawMode = DRAW_MODE_CENTER;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Filtering smooths the bitmap when it is stretched or shrunk into the target rect.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public RectF rect = new RectF();

    public BitmapScrollPicker(Context context) {
        this(context, null);
    }

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        invalidate();
    }

    /**
     * The size each bitmap is drawn at in DRAW_MODE_SPECIFIED_SIZE.
     */
    public void setItemSize(int width, int height) {
        this.bitmapWidth = width;
        this.bitmapHeight = height;
        invalidate();
    }

    @Override
    public void drawItem(Canvas canvas, Bitmap item, float centerX, float centerY, int cellWidth, int cellHeight, float scale) {
        // Null entries leave their cell blank.
        if (item == null) {
            return;
        }
        float width;
        float height;
        if (drawMode == DRAW_MODE_FULL) {
            width = cellWidth;
            height = cellHeight;
        } else if (drawMode == DRAW_MODE_SPECIFIED_SIZE) {
            width = bitmapWidth;
            height = bitmapHeight;
        } else {
            width = item.getWidth();
            height = item.getHeight();
        }
        width *= scale;
        height *= scale;
        // Example: a 100x80 bitmap at scale 0.5 centred at (50, 60) fills the rect from (25, 40)
        // to (75, 80). The whole bitmap is stretched into this rect, so the mode, not the source,
        // sets the aspect ratio.
        rect.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        canvas.drawBitmap(item, null, rect, paint);
    }
}
