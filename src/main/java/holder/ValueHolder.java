package holder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public abstract class ValueHolder implements Resource {
    protected final Object value;

    public ValueHolder(Object obj) {
        // The stored value must be non-null, because getResourceClass() calls getClass on it.
        this.value = Preconditions.checkNotNull(obj);
    }

    @Override // Resource
    public final int getSize() {
        return 1;
    }

    @Override // Resource
    public Class getResourceClass() {
        return this.value.getClass();
    }

    @Override // Resource
    public void recycle() {
    }

    @Override // Resource
    public final Object get() {
        return this.value;
    }
}
