package premium;

import app.database.gen.TaskRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of premium plans as the server lists it. selectUser tells whether the user picks
 * a user count; unlimitedProject marks a plan for any number of projects.
 */
public class PurchaseGroup {
    private String title;
    private String description;
    private boolean selectUser;
    private boolean unlimitedProject;
    private List<TaskRecord> plans = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean hasUserChoice() {
        return selectUser;
    }

    public void setSelectUser(boolean selectUser) {
        this.selectUser = selectUser;
    }

    public boolean isUnlimited() {
        return unlimitedProject;
    }

    public void setUnlimitedProject(boolean unlimitedProject) {
        this.unlimitedProject = unlimitedProject;
    }

    public List<TaskRecord> getItems() {
        return plans;
    }

    public void setPlans(List<TaskRecord> plans) {
        this.plans = plans;
    }
}
