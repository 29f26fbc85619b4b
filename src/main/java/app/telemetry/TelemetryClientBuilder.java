/*
 * Factory used by TelemetryClient's API descriptor. b casts the options to w_2 and builds a K5.e_2
 * from the context, looper, settings and callbacks, the client type that SetConfigCallback later
 * casts back to.
 */
package app.telemetry;

import H5.k_2;

import I5.w_2;

import android.content.Context;
import android.os.Looper;

final class TelemetryClientBuilder extends G5.a_2.a_3 {

    @Override
    public final G5.a_2.f_2 b(
            Context context,
            Looper looper,
            I5.d_2 clientSettings,
            Object apiOptions,
            H5.d_2 connectionCallbacks,
            k_2 failedListener) {
        w_2 options = (w_2) apiOptions;
        return new K5.e_2(context, looper, clientSettings, options, connectionCallbacks, failedListener);
    }
}
