/*
 * Process-wide transport runtime reached through a lazily built component. initialize(context)
 * creates that component once, and getInstance then returns the component's runtime, throwing
 * IllegalStateException if initialize has not run. newFactory gives callers an EncodingFactory
 * tied to this runtime, and a(request, callback) forwards a request to the scheduler with job info
 * stamped from the two clocks.
 */
package app.transport;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public class TransportRuntime implements l5.s_2 {

    private final v5.a_2 wallClock;
    private final v5.a_2 uptimeClock;
    private final r5.e_2 scheduler;
    private final s5.r_2 uploader;

    TransportRuntime(
            v5.a_2 wallClock,
            v5.a_2 uptimeClock,
            r5.e_2 scheduler,
            s5.r_2 uploader,
            s5.v_2 initializer) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;

        // Runs the initializer on every construction, so each new runtime instance triggers it.
        initializer.c();
    }

    /**
     * Volatile so the double-checked lock in initialize publishes a fully built component to other
     * threads.
     */
    private static volatile TransportComponent factory = null;

    public static TransportRuntime getInstance() {
        // Reads the volatile field once so the null check and the call use the same value.
        final TransportComponent eventStoreProvider = factory;
        if (eventStoreProvider != null) {
            return eventStoreProvider.transportRuntime();
        }
        throw new IllegalStateException("Not initialized!");
    }

    /**
     * Captures both clock readings at the moment of scheduling along with values taken from the
     * request.
     */
    private l5.i_2 buildJobInfo(l5.n_2 request) {
        return l5.i_2.a()
                .i(this.wallClock.a())
                .k(this.uptimeClock.a())
                .j(request.g())
                .h(new l5.h_2(request.b(), request.d()))
                .g(request.c().a())
                .d();
    }

    @Override
    public void a(l5.n_2 request, j5.j_2 callback) {
        this.scheduler.a(
                request.f().f(request.c().c()),
                this.buildJobInfo(request),
                callback);
    }

    public s5.r_2 getUploader() {
        return this.uploader;
    }

    public j5.i_2 newFactory(l5.f_2 transportContext) {
        final Set encodings = getSupportedEncodings(transportContext);

        final l5.o_2 jobInfo = l5.o_2.a()
                .b(transportContext.a())
                .c(transportContext.getExtras())
                .a();

        return new EncodingFactory(encodings, jobInfo, this);
    }


    /**
     * A context of type l5.g_2 supplies its own set, wrapped read-only; any other context gets a
     * set holding only proto.
     */
    private static Set getSupportedEncodings(l5.f_2 transportContext) {
        if (transportContext instanceof l5.g_2) {
            return Collections.unmodifiableSet(((l5.g_2) transportContext).b());
        } else {
            return Collections.singleton(j5.c_2.b("proto"));
        }
    }

    /**
     * Only the first call builds the component; later calls, even with another context, change
     * nothing.
     */
    public static void initialize(Context context) {
        if (factory == null) {
            synchronized (TransportRuntime.class) {
                if (factory == null) {
                    factory = EncoderComponent.builder()
                            .setContext(context)
                            .build();
                }
            }
        }
    }
}
