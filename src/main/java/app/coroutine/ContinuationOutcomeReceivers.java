/*
 * Wraps a Continuation in the once-only ContinuationOutcomeReceiver and returns it as a plain
 * OutcomeReceiver.
 */
package app.coroutine;

import android.os.OutcomeReceiver;

import kotlin.coroutines.Continuation;

public abstract class ContinuationOutcomeReceivers {
   public static final OutcomeReceiver asOutcomeReceiver(Continuation continuation) {
      return new ContinuationOutcomeReceiver(continuation);
   }
}
