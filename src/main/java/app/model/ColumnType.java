/*
 * Tags a column as item or sum, with codes 0 and 1.
 */
package app.model;

public enum ColumnType {
  ITEM(0),
  SUM(1);

  private int value;

  private ColumnType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
