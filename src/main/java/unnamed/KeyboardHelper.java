package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHelper {

    /**
     * Runs onChange whenever the visible height of root changes after the first layout, which is
     * what happens when the soft keyboard opens or closes.
     */
    public static void observeLayout(final View root, final Runnable onChange) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastVisibleHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int visibleHeight = frame.height();
                if (lastVisibleHeight != -1 && visibleHeight != lastVisibleHeight) {
                    onChange.run();
                }
                lastVisibleHeight = visibleHeight;
            }
        });
    }
}
