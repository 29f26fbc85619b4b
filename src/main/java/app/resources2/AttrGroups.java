/*
 * Holds groups of attribute id arrays in public, non-final static fields. Any code can read,
 * replace or change the arrays, and every reader sees those changes.
 */
package app.resources2;

// Attribute id arrays used when reading styled attributes.
public abstract class AttrGroups {
  public static int[] themeAttrs = {
      0x010101a5,
      0x0101031f,
      0x01010647,
      0x7f030032,
      0x7f030286
  };

  /**
   * Nothing in this class assigns it, so it starts at 0, as any static int field does.
   */
  public static int styleableIndex;

  /**
   * Holds a single id, unlike the other groups.
   */
  public static int[] iconAttrs = {
      0x7f0301ab
  };

  public static int[] textAttrs = {
      0x7f03020d,
      0x7f03020e,
      0x7f03020f,
      0x7f030210,
      0x7f030211,
      0x7f030212,
      0x7f030213,
      0x7f030214
  };

  public static int[] buttonAttrs = {
      0x01010532,
      0x01010533,
      0x0101053f,
      0x0101056f,
      0x01010570,
      0x7f03020b,
      0x7f030215,
      0x7f030216,
      0x7f030217,
      0x7f030501
  };

  public static int[] viewAttrs = {
      0x0101019d,
      0x0101019e,
      0x010101a1,
      0x010101a2,
      0x010101a3,
      0x010101a4,
      0x01010201,
      0x0101020b,
      0x01010510,
      0x01010511,
      0x01010512,
      0x01010513
  };

  public static int[] colorAttrs = {
      0x010101a5,
      0x01010514
  };

}
