package com.zalnetia.profit.money.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that breaks its text wherever a line is full rather than only at spaces, so texts
 * without spaces (or with long words) fill each line. The text set by the caller is kept and
 * split again whenever the width changes.
 */
public class AutoSplitTextView extends AppCompatTextView {
    // set from the super constructor's setText, so it has no initializer
    public CharSequence rawText;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        rawText = text == null ? "" : text;
        float available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available > 0 && rawText.length() > 0) {
            text = split(rawText.toString(), available);
        }
        super.setText(text, type);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Setting the text inside a layout pass is not allowed, so it waits for the next turn.
            post(new Runnable() {
                @Override
                public void run() {
                    setText(rawText);
                }
            });
        }
    }

    public String split(String source, float available) {
        StringBuilder result = new StringBuilder();
        String[] paragraphs = source.replace("\r", "").split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String rest = paragraphs[p];
            while (!rest.isEmpty()) {
                // At least one character per line, so a very narrow view still ends.
                int count = Math.max(1, getPaint().breakText(rest, true, available, null));
                result.append(rest, 0, count);
                rest = rest.substring(count);
                if (!rest.isEmpty()) {
                    result.append('\n');
                }
            }
            if (p < paragraphs.length - 1) {
                result.append('\n');
            }
        }
        return result.toString();
    }
}
