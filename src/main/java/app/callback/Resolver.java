/*
 * Callback contract in which a resolver turns what a nested Provider supplies into a result.
 */
package app.callback;

public interface Resolver {
    Object resolve(Provider provider);

    interface Provider {
        Object provide();
    }
}
