// Stand-in for AgentWeb (com.just.agentweb.AgentWeb, obfuscated here as c): puts a WebView into the
// given parent with the given WebViewClient/WebChromeClient, loads the URL, and goes back in the
// page history on the back key.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class c {

    /**
     * Security type the builder takes (e).
     */
    public enum g {
        STRICT_CHECK
    }

    /**
     * Gives access to the WebView (n().a()).
     */
    public interface WebCreator {
        WebView a();
    }

    /**
     * Checks a page's permission requests (l()); none is set through the builder.
     */
    public interface PermissionInterceptor {
    }

    /**
     * Calls JavaScript functions of the page (k()).
     */
    public interface JsAccess {
        void callJs(String method, String... params);
    }

    /**
     * Life cycle of the web page (o()).
     */
    public interface WebLifeCycle {
        void onDestroy();
    }

    public final WebView webView;
    public PermissionInterceptor permissionInterceptor;

    public c(WebView webView) {
        this.webView = webView;
    }

    /**
     * Starts the builder for the given activity.
     */
    public static Builder u(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private c agentWeb;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The parent the WebView is added to, with its layout params.
         */
        public Builder N(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Default progress indicator; the page loads without one here.
         */
        public Builder a() {
            return this;
        }

        public Builder f(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder g(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /**
         * Security type, open-other-page way and unknown-URL interception: taken as given; the
         * WebView and the given WebViewClient decide how links open.
         */
        public Builder e(g securityType) {
            return this;
        }

        public Builder d(com.just.agentweb.g.d openOtherPageWays) {
            return this;
        }

        public Builder c() {
            return this;
        }

        /**
         * Creates the WebView and adds it to the parent; a second call keeps the first one.
         */
        @SuppressLint("SetJavaScriptEnabled")
        public Builder b() {
            if (agentWeb == null) {
                WebView webView = new WebView(activity);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                if (webViewClient != null) {
                    webView.setWebViewClient(webViewClient);
                }
                if (webChromeClient != null) {
                    webView.setWebChromeClient(webChromeClient);
                }
                if (parent != null) {
                    if (layoutParams != null) {
                        parent.addView(webView, layoutParams);
                    } else {
                        parent.addView(webView);
                    }
                }
                agentWeb = new c(webView);
            }
            return this;
        }

        /**
         * Loads the URL and returns the web component.
         */
        public c a(String url) {
            b();
            agentWeb.webView.loadUrl(url == null ? "" : url);
            return agentWeb;
        }
    }

    public WebCreator n() {
        return new WebCreator() {
            @Override
            public WebView a() {
                return webView;
            }
        };
    }

    public PermissionInterceptor l() {
        return permissionInterceptor;
    }

    public JsAccess k() {
        return new JsAccess() {
            @Override
            public void callJs(String method, String... params) {
                StringBuilder js = new StringBuilder("javascript:").append(method).append("(");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        if (i > 0) {
                            js.append(",");
                        }
                        if (params[i] == null) {
                            js.append("null");
                        } else {
                            js.append("'").append(params[i].replace("\\", "\\\\").replace("'", "\\'")).append("'");
                        }
                    }
                }
                js.append(")");
                webView.evaluateJavascript(js.toString(), null);
            }
        };
    }

    public WebLifeCycle o() {
        return new WebLifeCycle() {
            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    /**
     * Back key: goes back in the page history and returns true, or returns false when there is
     * nothing to go back to.
     */
    public boolean r(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
