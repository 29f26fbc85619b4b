/*
 * Holds a single non-final static style resource ID named for sound.
 */
package app.resources;

public abstract class StyleResourceIds {
  public static int soundResId = 0x7f100140;
}
