package holder;

import U0.v_2;

public abstract class ValueHolder implements v_2 {
    protected final Object value;

    public ValueHolder(Object obj) {
        // The stored value must be non-null, because c() calls getClass on it.
        this.value = o1.k_2.d(obj);
    }

    @Override // U0.v_2
    public final int b() {
        return 1;
    }

    @Override // U0.v_2
    public Class c() {
        return this.value.getClass();
    }

    @Override // U0.v_2
    public void a() {
    }

    @Override // U0.v_2
    public final Object get() {
        return this.value;
    }
}
