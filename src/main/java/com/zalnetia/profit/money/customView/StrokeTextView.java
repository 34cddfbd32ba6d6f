/*
 * Draws outlined text. A second TextView built from the same attributes is painted with a
 * FILL_AND_STROKE brush of strokeWidth in strokeColor, and this view's normal text is drawn over
 * it. Text, measure specs, layout bounds and layout params are mirrored onto the helper so both
 * copies fill the same box. Stroke settings come from the StrokeTextView styleable at index 1 for
 * color and index 2 for width.
 */
package com.zalnetia.profit.money.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalnetia.profit.R;

public class StrokeTextView extends AppCompatTextView {
    /**
     * Opaque black unless the styleable sets a color; strokeWidth stays 0 unless set there.
     */
    public int strokeColor = 0xFF000000;
    public int strokeWidth;

    // 使用描边框架的textview
    public TextView textView = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The three-argument constructor has already read these attributes, so reading them again
        // yields the same values.
        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            strokeColor = attributes.getColor(1, Color.BLACK);
            strokeWidth = attributes.getDimensionPixelSize(2, 0);
            attributes.recycle();
        }
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The outline layer is never added as a child here; it is measured, laid out and drawn by
        // hand from this view's callbacks.
        textView = new TextView(context, attrs, defStyleAttr);
        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            strokeColor = attributes.getColor(1, Color.BLACK);
            strokeWidth = attributes.getDimensionPixelSize(2, 0);
            attributes.recycle();
        }
    }

    /**
     * Runs before every draw, so changes to this view's text, gravity or stroke fields show up on
     * the next frame.
     */
    public void applyStroke() {
        TextPaint paint = textView.getPaint();
        paint.setStrokeWidth(strokeWidth);//线条宽度
        paint.setStyle(Paint.Style.FILL_AND_STROKE);// 描边种类
        textView.setTextColor(strokeColor);
        textView.setGravity(getGravity());
        textView.setText(getText());
    }

    @Override
    public void onDraw(Canvas canvas) {
        applyStroke();
        // Order matters: the thick outline text goes down first and the normal text on top,
        // leaving only the outline's rim visible.
        textView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Same bounds as this view so both texts line up.
        textView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Syncs the helper's text before measuring it with the same specs.
        CharSequence text1 = textView.getText();
        if (text1 == null || !text1.equals(getText())) {
            textView.setText(getText());
            postInvalidate();
        }
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        textView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    public void setmStrokeColor(int mStrokeColor) {
        // Redraws only on an actual change; the new color is applied by applyStroke in the next
        // onDraw.
        if (this.strokeColor != mStrokeColor) {
            this.strokeColor = mStrokeColor;
            invalidate();
        }
    }
}
