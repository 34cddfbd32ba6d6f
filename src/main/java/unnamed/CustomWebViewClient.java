package unnamed;

import android.webkit.WebViewClient;

/**
 * Web view client of the game pages (GameWebActivity hands it to AgentWeb); pages load in the web
 * view itself.
 */
public class CustomWebViewClient extends WebViewClient {
}
