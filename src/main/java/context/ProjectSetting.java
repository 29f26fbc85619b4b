/*
 * Groups one synced setting row with two item lists. All three fields start null, and the lists
 * are raw, so callers cast their items.
 */
package context;

import app.database.gen.LayerRecord;
import java.util.List;

/**
 * One project setting from a sync: the setting row and its two item lists.
 */
public class ProjectSetting {

    private LayerRecord projectModel;
    /**
     * Null until set, so readers must handle a null list as well as an empty one.
     */
    private List projectDarJaryanList;
    private List tankhahDarList;

    public LayerRecord getProjectModel() {
        return projectModel;
    }

    public void setProjectModel(LayerRecord projectModel) {
        this.projectModel = projectModel;
    }

    public List getProjectDarJaryanList() {
        return projectDarJaryanList;
    }

    public void setProjectDarJaryanList(List projectDarJaryanList) {
        this.projectDarJaryanList = projectDarJaryanList;
    }

    public List getTankhahDarList() {
        return tankhahDarList;
    }

    public void setTankhahDarList(List tankhahDarList) {
        this.tankhahDarList = tankhahDarList;
    }
}
