/*
 * Draws the TextView's text itself, line by line from the platform Layout, so that each full line
 * can be stretched to the content width. onDraw decides for each line whether to draw it plainly
 * at the layout's own left edge or hand it to drawJustified, which shares out the leftover width.
 * trimEnd strips trailing whitespace first, so that whitespace is never counted as text.
 */
package com.zalnetia.profit.money.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that justifies its text: every line except the last line of a paragraph is spread to
 * the full width, the extra space going between words (or between characters when the line has no
 * spaces). The last line of a paragraph keeps the view's gravity.
 */
public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Before the first layout pass there are no lines to measure, so the normal TextView
        // drawing is used.
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is not called on this path, so the paint's color and drawable state are set
        // here by hand.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int left = getCompoundPaddingLeft();
        int top = getExtendedPaddingTop();
        float width = getWidth() - left - getCompoundPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            // A line ending in a newline closes a paragraph, and the check has to run before
            // trimEnd removes that newline.
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            line = trimEnd(line);
            float baseline = top + layout.getLineBaseline(i);
            // Lines shorter than two characters are drawn plain, which also keeps the
            // per-character branch of drawJustified from dividing by zero gaps.
            if (paragraphEnd || line.length() < 2) {
                canvas.drawText(line, left + layout.getLineLeft(i), baseline, paint);
            } else {
                drawJustified(canvas, paint, line, left, baseline, width);
            }
        }
    }

    public void drawJustified(Canvas canvas, TextPaint paint, String line, float x, float baseline, float width) {
        float extra = width - paint.measureText(line);
        int spaces = 0;
        for (int i = 0; i < line.length(); i++) {
            if (line.charAt(i) == ' ') {
                spaces++;
            }
        }
        if (spaces > 0) {
            // Example: 40 px left over and 4 spaces give 10 px extra after each word, on top of
            // the normal space width measured with the word.
            float gap = extra / spaces;
            for (String word : line.split(" ", -1)) {
                canvas.drawText(word, x, baseline, paint);
                x += paint.measureText(word + " ") + gap;
            }
        } else {
            // With no spaces the gap goes between characters: 6 characters have 5 gaps, so 30 px
            // left over gives 6 px each.
            float gap = extra / (line.length() - 1);
            for (int i = 0; i < line.length(); i++) {
                String c = String.valueOf(line.charAt(i));
                canvas.drawText(c, x, baseline, paint);
                x += paint.measureText(c) + gap;
            }
        }
    }

    public static String trimEnd(String line) {
        int end = line.length();
        // Example: "ab \n" shrinks to "ab", and a line of only whitespace becomes empty.
        while (end > 0 && Character.isWhitespace(line.charAt(end - 1))) {
            end--;
        }
        return line.substring(0, end);
    }
}
