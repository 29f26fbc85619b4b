/*
 * Gives Glide a loader that fetches MediaStore video thumbnails for content Uris. handles accepts
 * only MediaStore video Uris. buildLoadData offers a thumbnail fetcher keyed by the Uri only when
 * the size is thumbnail-sized and the TARGET_FRAME option is -1. Otherwise it returns null, so
 * this loader supplies nothing for that request. The nested factory creates loader instances for
 * Glide.
 */
package app.media;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import com.bumptech.glide.signature.ObjectKey;

public class MediaStoreVideoLoader implements ModelLoader {

    private final Context appContext;

    public MediaStoreVideoLoader(Context context) {
        // Converting to the application context keeps the loader from retaining an activity
        // context.
        this.appContext = context.getApplicationContext();
    }

    // True only when the requested frame option is explicitly -1.
    private boolean isNotSet(Options options) {
        // The null check comes before the Long is unboxed for the comparison, so an absent option
        // yields false rather than a NullPointerException.
        Long value = (Long) options.get(VideoDecoder.TARGET_FRAME);
        return value != null && value == -1;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        // Casting here means a non-Uri model throws ClassCastException.
        return handles((Uri) model);
    }

    public ModelLoader.LoadData buildLoadData(Uri uri,
                                 int width,
                                 int height,
                                 Options options) {
        // Both conditions must hold, so a request with any other frame value, or with no frame
        // option at all, gets null.
        if (MediaStoreUtil.isThumbnailSize(width, height)
                && isNotSet(options)) {
            return new ModelLoader.LoadData(new ObjectKey(uri),
                    ThumbFetcher.buildVideoFetcher(appContext, uri));
        }
        return null;
    }

    public boolean handles(Uri model) {
        return MediaStoreUtil.isMediaStoreVideoUri(model);
    }

    public static class MediaStoreVideoLoaderFactory implements ModelLoaderFactory {
        private final Context appContext;

        public MediaStoreVideoLoaderFactory(Context context) {
            // The context is kept as given, and the loader's constructor reduces it to the
            // application context.
            this.appContext = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoLoader(this.appContext);
        }

        @Override
        public void teardown() {
        }
    }
}
