/*
 * Holds five providers and, on each get, reads every one once. It casts them to Executor, e_2,
 * x_2, d_2 and u5.b_2 and builds a new EventDispatcher through newInstance. create and newInstance
 * are static shortcuts for this class's constructor and for EventDispatcher's. Providers must be
 * given in the order executor, backends, scheduler, store, uploader.
 */
package app.transport2;

import app.provider.e_2;

import n5.b_2;

import s5.x_2;

import t5.d_2;

import u7.a_2;

import java.util.concurrent.Executor;

public final class EventDispatcherFactory implements b_2 {

    private final a_2 executorProvider;
    private final a_2 backendsProvider;
    private final a_2 schedulerProvider;
    private final a_2 storeProvider;
    private final a_2 uploaderProvider;

    public EventDispatcherFactory(a_2 executorProvider, a_2 backendsProvider, a_2 schedulerProvider, a_2 storeProvider, a_2 uploaderProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.schedulerProvider = schedulerProvider;
        this.storeProvider = storeProvider;
        this.uploaderProvider = uploaderProvider;
    }


    @Override
    public EventDispatcher get() {

        // Each call builds a fresh dispatcher. A provider yielding a different type than its cast
        // expects throws ClassCastException here rather than at construction.
        return newInstance((Executor) executorProvider.get(),
                (e_2) backendsProvider.get(),
                (x_2) schedulerProvider.get(),
                (d_2) storeProvider.get(),
                (u5.b_2) uploaderProvider.get());
    }

    /**
     * Only stores the providers; nothing is read from them until get is called.
     */
    public static EventDispatcherFactory create(a_2 executor,
                                                a_2 backends,
                                                a_2 scheduler,
                                                a_2 store,
                                                a_2 upload) {

        return new EventDispatcherFactory(executor, backends, scheduler, store, upload);
    }

    public static EventDispatcher newInstance(Executor executor,
                                              e_2 backends,
                                              x_2 scheduler,
                                              d_2 store,
                                              u5.b_2 upload) {

        return new EventDispatcher(executor, backends, scheduler, store, upload);
    }
}
