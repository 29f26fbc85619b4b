/*
 * Attaches a saved-state registry owner to a view as a tag, keyed by ViewIds.viewTagKey.
 */
package app.state.owner;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

public abstract class ViewTreeOwners {

    public static final void setViewOwner(View view, SavedStateRegistryOwner owner) {
        view.setTag(ViewIds.viewTagKey, owner);
    }

}
