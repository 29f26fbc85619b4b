/*
 * Maps each list row kind to a fixed integer view type, 0 through 2.
 */
package app.filter;

public enum ListRowType {

    FILTER(0),
    ITEM(1),
    HEADER(2);

    private int viewType;

    ListRowType(int viewType) {
        this.viewType = viewType ;

    }

    public int getViewType() {
        return viewType;
    }
}
