/*
 * Supplies a layout container together with a web view; the layout is declared non-null, while the
 * web view may be null.
 */
package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 布局
 */
public interface WebLayoutHolder<T extends WebView, V extends ViewGroup> {

    @Nullable
    T getWebView();

    @NonNull
    V getLayout();

}
