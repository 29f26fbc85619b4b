/*
 * Supplies executors and a dispatcher. The constructor's executor is wrapped in a
 * SerialTaskExecutor, which also backs the TaskDispatcher, and main-thread work is posted to a
 * Handler on the main Looper. executeOnMain is delegated to DispatcherProviderDefaults.
 */
package dispatch;

import coroutines.DispatcherFactory;
import coroutines.TaskDispatcher;

import executor.SerialTaskExecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class DefaultDispatcherProvider implements DispatcherProvider {

    private final SerialTaskExecutor serialExecutor;
    private final TaskDispatcher dispatcher;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts each runnable to the main thread's message queue, so it runs later even when called
     * from the main thread.
     */
    private final Executor mainExecutor = new Executor() { // from class: dispatch.DefaultDispatcherProvider.1
        @Override // java.util.concurrent.Executor
        public void execute(Runnable runnable) {
            DefaultDispatcherProvider.this.mainHandler.post(runnable);
        }
    };

    public DefaultDispatcherProvider(Executor executor) {
        SerialTaskExecutor serialTaskExecutor = new SerialTaskExecutor(executor);
        this.serialExecutor = serialTaskExecutor;
        // The dispatcher is built on the same serial executor that getSerialExecutor returns.
        this.dispatcher = DispatcherFactory.fromExecutor(serialTaskExecutor);
    }

    @Override // dispatch.DispatcherProvider
    public TaskDispatcher getDispatcher() {
        return this.dispatcher;
    }

    @Override // dispatch.DispatcherProvider
    public Executor getMainExecutor() {
        return this.mainExecutor;
    }

    @Override // dispatch.DispatcherProvider
    public SerialTaskExecutor getSerialExecutor() {
        return this.serialExecutor;
    }

    @Override // dispatch.DispatcherProvider
    public void executeOnMain(Runnable runnable) {
        DispatcherProviderDefaults.executeOnMain(this, runnable);
    }
}
