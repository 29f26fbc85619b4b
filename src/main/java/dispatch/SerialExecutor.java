/*
 * Adds isCurrentThread to Executor, answered about the calling thread.
 */
package dispatch;

import java.util.concurrent.Executor;

public interface SerialExecutor extends Executor {
    boolean isCurrentThread();
}
