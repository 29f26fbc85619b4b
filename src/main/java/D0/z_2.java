/*
 * A y_2 implementation that pairs a LiveData state with a ListenableFuture, both fixed at
 * construction.
 */
package D0;

import androidx.lifecycle.LiveData;

import app.futures.ListenableFuture;

final class z_2 implements y_2 {
    private final LiveData c;
    private final ListenableFuture d;

    public z_2(LiveData state, ListenableFuture future) {
        this.c = state;
        this.d = future;
    }
}
