/*
 * Manages a SavedStateRegistry for a SyncTracker owner and ties it to the owner's lifecycle.
 * performAttach must run while the lifecycle is still INITIALIZED. performRestore attaches lazily
 * if that has not happened and must run before the owner reaches STARTED. performSave writes the
 * registry into an outgoing Bundle. Instances come only from the static create or the Companion
 * factory.
 */
package app.state.owner;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateController {
    public static final Factory Companion = new Factory();
    private final SyncTracker owner;
    private final SavedStateRegistry savedStateRegistry;
    /**
     * Set once attach succeeds, so performRestore triggers the attach step on its own at most
     * once.
     */
    private boolean restored;

    private SavedStateController(SyncTracker owner) {
        this.owner = owner;
        this.savedStateRegistry = new SavedStateRegistry();
    }

    public final SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateRegistry;
    }

    /**
     * Throws unless the owner is INITIALIZED; otherwise adds a Recreator for the owner to the
     * lifecycle and hands the lifecycle to the registry, and only then marks the controller
     * attached.
     */
    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else {
            lifecycle.a(new Recreator(this.owner));
            this.savedStateRegistry.e(lifecycle);
            this.restored = true;
        }
    }

    /**
     * The lazy attach runs before the state check, so an unattached call in any state past
     * INITIALIZED throws from performAttach rather than from the STARTED check here.
     */
    public final void performRestore(Bundle savedState) {
        if (!this.restored) {
            this.performAttach();
        }

        Lifecycle lifecycle = this.owner.getLifecycle();
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            String message = "performRestore cannot be called when owner is " + lifecycle.getCurrentState();
            throw new IllegalStateException(message.toString());
        } else {
            this.savedStateRegistry.f(savedState);
        }
    }

    /**
     * Needs no attach check; it passes the outgoing Bundle straight to the registry.
     */
    public final void performSave(Bundle outBundle) {
        this.savedStateRegistry.g(outBundle);
    }

    public static final SavedStateController create(SyncTracker owner) {
        return Companion.create(owner);
    }

    public static final class Factory {
        private Factory() {
        }

        public final SavedStateController create(SyncTracker owner) {
            return new SavedStateController(owner);
        }
    }
}
