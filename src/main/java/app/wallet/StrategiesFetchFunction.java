package app.wallet;

import java.io.IOException;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * Coroutine body that returns the strategy catalog, fetching it only when no cached copy exists.
 */
public final class StrategiesFetchFunction extends K9.i implements S9.p_2 {

    public StrategiesFetchFunction(int i1, I9.d_2 completion) {
        super(i1, completion);
    }

    @Override
    public final I9.d_2 create(Object o, I9.d_2 completion) {
        // The receiver is ignored, and 2 is always passed to the superclass.
        return new StrategiesFetchFunction(2, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((StrategiesFetchFunction) create((CoroutineScope) o, (I9.d_2) o1)).invokeSuspend(D9.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            J9.a_2 suspended = J9.a_2.COROUTINE_SUSPENDED;
            U9.a_2.N(obj);
            JSONObject cached = DefaultStrategies.cachedCatalog;
            // The cache is written only after checkCatalog accepts a parsed body, so a failed
            // fetch leaves it empty.
            if (cached != null) return cached;

            Eb.C_2 client = DefaultStrategies.httpClient;
            B8.o_2 builder = new B8.o_2(3);
            builder.x("https://assets-host.example/assets/algorithm-library-522b943bc850c786.json");
            builder.o("Accept", "application/json");
            Eb.K_2 response = client.b(new Eb.E_2(builder)).e();

            JSONObject parsed;
            try {
                if (!response.n0) throw new IOException("Algorithms unavailable. Try again.");
                Eb.M_2 body = response.e0;
                if (body == null) throw new IOException("Empty catalog");

                Xb.H_2 src = body.x();
                Xb.i sink = new Xb.i();
                long total = 0;
                // Each read asks for 8192 bytes or the remaining allowance plus one, whichever is
                // smaller. For example, with 399,000 bytes already read, the next request is
                // 1,001.
                long maxBytes = 400_000L;
                long chunk = 8192L;
                long read;
                // reads at most one byte past the limit so an oversized catalog is detected
                while (total <= maxBytes && (read = src.read(sink, (maxBytes - total + 1) > chunk
                        ? chunk : (maxBytes - total + 1))) != -1) {
                    total += read;
                }
                // A body of exactly 400,000 bytes passes, and one of 400,001 bytes is rejected.
                if (sink.s > maxBytes) throw new IOException("Catalog is too large");

                String text = sink.Y();
                parsed = new JSONObject(text);
                JsonUtils.checkCatalog(parsed);
                DefaultStrategies.cachedCatalog = parsed;
            } catch (Throwable t) {
                // On any failure, the response and its cause go to U9.a_2.l before rethrowing.
                // Only the success path reaches close().
                U9.a_2.l(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Throwable undeclared) {
            // Checked exceptions leave the method unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
