/*
 * Caches Glide LoadPath objects for each triple of data, resource and transcode classes, and
 * records paths known to be absent with a sentinel. get returns null for a triple never stored and
 * returns EMPTY for a triple stored as absent, so callers test a non-null result with isEmpty
 * before they use it. Lookups reuse one shared key object, while put stores a new key each time.
 */
package app.cache;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    // Stored in place of a null path so that "no path" can be told apart from "not cached yet".
    private static final LoadPath EMPTY;
    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache;
    private final AtomicReference<MultiClassKey> reusableKey;

    public LoadPathCache() {
        this.cache = new ArrayMap<>();
        this.reusableKey = new AtomicReference<>();
    }

    /**
     * Takes the spare key if there is one, or else allocates one; in both cases all three classes
     * are overwritten, so values left from a previous lookup never reach this one.
     */
    private MultiClassKey takeKey(final Class<?> dataClass, final Class<?> resourceClass, final Class<?> transcodeClass) {
        MultiClassKey key;
        if ((key = this.reusableKey.getAndSet(null)) == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(final Class<Data> dataClass, final Class<TResource> resourceClass, final Class<Transcode> transcodeClass) {
        final MultiClassKey key = this.takeKey(dataClass, resourceClass, transcodeClass);
        LoadPath loadPath;
        synchronized (this.cache) {
            loadPath = this.cache.get(key);
        }
        // Returns the key for the next caller once the map lookup no longer needs it.
        this.reusableKey.set(key);
        return loadPath;
    }

    public boolean isEmpty(final LoadPath<?, ?, ?> loadPath) {
        return LoadPathCache.EMPTY.equals(loadPath);
    }

    public void put(final Class<?> dataClass, final Class<?> resourceClass, final Class<?> transcodeClass, final LoadPath<?, ?, ?> value) {
        synchronized (this.cache) {
            final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = this.cache;
            LoadPath<Object, Object, Object> loadPath;
            // A null value is stored as EMPTY, so a later get for this triple returns EMPTY rather
            // than null.
            if ((loadPath = (LoadPath<Object, Object, Object>) value) == null) {
                loadPath = (LoadPath<Object, Object, Object>) LoadPathCache.EMPTY;
            }
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), loadPath);
        }
    }

    static {
        // Built once when the class loads, from Object classes and a single DecodePath with no
        // decoders and a UnitTranscoder.
        EMPTY = new LoadPath(Object.class, Object.class, Object.class, Collections.<DecodePath<Object, Object, Object>>singletonList(new DecodePath<Object, Object, Object>(Object.class, Object.class, Object.class, (List) Collections.emptyList(), new UnitTranscoder(), null)), null);
    }
}
