/*
 * Declares the dispatcher, main-thread executor, serial executor and main-thread run method that
 * implementations provide.
 */
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.Executor;

public interface DispatcherProvider {
    CoroutineDispatcher getDispatcher();

    Executor getMainExecutor();

    SerialExecutor getSerialExecutor();

    void executeOnMain(Runnable runnable);
}
