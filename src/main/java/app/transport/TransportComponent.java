/*
 * Base for the transport object graph: it exposes an event store and a runtime, closing it closes
 * the event store, and its builder takes a Context before build.
 */
package app.transport;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

abstract class TransportComponent implements Closeable {

    @Override
    public void close() throws IOException {
        eventStore().close();
    }

    abstract t5.d_2 eventStore();

    abstract TransportRuntime transportRuntime();

    interface ComponentBuilder {
        TransportComponent build();

        ComponentBuilder setContext(Context context);
    }
}
