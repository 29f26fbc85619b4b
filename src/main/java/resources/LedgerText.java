/*
 * Abstract, with non-final public static fields: the class is never instantiated directly, and an
 * assignment by any caller changes the id that all readers see.
 */
package resources;

import com.valvatec.safariar.valvatec.R;

/**
 * String ids of the wage-rate screens.
 */
public abstract class LedgerText {
    public static int title_nerkh_dastmozd = R.string.title_nerkh_dastmozd;
    public static int confirm_delete = R.string.confirm_delete;
    public static int menu_edit_nerkh = R.string.menu_edit_nerkh;
    public static int rows = R.string.rows;
    public static int from = R.string.from;
    public static int to = R.string.to;
}
