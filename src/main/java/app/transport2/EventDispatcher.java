/*
 * Accepts events through a and runs each dispatch on the executor. The backend is looked up by
 * event.b(), and a missing backend logs a warning and reports an IllegalArgumentException to the
 * callback. Otherwise the backend turns the context into a prepared one, and uploader.n runs a
 * lambda that stores the event with that context and then schedules it with 1. The callback then
 * receives null. Exceptions raised along the way are logged and passed to the callback.
 */
package app.transport2;

import j5.j_2;
import app.transport.i_2;
import app.transport.o_2;
import app.transport.t_2;
import app.provider.m_2;
import app.transport2.e_2;
import s5.x_2;
import t5.d_2;
import app.callback.b_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class EventDispatcher implements e_2 {

    /**
     * The logger is named after t_2's class.
     */
    private final static Logger logger = Logger.getLogger(t_2.class.getName());

    private final Executor executor;
    private final m5.e_2 backends;
    private final x_2 scheduler;
    private final d_2 store;
    private final b_2 uploader;


    public EventDispatcher(Executor executor, m5.e_2 backends, x_2 scheduler, d_2 store, b_2 uploader) {
        this.executor = executor;
        this.backends = backends;
        this.scheduler = scheduler;
        this.store = store;
        this.uploader = uploader;
    }

    private Object persistAndSchedule(o_2 event, i_2 preparedContext) {
        store.w0(event, preparedContext);
        scheduler.b(event, 1);
        // Returns null only because the lambda passed to uploader.n must produce a value.
        return null;
    }

    private void dispatch(o_2 event, j_2 callback, i_2 eventContext) {

        try {

            m_2 backend = backends.get(event.b());

            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", event.b());
                logger.warning(message);
                callback.a(new IllegalArgumentException(message));
                return;
            }

            i_2 preparedContext = backend.a(eventContext);

            // store and schedule the prepared event inside the guarded section
            uploader.n(() -> persistAndSchedule(event, preparedContext));

            // Success is signalled only after uploader.n has returned without throwing.
            callback.a(null);

        } catch (Exception ex) {
            logger.warning("Error scheduling event " + ex.getMessage());
            callback.a(ex);
        }
    }

    @Override
    public void a(o_2 event, i_2 context, j_2 callback) {
        executor.execute(() -> dispatch(event, callback, context));
    }
}
