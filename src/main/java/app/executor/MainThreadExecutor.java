/*
 * Singleton Executor that posts each Runnable to a main-looper Handler, so commands run later on
 * the main thread, in posting order.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {

    INSTANCE;

    private static final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);
    }
}
