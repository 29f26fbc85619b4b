/*
 * Key under which a view stores its saved-state registry owner as a tag.
 */
package app.state.owner;

import androidx.savedstate.R;

public abstract class ViewIds {

    public static int viewTagKey = R.id.view_tree_saved_state_registry_owner;

}
