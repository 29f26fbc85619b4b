/*
 * Five action modes with no data; ItemState keeps one of them in its actionMode field.
 */
package app.model3;

public enum ActionMode {
    SAVE,
    ADD,
    EDIT,
    DELETE,
    NO_THINGS,
}
