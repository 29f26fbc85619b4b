/*
 * Bridges an Android OutcomeReceiver callback to a Kotlin coroutine Continuation, resuming it with
 * the result value or with a failure that wraps the error. The inherited AtomicBoolean works as a
 * once-only flag. compareAndSet lets only the first of onResult or onError resume the
 * continuation, because a Continuation may be resumed at most once, and later calls are ignored.
 */
package app.coroutine;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
   private final Continuation continuation;

   public ContinuationOutcomeReceiver(Continuation continuation) {
      super(false);
      this.continuation = continuation;
   }

   public void onResult(Object result) {
      if (this.compareAndSet(false, true)) {
         this.continuation.resumeWith(result);
      }

   }

   public void onError(Throwable error) {
      if (this.compareAndSet(false, true)) {
         Continuation continuation = this.continuation;
         Result.Companion companion = Result.Companion;
         continuation.resumeWith(ResultKt.createFailure(error));
      }

   }

   @Override
   public String toString() {
      return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ')';
   }
}
