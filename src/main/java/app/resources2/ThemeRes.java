/*
 * Holds one theme resource id in a public, non-final static field that callers read or may
 * overwrite.
 */
package app.resources2;

public abstract class ThemeRes {
public static int resId = 0x7f060074;
}
