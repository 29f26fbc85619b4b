/*
 * Creates an adservices object through a supplied factory and shields callers from devices where
 * those classes are absent: a NoClassDefFoundError becomes a debug log under the caller's tag, and
 * the result is null.
 */
package app.ads;

import app.function.AdServicesApi;

import android.content.Context;
import android.util.Log;

public final class AdServicesLoader {
    public static final AdServicesLoader instance = new AdServicesLoader();

    private AdServicesLoader() {
    }

    public final Object loadAdServices(final Context context, final String tag, final AdServicesApi adServicesApi) {
        try {
            return adServicesApi.create(context);
        } catch (final NoClassDefFoundError noClassDefFoundError) {
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=" + AdServicesVersion.instance.getVersion());
            return null;
        }
    }
}
