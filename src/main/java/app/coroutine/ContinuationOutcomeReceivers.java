package app.coroutine;

import android.os.OutcomeReceiver;

import app.continuation.Continuation;

public abstract class ContinuationOutcomeReceivers {
   /**
    * Each call gets a fresh once-only receiver bound to continuation.
    */
   public static final OutcomeReceiver asOutcomeReceiver(Continuation continuation) {
      return OutcomeReceiverUtils.create(new ContinuationOutcomeReceiver(continuation));
   }
}
