/*
 * Creates objects by class from the entries given. b scans every entry and runs the initializer
 * with the extras for each one whose class l_2.a matches, so the last match decides the result; a
 * delegates to D_2.a.
 */
package app.viewmodel.factory;

import K7.l_2;

import androidx.lifecycle.B_2;
import androidx.lifecycle.C_2;
import androidx.lifecycle.D_2;

public final class ViewModelInitializerFactory implements C_2.b_2 {

    private final InitializerEntry[] initializers;

    public ViewModelInitializerFactory(InitializerEntry... initializers) {
        l_2.f(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public <T extends B_2> T a(Class<T> clazz) {
        return D_2.a(this, clazz);
    }

    @Override
    public <T extends B_2> T b(Class<T> clazz, ViewModelExtras extras) {
        l_2.f(clazz, "modelClass");
        l_2.f(extras, "extras");
        T t = null;
        for (InitializerEntry initializerEntry : initializers) {
            if (l_2.a(initializerEntry.getClazz(), clazz)) {
                Object created = initializerEntry.getInitializer().k(extras);
                t = created instanceof B_2 ? (T) created : null;
            }
        }
        // A null result, whether no entry matched or the last match gave a non-B_2 value, ends in
        // an IllegalArgumentException naming the class.
        if (t != null) {
            return t;
        }
        throw new IllegalArgumentException("No initializer set for given class " + clazz.getName());
    }
}
