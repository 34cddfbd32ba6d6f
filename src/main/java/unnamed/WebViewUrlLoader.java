/*
 * Loads URLs into a WebView with request headers taken from a HeaderProvider, falling back to the
 * provider's shared instance when none is given. When called off the main thread, the load is
 * moved there through FileChooser.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Map;

public class WebViewUrlLoader implements UrlLoader {
    public static final String TAG = "UrlLoaderImpl";
    public HeaderProvider headerProvider;
    public WebView webView;

    public WebViewUrlLoader(WebView webView, HeaderProvider headerProvider) {
        this.webView = webView;
        this.headerProvider = headerProvider;
        if (headerProvider == null) {
            this.headerProvider = HeaderProvider.getInstance();
        }
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadUrl(final String url) {
        // Headers are looked up on every call for that specific URL, so the provider can vary them
        // by address.
        loadUrlWithHeaders(url, this.headerProvider.getHeaders(url));
    }

    public void loadUrlWithHeaders(final String url, final Map<String, String> headers) {
        // WebView must be driven from the main thread
        if (!FileChooser.isMainThread()) {
            FileChooser.runOnMainThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Re-enters with the same arguments on the main thread, where the check passes
                    // and the load runs.
                    WebViewUrlLoader.this.loadUrlWithHeaders(url, headers);
                }
            });
            return;
        }
        Logger3.log(TAG, "loadUrl:" + url + " headers:" + headers);
        // A null or empty map falls back to the single-argument loadUrl.
        if (headers != null && !headers.isEmpty()) {
            this.webView.loadUrl(url, headers);
        } else {
            this.webView.loadUrl(url);
        }
    }
}
