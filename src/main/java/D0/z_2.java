package D0;

import androidx.lifecycle.LiveData;

/**
 * Keeps the given state and future as passed. Neither is checked for null.
 */
final class z_2 implements y_2 {
    private final LiveData c;
    private final F6.d_2 d;

    public z_2(LiveData state, F6.d_2 future) {
        this.c = state;
        this.d = future;
    }
}
