/*
 * Four selection modes, ALL_TIK, BETWEEN, NONE and ALL_REMOVE, with no attached data.
 */
package app.model3;

public enum SelectionMode {
    ALL_TIK,
    BETWEEN,
    NONE,
    ALL_REMOVE
}
