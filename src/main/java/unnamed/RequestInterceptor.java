package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor of the app's HTTP client. When the system property spell.api.host is set (for
 * example "http://127.0.0.1:12345"), every request goes to that scheme, host and port instead,
 * keeping its path and query; this points the client's placeholder base URLs at a stand-in
 * server. Unset, requests pass unchanged.
 */
public class RequestInterceptor implements Interceptor {
    public static final String HOST_PROPERTY = "spell.api.host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = System.getProperty(HOST_PROPERTY);
        HttpUrl target = host == null || host.isEmpty() ? null : HttpUrl.parse(host);
        if (target != null) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
