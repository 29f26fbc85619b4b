/*
 * Collects class and initializer pairs in the order added, converting each P7.b_2 through
 * I7.a_2.a. build copies them into a new array for a ViewModelInitializerFactory, so later
 * additions leave factories already built unchanged.
 */
package app.viewmodel.factory;

import J7.l_2;

import androidx.lifecycle.C_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ViewModelInitializerBuilder {
    private final List<InitializerEntry> initializers = new ArrayList<InitializerEntry>();

    public final void addInitializer(P7.b_2 clazz, l_2 initializer) {
        K7.l_2.f(clazz, "clazz");
        K7.l_2.f(initializer, "initializer");
        initializers.add(new InitializerEntry(I7.a_2.a(clazz), initializer));
    }

    public final C_2.b_2 build() {
        Object[] array = initializers.toArray(new InitializerEntry[0]);
        return new ViewModelInitializerFactory((InitializerEntry[]) Arrays.copyOf((InitializerEntry[]) array, array.length));
    }
}
