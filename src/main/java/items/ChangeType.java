package items;

/**
 * What happened to a monthly work row since the last save.
 */
public enum ChangeType {
    NO_THINGS, SAVE, ADD, EDIT, DELETE
}
