/*
 * Creates l5.r_2 instances for a named transport, bound to the context and runtime given at
 * construction, but only for encodings in its captured set. For example, with the single proto set
 * that TransportRuntime supplies by default, asking for any other encoding throws
 * IllegalArgumentException naming it and listing the supported ones.
 */
package app.transport;

import java.util.Set;

final class EncodingFactory implements j5.i_2 {

    private final Set supportedEncodings;
    private final l5.o_2 transportContext;
    private final l5.s_2 runtime;

    EncodingFactory(
            Set supportedEncodings,
            l5.o_2 transportContext,
            l5.s_2 runtime) {
        this.supportedEncodings = supportedEncodings;
        this.transportContext = transportContext;
        this.runtime = runtime;
    }

    @Override
    public j5.h_2 a(String name, Class input, j5.c_2 encoding, j5.g_2 convert) {
        if (!supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings));
        }
        return new l5.r_2(transportContext, name, encoding, convert, runtime);
    }
}
