/*
 * On each get, reads the value from clockProvider and casts it to v5.a_2. provideValue then passes
 * it to r5.f_2.a and runs the result through d_2.c with a message about null returns before
 * casting it to s5.f_2.
 */
package app.transport2;

import n5.b_2;
import n5.d_2;

import u7.a_2;

public final class DependencyFactory implements b_2 {
    private final a_2 clockProvider;

    public DependencyFactory(a_2 clockProvider) {
        this.clockProvider = clockProvider;
    }

    @Override
    public s5.f_2 get() {
        return provideValue((v5.a_2) this.clockProvider.get());
    }

    public static s5.f_2 provideValue(v5.a_2 clock) {
        return (s5.f_2) d_2.c(r5.f_2.a(clock), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DependencyFactory create(a_2 clockProvider) {
        return new DependencyFactory(clockProvider);
    }
}
