/*
 * Three transaction kinds, identified by the constant alone and carrying no code.
 */
package app.domain;

public enum TransactionKind {
    PARDAKHT, DARYAFT, KARKARD
}
