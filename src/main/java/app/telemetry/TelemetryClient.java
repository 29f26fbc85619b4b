/*
 * Client bound to a single static API descriptor named ClientTelemetry.API, created once in the
 * static block from a fresh key and a TelemetryClientBuilder. a wraps the given request in a
 * SetConfigCallback and puts it into a builder from p_2.a(). It then submits the result through d
 * and returns the i_2 that d produces.
 */
package app.telemetry;

import H5.p_2;

import I5.t_2;
import I5.v_2;
import I5.w_2;

import android.content.Context;

import f6.i_2;

public final class TelemetryClient extends G5.e_2 implements v_2 {

    public static final int apiVersion = 0;
    private static final G5.a_2.g_2 clientKey;
    private static final G5.a_2.a_3 clientBuilder;
    private static final G5.a_2 telemetryApi;

    static {
        clientKey = new G5.a_2.g_2();
        clientBuilder = new TelemetryClientBuilder();
        telemetryApi = new G5.a_2("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, w_2 options) {
        super(context, telemetryApi, options, G5.e_2.a_2.c);
    }

    @Override
    public final i_2 a(t_2 request) {
        p_2.a_2 builder = p_2.a();
        builder.d(V5.d_2.a);
        builder.c(false);
        builder.b(new SetConfigCallback(request));
        return d(builder.a());
    }
}
