/*
 * Settings categories, each carrying a fixed integer code from 1 to 4. There is no lookup from a
 * code back to a constant.
 */
package app.accounting;

public enum SettingsCategory {
    TANZIMAT_TANKHAH_DAR(1),
    TANZIMAT_PROJECT_DAR_JARYAN(2),
    EVLAVO(3),
    CONTACT(4);

    private int code;
    private SettingsCategory(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }

}
