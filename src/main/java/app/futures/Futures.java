/*
 * Attaches success and failure callbacks to a ListenableFuture. addCallback registers a
 * CallbackRunnable as a listener on the given executor. When the listener runs, it reads the
 * finished result through getDone and calls exactly one of onSuccess or onFailure.
 */
package app.futures;

import app.common.ObjectToStrings;
import app.common.Preconditions;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class Futures extends FuturesBase {
   public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
      Preconditions.checkNotNull(callback);
      future.addListener(new CallbackRunnable(future, callback), executor);
   }

   private static final class CallbackRunnable implements Runnable {
      final Future future;
      final FutureCallback callback;

      CallbackRunnable(Future future, FutureCallback callback) {
         this.future = future;
         this.callback = callback;
      }

      @Override
      public void run() {
         Future future = this.future;
         Object value;
         try {
            value = getDone(future);
         } catch (ExecutionException exception) {
            this.callback.onFailure(exception.getCause());
            return;
         } catch (RuntimeException | Error throwable) {
            this.callback.onFailure(throwable);
            return;
         }

         // onSuccess is called outside the try, so an exception it throws does not turn into an
         // onFailure call.
         this.callback.onSuccess(value);
      }

      @Override
      public String toString() {
         return ObjectToStrings.create(this).addValue(this.callback).toString();
      }
   }
   public static Object getDone(Future future) throws ExecutionException {
      Preconditions.checkArgument(future.isDone(), "Future was expected to be done: %s", future);
      return ContactInfo.get(future);
   }
}
