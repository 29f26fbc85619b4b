package app.viewmodel.factory;

import K7.g_2;
import K7.l_2;

public final class MutableViewModelExtras extends ViewModelExtras {

    public MutableViewModelExtras() {
        // The no-argument constructor sets bit 0, so it starts from
        // ViewModelExtras.Empty.INSTANCE.
        this(null, 1, null);
    }

    public final void put2(ViewModelExtras.Key key, Object value) {
        l_2.f(key, "key");
        getMap().put(key, value);
    }

    public MutableViewModelExtras(ViewModelExtras initialExtras) {
        l_2.f(initialExtras, "initialExtras");
        // Starts with all entries of initialExtras; put2 with the same key later replaces the
        // value.
        getMap().putAll(initialExtras.getMap());
    }

    // Bit 0 of mask set means initialExtras was left out and the empty extras are used
    public MutableViewModelExtras(ViewModelExtras initialExtras, int mask, g_2 marker) {
        this((mask & 1) != 0 ? ViewModelExtras.Empty.INSTANCE : initialExtras);
    }
}
