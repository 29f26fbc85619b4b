/*
 * Runs a two-argument block against a receiver and handles its outcome. runBlockCancellable passes
 * the outcome to g on a completion. The two runBlockWithResult variants pass it to scope.w0 and
 * then return a value or the A7.b_2.e() marker, or throw. Each method calls a B7.a_2 block through
 * B_2.a(block, 2).n and any other block through A7.b_2.d.
 */
package coroutines;

import B7.h_2;

import J7.p_2;

import K7.B_2;

import T7.A_2;
import T7.F0_2;
import T7.V0_2;

import Y7.K_2;
import Y7.z_2;

import v7.q_2;

import z7.e_2;
import z7.i_2;

public abstract class CoroutineRunnerKt {
    public static final void runBlockCancellable(p_2 block, Object receiver, e_2 completion) {
        e_2 actualCompletion = h_2.a(completion);
        Object result;
        try {
            i_2 context = actualCompletion.getContext();
            // The value from K_2.i is handed back to K_2.f in the finally, so that pair runs
            // together even when the block throws.
            Object oldValue = K_2.i(context, null);
            try {
                h_2.b(actualCompletion);
                if (!(block instanceof B7.a_2)) {
                    result = A7.b_2.d(block, receiver, actualCompletion);
                } else {
                    result = ((p_2) B_2.a(block, 2)).n(receiver, actualCompletion);
                }
            } finally {
                K_2.f(context, oldValue);
            }
        } catch (Throwable th) {
            v7.p_2.a_2 companion = v7.p_2.o;
            actualCompletion.g(v7.p_2.b(q_2.a(th)));
            return;
        }
        // When the result is the A7.b_2.e() marker, nothing is resumed here; any other result,
        // null included, is passed to g.
        if (result != A7.b_2.e()) {
            actualCompletion.g(v7.p_2.b(result));
        }
    }

    public static final Object runBlockWithResultUnconfined(z_2 scope, Object receiver, p_2 block) {
        try {
            Object obj;
            try {
                if (!(block instanceof B7.a_2)) {
                    obj = A7.b_2.d(block, receiver, scope);
                } else {
                    obj = ((p_2) B_2.a(block, 2)).n(receiver, scope);
                }
            } catch (Throwable th) {
                // A throw from the block is wrapped in A_2 so it goes through scope.w0 like a
                // normal result.
                obj = new A_2(th, false, 2, null);
            }
            if (obj == A7.b_2.e()) {
                obj = A7.b_2.e();
            } else {
                Object state = scope.w0(obj);
                if (state == F0_2.b) {
                    obj = A7.b_2.e();
                } else if (state instanceof A_2) {
                    Throwable cause = ((A_2) state).a;
                    if (!(cause instanceof V0_2) || ((V0_2) cause).n != scope) {
                        throw cause;
                    }
                    if (obj instanceof A_2) {
                        throw ((A_2) obj).a;
                    }
                } else {
                    obj = F0_2.h(state);
                }
            }
            return obj;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final Object runBlockWithResult(z_2 scope, Object receiver, p_2 block) {
        try {
            Object obj;
            try {
                if (!(block instanceof B7.a_2)) {
                    obj = A7.b_2.d(block, receiver, scope);
                } else {
                    obj = ((p_2) B_2.a(block, 2)).n(receiver, scope);
                }
            } catch (Throwable th) {
                obj = new A_2(th, false, 2, null);
            }
            Object c2;
            if (obj == A7.b_2.e()) {
                c2 = A7.b_2.e();
            } else {
                Object makeCompletingOnce = scope.w0(obj);
                if (makeCompletingOnce == F0_2.b) {
                    c2 = A7.b_2.e();
                } else {
                    // Unlike the unconfined variant, any A_2 state throws its cause with no check
                    // on the scope.
                    if (makeCompletingOnce instanceof A_2) {
                        throw ((A_2) makeCompletingOnce).a;
                    }
                    c2 = F0_2.h(makeCompletingOnce);
                }
            }
            return c2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
