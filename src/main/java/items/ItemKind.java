package items;

/**
 * Where a report row comes from, so a tap opens the matching summary screen.
 */
public enum ItemKind {
    PARDAKHT, DARYAFT, ENTEGHALI, KARKARD
}
