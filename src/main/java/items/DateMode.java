package items;

/**
 * Which end of a period is being picked: from (az) or to (ta).
 */
public enum DateMode {
    AZ, TA
}
