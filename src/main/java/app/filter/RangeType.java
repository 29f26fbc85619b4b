/*
 * Two range constants, AZ and TA, with no fields or methods.
 */
package app.filter;

public enum RangeType {
    AZ,
    TA
}
