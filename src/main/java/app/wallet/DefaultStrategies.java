package app.wallet;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class DefaultStrategies {

    /**
     * Created once at class load with 8 and 12 second timeouts.
     */
    public static final Eb.C_2 httpClient;
    /**
     * Volatile, so a catalog stored on one thread is visible to the others.
     */
    public static volatile JSONObject cachedCatalog;

    static {
        Eb.B_2 builder = new Eb.B_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.b(8L, unit);
        builder.a(12L, unit);
        builder.i = false;
        httpClient = new Eb.C_2(builder);
    }
}
