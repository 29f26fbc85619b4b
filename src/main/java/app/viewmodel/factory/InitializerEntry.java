/*
 * Pairs a class with the l_2 initializer used for it. The constructor passes each argument with
 * its name to K7.l_2.f before storing both unchanged.
 */
package app.viewmodel.factory;

import J7.l_2;

public final class InitializerEntry {

    private final Class<?> clazz;

    private final l_2 initializer;

    public InitializerEntry(Class<?> clazz, l_2 initializer) {
        K7.l_2.f(clazz, "clazz");
        K7.l_2.f(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final Class<?> getClazz() {
        return this.clazz;
    }

    public final l_2 getInitializer() {
        return this.initializer;
    }

}
