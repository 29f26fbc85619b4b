/*
 * Creates threads from the default factory, gives every one the same name, and wraps each task in
 * a PriorityRunnable so the priority is set when the thread runs.
 */
package thread;

import androidx.core.util.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private final String threadName;
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String str) {
        // A null name throws NullPointerException here.
        Preconditions.checkNotNull(str, "Name must not be null");
        this.threadName = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(new PriorityRunnable(runnable, 0));
        newThread.setName(this.threadName);
        return newThread;
    }
}
