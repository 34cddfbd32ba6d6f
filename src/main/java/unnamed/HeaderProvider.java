package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Extra request headers per URL for WebViewUrlLoader. Nothing in the app adds any, so every URL
 * gets none.
 */
public class HeaderProvider {
    private static final HeaderProvider INSTANCE = new HeaderProvider();

    public static HeaderProvider getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getHeaders(String url) {
        return Collections.emptyMap();
    }
}
