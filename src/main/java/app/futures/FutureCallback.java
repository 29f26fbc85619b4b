/*
 * Receives either the value or the failure of a finished future.
 */
package app.futures;

public interface FutureCallback {
   void onSuccess(Object value);

   void onFailure(Throwable throwable);
}
