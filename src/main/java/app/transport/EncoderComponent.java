/*
 * Builds and holds the transport object graph for one Android Context. initialize creates a chain
 * of providers, each from the context and the providers assigned before it, ending with a runtime
 * provider built through RuntimeFactory. The event store provider is shared by the scheduler, the
 * job dispatcher, the event processor and the job cleaner. Instances come only from the nested
 * builder, which takes a context through setContext before build.
 */
package app.transport;

import android.content.Context;

final class EncoderComponent extends TransportComponent {
    private u7.a_2 clock;
    private u7.a_2 context;
    private u7.a_2 schemaManager;
    private u7.a_2 dbProvider;
    private u7.a_2 uploader;
    private u7.a_2 backend;
    private u7.a_2 eventStore;
    private u7.a_2 schedulerConfig;
    private u7.a_2 scheduler;
    private u7.a_2 jobDispatcher;
    private u7.a_2 eventProcessor;
    private u7.a_2 jobCleaner;
    private u7.a_2 transportRuntime;

    public static ComponentBuilder builder() {
        return new EncoderComponentBuilder();
    }

    /**
     * Assignment order matters: each provider is passed fields set on earlier lines, so moving a
     * line above the ones it reads would hand it a null field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Context builder) {
        this.clock = n5.a_2.a(l5.k_2.a());

        this.context = n5.c_2.a(builder);

        this.schemaManager = m5.j_2.a(this.context, v5.c_2.a(), v5.d_2
                .a());

        this.dbProvider = n5.a_2.a(m5.l_2.a(this.context, schemaManager));
        this.uploader = t5.V_2.a(this.context, t5.g_2.a(),
                t5.i_2.a());
        this.backend = n5.a_2.a(t5.h_2.a(this.context));

        this.eventStore = n5.a_2.a(t5.N_2.a(v5.c_2.a(), v5.d_2
                .a(), t5.j_2.a(), this.uploader, this.backend));

        this.schedulerConfig = r5.g_2.b(v5.c_2.a());
        this.scheduler = r5.i_2.a(this.context, this.eventStore, this.schedulerConfig, v5.d_2
                .a());


        // eventStore fills two argument positions here and several more in the two calls below, so
        // one store serves several roles.
        this.jobDispatcher = r5.d_2.a(this.clock,
                this.dbProvider, this.scheduler, this.eventStore, this.eventStore);


        this.eventProcessor = s5.s_2.a(this.context, this.dbProvider,
                this.eventStore, this.scheduler, this.clock, this.eventStore, v5.c_2
                        .a(), v5.d_2.a(), this.eventStore);


        this.jobCleaner = s5.w_2.a(this.clock, this.eventStore, this.scheduler, this.eventStore);

        this.transportRuntime = n5.a_2.a(RuntimeFactory.create(v5.c_2.a(), v5.d_2.a(),
                this.jobDispatcher, this.eventProcessor, this.jobCleaner));
    }

    @Override
    t5.d_2 eventStore() {
        return (t5.d_2) eventStore.get();
    }

    @Override
    TransportRuntime transportRuntime() {
        return (TransportRuntime) transportRuntime.get();
    }

    private EncoderComponent(final Context builder) {
        this.initialize(builder);
    }

    private static final class EncoderComponentBuilder implements ComponentBuilder {
        private Context context;

        /**
         * Reads the context stored by setContext and passes it with Context.class to n5.d_2.a
         * before constructing the component.
         */
        @Override
        public TransportComponent build() {
            n5.d_2.a(context, Context.class);
            return new EncoderComponent(context);
        }

        @Override
        public EncoderComponentBuilder setContext(final Context builder) {
            context = (Context) n5.d_2.b(builder);
            return this;
        }
    }
}
