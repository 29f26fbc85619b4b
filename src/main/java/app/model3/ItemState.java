/*
 * Mutable holder bundling a status, a filter, a sort order, an action mode and a timestamp for one
 * item. Setters assign whatever they get with no checks, so object fields stay null and the
 * timestamp stays zero until set, and callers must handle those defaults.
 */
package app.model3;

import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.SessionInfo;

public class ItemState {
    private Property status;
    private LocationRecord filter;
    private SessionInfo sortOrder;
    private ActionMode actionMode;
    private long timestamp;

    public Property getStatus() {
        return status;
    }

    public LocationRecord getFilter() {
        return filter;
    }

    public SessionInfo getSortOrder() {
        return sortOrder;
    }

    public ActionMode getActionMode() {
        return actionMode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setStatus(Property status) {
        this.status = status;
    }

    public void setFilter(LocationRecord filter) {
        this.filter = filter;
    }

    public void setSortOrder(SessionInfo sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
