/*
 * Gives Glide a loader that fetches MediaStore thumbnails for image content Uris. handles accepts
 * only MediaStore image Uris. buildLoadData then offers a thumbnail fetcher keyed by the Uri, but
 * only for thumbnail-sized requests. The nested factory is what Glide calls to create loader
 * instances.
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
import com.bumptech.glide.signature.ObjectKey;

public class MediaStoreImageLoader implements ModelLoader {

    private final Context appContext;

    public MediaStoreImageLoader(Context context) {
        // Keeping the application context means the loader never holds on to an activity that was
        // passed in.
        appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The raw interface passes Object, so a model that is not a Uri fails here with
        // ClassCastException.
        return buildLoadData((Uri) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return handles((Uri) model);
    }

    public ModelLoader.LoadData buildLoadData(Uri uri,
                                 int width,
                                 int height,
                                 Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // ObjectKey(uri) makes the cache key depend only on the Uri, not on the requested
            // width or height.
            return new ModelLoader.LoadData(new ObjectKey(uri),
                    ThumbFetcher.buildImageFetcher(
                            appContext,
                            uri));
        }
        // Null means no load data is offered when isThumbnailSize rejects this width and height.
        return null;
    }

    public boolean handles(Uri model) {
        return MediaStoreUtil.isMediaStoreImageUri(model);
    }

    public static class MediaStoreImageLoaderFactory implements ModelLoaderFactory {
        private final Context appContext;

        public MediaStoreImageLoaderFactory(Context context) {
            // The context is kept as given, and the loader's constructor reduces it to the
            // application context.
            this.appContext = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(appContext);
        }

        @Override
        public void teardown() {
        }
    }
}
