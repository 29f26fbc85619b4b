/*
 * Holds one synced transfer: the transfer row as a ScheduleEntry and the list of its images, set
 * and read through plain accessors.
 */
package context;

import app.database.gen.ScheduleEntry;
import java.util.List;

/**
 * One transfer from a sync: the transfer row and its images.
 */
public class Transfer {

    private ScheduleEntry enteghaliModel;
    /**
     * Raw List, so callers cast each element themselves; it stays null until setImageModels is
     * called.
     */
    private List imageModels;

    public ScheduleEntry getEnteghaliModel() {
        return enteghaliModel;
    }

    public void setEnteghaliModel(ScheduleEntry enteghaliModel) {
        this.enteghaliModel = enteghaliModel;
    }

    public List getImageModels() {
        return imageModels;
    }

    public void setImageModels(List imageModels) {
        this.imageModels = imageModels;
    }
}
