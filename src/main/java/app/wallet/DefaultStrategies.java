/*
 * Shared HTTP client and in-memory catalog cache used by the strategy fetch.
 */
package app.wallet;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class DefaultStrategies {

    public static final okhttp3.OkHttpClient httpClient;
    public static volatile JSONObject cachedCatalog;

    static {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(8L, unit);
        builder.readTimeout(12L, unit);
        // Redirects are not followed, so a 3xx reply reaches the caller as an unsuccessful
        // response.
        builder.followRedirects(false);
        httpClient = new okhttp3.OkHttpClient(builder);
    }
}
