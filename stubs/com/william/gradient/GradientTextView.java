// Stand-in for GradientTextView (com.william.gradient.GradientTextView): a TextView whose text is
// painted with a left-to-right gradient between a start and an end colour.
package com.william.gradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Paints its text with a horizontal gradient across the view's width once a start or end colour
 * has been set.
 */
public class GradientTextView extends AppCompatTextView {
    private int startColor;
    private int endColor;
    private boolean gradientSet;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        gradientSet = true;
        invalidate();
    }

    public void setEndColor(int color) {
        endColor = color;
        gradientSet = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradientSet && getWidth() > 0) {
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }
}
