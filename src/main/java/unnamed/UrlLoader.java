package unnamed;

/**
 * Loads a URL into a web view.
 */
public interface UrlLoader {
    void loadUrl(String url);
}
