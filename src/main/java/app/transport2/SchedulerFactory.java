/*
 * Holds four providers and, on each get, reads them in the order context, store, config, clock.
 * provideScheduler passes them to r5.h_2.a and runs the result through n5.d_2.c with a message
 * about null returns before casting it to x_2.
 */
package app.transport2;

import android.content.Context;

import n5.b_2;

import s5.f_2;
import s5.x_2;

import u7.a_2;

public final class SchedulerFactory implements b_2 {
    private final a_2 contextProvider;
    private final a_2 storeProvider;
    private final a_2 configProvider;
    private final a_2 clockProvider;

    public SchedulerFactory(a_2 contextProvider, a_2 storeProvider, a_2 configProvider, a_2 clockProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public x_2 get() {
        // The casts fail with ClassCastException if a provider yields an unexpected type, so
        // constructor argument order matters.
        return provideScheduler((Context) this.contextProvider.get(),
                (t5.d_2) this.storeProvider.get(),
                (f_2) this.configProvider.get(),
                (v5.a_2) this.clockProvider.get());
    }

    public static SchedulerFactory create(a_2 contextProvider, a_2 storeProvider, a_2 configProvider, a_2 clockProvider) {
        return new SchedulerFactory(contextProvider, storeProvider, configProvider, clockProvider);
    }

    /**
     * Static so the scheduler can be built directly from ready values without any providers.
     */
    public static x_2 provideScheduler(Context context, t5.d_2 store, f_2 config, v5.a_2 clock) {
        return (x_2) n5.d_2.c(r5.h_2.a(context, store, config, clock), "Cannot return null from a non-@Nullable @Provides method");
    }
}
