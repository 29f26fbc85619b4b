/*
 * Glide transformation that rounds a bitmap's corners with a fixed radius. Equality, hash and disk
 * cache key are all derived from the constructor's id, so Glide treats instances built with the
 * same id as the same transformation in both of its caches.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a picked picture; the id it is built with
 * keeps its cached results apart from other transformations'.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Radius passed to TransformationUtils.roundedCorners, which takes it in pixels.
     */
    private static final int RADIUS = 16;

    private final String id;

    public RoundedCornersTransform(String id) {
        this.id = id;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is ignored; the bitmap is rounded at the size it arrives in.
        return TransformationUtils.roundedCorners(pool, toTransform, RADIUS);
    }

    @Override
    public boolean equals(Object o) {
        // Equal ids make equal transformations, which lets Glide reuse memory-cached results
        // between instances.
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the radius, so changing RADIUS stops old disk entries from matching.
        messageDigest.update(("transform.RoundedCornersTransform" + id + RADIUS).getBytes(StandardCharsets.UTF_8));
    }
}
