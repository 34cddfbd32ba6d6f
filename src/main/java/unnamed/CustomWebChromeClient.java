package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the game pages (GameWebActivity hands it to AgentWeb). Keeps the web view of
 * the page last loaded in AppState.currentWebView, whose URL the share button sends.
 */
public class CustomWebChromeClient extends WebChromeClient {

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        AppState.currentWebView = view;
    }
}
