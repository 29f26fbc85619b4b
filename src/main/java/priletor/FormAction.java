/*
 * Actions a FormState can record, with NO_THINGS as its own value.
 */
package priletor;

public enum FormAction {
    SAVE,
    ADD,
    EDIT,
    DELETE,
    NO_THINGS
}
