/*
 * Caches lists of classes keyed by a triple of classes, and guards the map with its own lock.
 */
package app.cache;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ListCache {
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache;
    /**
     * Holds one spare lookup key; getAndSet(null) hands it to one caller at a time, and a
     * concurrent caller that finds none builds its own.
     */
    private final AtomicReference<MultiClassKey> reusableKey;

    public ListCache() {
        this.reusableKey = new AtomicReference<>();
        this.cache = new ArrayMap<>();
    }

    public List<Class<?>> get(final Class<?> firstClass, final Class<?> secondClass, final Class<?> thirdClass) {
        MultiClassKey key;
        if ((key = this.reusableKey.getAndSet(null)) == null) {
            key = new MultiClassKey(firstClass, secondClass, thirdClass);
        }
        else {
            key.set(firstClass, secondClass, thirdClass);
        }
        List<Class<?>> list;
        synchronized (this.cache) {
            list = this.cache.get(key);
        }
        // The key goes back only after the lookup, because reuse overwrites its classes.
        this.reusableKey.set(key);
        return list;
    }

    public void put(final Class<?> firstClass, final Class<?> secondClass, final Class<?> thirdClass, final List<Class<?>> list) {
        synchronized (this.cache) {
            // A fresh key is stored because the spare key is changed by later lookups and would
            // alter this entry's key.
            this.cache.put(new MultiClassKey(firstClass, secondClass, thirdClass), list);
        }
    }
}
