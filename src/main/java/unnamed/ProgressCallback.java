/*
 * Callback contract for page load progress that also exposes a WebSettingsHolder.
 */
package unnamed;

import android.webkit.WebView;

/**
 * 进度，网页加载事件
 */
public interface ProgressCallback {

    void onProgressChanged(WebView view, int newProgress);

    WebSettingsHolder getWebSettings();

}
