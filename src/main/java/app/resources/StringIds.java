package app.resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class StringIds {
    private StringIds() {
    }

    public static final int bankTitle = R.string.bankTitle;
    public static final int confirmDelete = R.string.confirmDelete;
    public static final int emptyHesabBanki = R.string.emptyHesabBanki;
    public static final int emptySearch = R.string.emptySearch;
    public static final int menuTitle = R.string.menuTitle;
    public static final int noDataForSearch = R.string.noDataForSearch;
}
