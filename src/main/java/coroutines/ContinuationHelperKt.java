/*
 * Starts a continuation and, if that start throws, resumes the completion with the throwable and
 * then rethrows it. startCoroutineCancellable builds the continuation from block, receiver and
 * completion, while startCoroutineDirect takes one that is already built. Both pass it through
 * A7.b_2.c and then call i_2.b with p_2.b(w_2.a).
 */
package coroutines;

import Y7.i_2;

import v7.p_2;
import v7.q_2;
import v7.w_2;

import z7.e_2;

public abstract class ContinuationHelperKt {
    public static final void startCoroutineCancellable(J7.p_2 block, Object receiver, e_2 completion) {
        try {
            e_2 intercepted = A7.b_2.c(A7.b_2.a(block, receiver, completion));
            p_2.a_2 companion = p_2.o;
            i_2.b(intercepted, p_2.b(w_2.a));
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    public static final void startCoroutineDirect(e_2 continuation, e_2 completion) {
        try {
            e_2 intercepted = A7.b_2.c(continuation);
            p_2.a_2 companion = p_2.o;
            i_2.b(intercepted, p_2.b(w_2.a));
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    private static final void resumeWithException(e_2 continuation, Throwable th) {
        try {
            p_2.a_2 companion = p_2.o;
            continuation.g(p_2.b(q_2.a(th)));
            // Throwing th inside the try sends it to the catch, so the caller still gets it after
            // g has run; if g itself throws, that throwable propagates instead.
            throw th;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
