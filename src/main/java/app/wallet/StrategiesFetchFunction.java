/*
 * Coroutine that returns the strategy catalog as a JSONObject. It reuses the cached copy when
 * there is one and otherwise downloads the catalog with the shared client. The response is read up
 * to a byte limit, parsed, checked by JsonUtils.checkCatalog, and only then stored in the cache.
 * Every failure reaches the caller unwrapped.
 */
package app.wallet;

import java.io.IOException;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class StrategiesFetchFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public StrategiesFetchFunction(int i1, kotlin.coroutines.Continuation completion) {
        super(i1, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation completion) {
        return new StrategiesFetchFunction(2, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((StrategiesFetchFunction) create((CoroutineScope) o, (kotlin.coroutines.Continuation) o1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            JSONObject cached = DefaultStrategies.cachedCatalog;
            // A cached catalog skips the network entirely, so once one fetch succeeds, no further
            // request is made.
            if (cached != null) return cached;

            okhttp3.OkHttpClient client = DefaultStrategies.httpClient;
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.url(JsonUtils.assetUrl("/assets/algorithm-library-522b943bc850c786.json"));
            builder.header("Accept", "application/json");
            // execute blocks the current thread until the response arrives, within the client's
            // connect and read timeouts.
            okhttp3.Response response = client.newCall(new okhttp3.Request(builder)).execute();

            JSONObject parsed;
            try {
                if (!response.isSuccessful()) throw new IOException("Algorithms unavailable. Try again.");
                okhttp3.ResponseBody body = response.body();
                if (body == null) throw new IOException("Empty catalog");

                okio.BufferedSource src = body.source();
                okio.Buffer sink = new okio.Buffer();
                long total = 0;
                long maxBytes = 400_000L;
                // Each read asks for the smaller of one chunk and the remaining allowance plus
                // one: at a total of 395000 it asks for 5001 bytes, and the loop ends once the
                // total passes 400000 or the body runs out.
                long chunk = 8192L;
                long read;
                // reads at most one byte past the limit so an oversized catalog is detected
                while (total <= maxBytes && (read = src.read(sink, (maxBytes - total + 1) > chunk
                        ? chunk : (maxBytes - total + 1))) != -1) {
                    total += read;
                }
                // A body of exactly 400000 bytes passes, and one of 400001 bytes or more fails.
                if (sink.size() > maxBytes) throw new IOException("Catalog is too large");

                String text = sink.readUtf8();
                parsed = new JSONObject(text);
                JsonUtils.checkCatalog(parsed);
                // The catalog is cached only after checkCatalog returns, so a catalog that fails
                // the check is never stored.
                DefaultStrategies.cachedCatalog = parsed;
            } catch (Throwable t) {
                // On any failure, the response is closed with its cause before rethrowing.
                // Only the success path reaches close().
                kotlin.io.CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Throwable undeclared) {
            // Checked exceptions such as IOException pass through sneakyThrow, so callers see the
            // original exception type.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
