/*
 * Carries one t_2 value. When a is invoked, it passes that value to i0 on the object returned by
 * the client's D, then calls c(null) on the completer. The client must be a K5.e_2, as built by
 * TelemetryClientBuilder, or the cast fails.
 */
package app.telemetry;

import H5.l_2;

import I5.t_2;

import K5.a_2;
import K5.e_2;

import f6.j_2;

public final class SetConfigCallback implements l_2 {
    public final t_2 telemetryConfig;

    public SetConfigCallback(t_2 telemetryConfig) {
        this.telemetryConfig = telemetryConfig;
    }

    @Override
    public final void a(Object client_, Object completer_) {
        I5.c_2 client = (e_2) client_;
        j_2 completer = (j_2) completer_;
        int apiVersion = TelemetryClient.apiVersion;

        a_2 service = (a_2) client.D();
        service.i0(telemetryConfig);
        completer.c(null);
    }
}
