/*
 * Holds one resource id in a public, non-final static field that any code can read or reassign.
 */
package app.resources2;

public abstract class StyleRes {
public static int resId = 0x7f0301a2;
}
