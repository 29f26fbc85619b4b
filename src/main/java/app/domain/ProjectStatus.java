/*
 * Project status codes; fromCode treats only 1 as CREATED, so 2, 0 or any unknown code becomes
 * UNDER_CONSTRUCTION.
 */
package app.domain;

public enum ProjectStatus {

    CREATED(1), UNDER_CONSTRUCTION(2);

    public static ProjectStatus fromCode(int code) {
        if (code == ProjectStatus.CREATED.code) {
            return ProjectStatus.CREATED;
        } else {
            return ProjectStatus.UNDER_CONSTRUCTION;
        }
    }

    private int code;

    ProjectStatus(int code) {
        this.code = code;
    }


    public int getCode() {
        return code;
    }
}
