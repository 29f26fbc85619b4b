/*
 * Header and item row kinds, each tied to a fixed view-type number.
 */
package adapters;

public enum ItemType {
    HEADER(0),
    ITEM(1);

    private int viewType;

    ItemType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
