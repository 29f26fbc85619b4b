/*
 * Two payment filter constants with no fields or behavior attached.
 */
package app.filter;

public enum PaymentFilterType {
    FILTER_PARDAKHT,
    MAHAL_DARYAFT
}
