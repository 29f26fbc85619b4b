/*
 * Encodes objects to bytes through one shared codec configured once from l5.a_2.a at class load.
 */
package app.transport;

public abstract class ProtoCodec {

    private static final R6.h_2 codec = R6.h_2.a()
            .d(l5.a_2.a)
            .c();


    public static byte[] encode(Object o) {
        return codec.c(o);
    }
}
