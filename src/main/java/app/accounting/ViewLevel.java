/*
 * Two view levels, each carrying a fixed integer value of 0 or 1.
 */
package app.accounting;

public enum ViewLevel {
    BASE(0),
    DETAIL(1);

    private int value;
    private ViewLevel(int value){
        this.value = value;
    }
    public int getValue(){
        return this.value;
    }

}
