/*
 * Declares a two-constant enum, AZ and BE, with no fields or methods.
 */
package app.choice;

public enum Option {
    AZ, BE
}
