/*
 * Names two project actions, each with an integer code read through getCode.
 */
package app.domain;

public enum ProjectAction {
    COME_BACK_TO_PROJECT(1), DELETE_FROM_PROJECT(0);

    private int code;

    ProjectAction(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
