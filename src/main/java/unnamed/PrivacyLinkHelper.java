package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a text with its keyword in a color and makes the keyword tappable. A tap goes to the
 * listener last given to setListener, so the listener may be set after the text.
 */
public class PrivacyLinkHelper {
    private static PrivacyLinkListener listener;

    public interface PrivacyLinkListener {
        void onLinkClick();
    }

    public void setListener(PrivacyLinkListener privacyLinkListener) {
        listener = privacyLinkListener;
    }

    /**
     * Sets text on textView with the first occurrence of keyword colored and clickable. Without
     * the keyword in the text, the text is shown plain.
     */
    public static void setHighlightText(String text, String keyword, final int color, TextView textView) {
        SpannableString spannable = new SpannableString(text);
        int start = keyword == null || keyword.isEmpty() ? -1 : text.indexOf(keyword);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onLinkClick();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
