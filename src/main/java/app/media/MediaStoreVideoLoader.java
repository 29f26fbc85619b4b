package app.media;

import S0.h_2;

import T0.b_2;
import T0.c_2;

import Y0.m_2;
import Y0.n_2;
import Y0.q_2;

import android.content.Context;
import android.net.Uri;

import b1.K_2;

import n1.d_2;

public class MediaStoreVideoLoader implements m_2 {

    private final Context appContext;

    public MediaStoreVideoLoader(Context context) {
        // Storing the application context keeps the loader from holding an Activity, even though
        // the factory passes whatever context it was given.
        this.appContext = context.getApplicationContext();
    }

    // True only when the requested frame option is explicitly -1.
    private boolean isNotSet(h_2 options) {
        Long value = (Long) options.c(K_2.d);
        // The null check must come first: comparing with -1 unboxes the Long, so a missing option
        // would otherwise throw a NullPointerException.
        return value != null && value == -1;
    }

    @Override
    public m_2.a_2 a(Object model, int width, int height, h_2 options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    @Override
    public boolean b(Object model) {
        return handles((Uri) model);
    }

    public m_2.a_2 buildLoadData(Uri uri,
                                 int width,
                                 int height,
                                 h_2 options) {
        // Both conditions must hold. Any other option value, or a missing one, makes this return
        // null.
        if (b_2.d(width, height)
                && isNotSet(options)) {
            return new m_2.a_2(new d_2(uri),
                    c_2.g(appContext, uri));
        }
        return null;
    }

    public boolean handles(Uri model) {
        return b_2.c(model);
    }

    public static class MediaStoreVideoLoaderFactory implements n_2 {
        private final Context appContext;

        public MediaStoreVideoLoaderFactory(Context context) {
            this.appContext = context;
        }

        @Override
        public m_2 b(q_2 multiFactory) {
            return new MediaStoreVideoLoader(this.appContext);
        }
    }
}
