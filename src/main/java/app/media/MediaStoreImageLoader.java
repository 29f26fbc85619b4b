package app.media;

import S0.h_2;

import T0.b_2;
import T0.c_2;

import Y0.m_2;
import Y0.n_2;
import Y0.q_2;

import android.content.Context;
import android.net.Uri;

import n1.d_2;

public class MediaStoreImageLoader implements m_2 {

    private final Context appContext;

    public MediaStoreImageLoader(Context context) {
        // Holding the application context keeps this loader from pinning a shorter-lived context
        // such as an Activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public m_2.a_2 a(Object model, int width, int height, h_2 options) {
        // The model is cast straight to Uri, so any other model type throws ClassCastException
        // here.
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
        if (b_2.d(width, height)) {
            return new m_2.a_2(new d_2(uri),
                    c_2.f(
                            appContext,
                            uri));
        }
        // Null means no load data is offered when b_2.d rejects this width and height.
        return null;
    }

    public boolean handles(Uri model) {
        return b_2.a(model);
    }

    public static class MediaStoreImageLoaderFactory implements n_2 {
        private final Context appContext;

        public MediaStoreImageLoaderFactory(Context context) {
            this.appContext = context;
        }

        @Override
        public m_2 b(q_2 multiFactory) {
            return new MediaStoreImageLoader(appContext);
        }
    }
}
