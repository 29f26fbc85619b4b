package items;

import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.SessionInfo;

/**
 * A row of the monthly work screen: the contact (property), its work record for the month, the
 * phase of that record and what changed since the last save.
 */
public class ChangeItem {

    private Property property;
    private ChangeType changeType;
    private LocationRecord locationRecord;
    private SessionInfo sessionInfo;

    public Property getProperty() {
        return property;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public void setChangeType(ChangeType changeType) {
        this.changeType = changeType;
    }

    public LocationRecord getLocationRecord() {
        return locationRecord;
    }

    public void setLocationRecord(LocationRecord locationRecord) {
        this.locationRecord = locationRecord;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }
}
