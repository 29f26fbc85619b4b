package app.state.owner;

import android.view.View;

public abstract class ViewTreeOwners {

    public static final void setViewOwner(View view, SyncTracker owner) {
        view.setTag(ViewIds.viewTagKey, owner);
    }

}
