/*
 * Collects view ids from the app's generated R.id class into int constants in a class that cannot
 * be instantiated, so code in other packages can name views through these fields. Each field has
 * the same name as its R.id entry and holds its value, so removing or renaming an id in the
 * layouts stops this class from compiling. There is no state or call order: callers only read the
 * fields.
 */
package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class ViewIds {
    /**
     * The private constructor keeps the class from being instantiated; it only carries static
     * constants.
     */
    private ViewIds() {
    }

    /**
     * Adding a view id that other code needs means adding a field with exactly the R.id name,
     * following this one-to-one pattern.
     */
    public static final int accountFilter = R.id.accountFilter;
    public static final int accountFilterText = R.id.accountFilterText;
    public static final int amount = R.id.amount;
    public static final int checkNumber = R.id.checkNumber;
    public static final int clearAccount = R.id.clearAccount;
    public static final int clearContact = R.id.clearContact;
    public static final int clearFromDate = R.id.clearFromDate;
    public static final int clearToDate = R.id.clearToDate;
    public static final int contactFilter = R.id.contactFilter;
    public static final int contactFilterText = R.id.contactFilterText;
    public static final int description = R.id.description;
    public static final int dueDate = R.id.dueDate;
    public static final int errorText = R.id.errorText;
    public static final int fromDateFilter = R.id.fromDateFilter;
    public static final int fromDateText = R.id.fromDateText;
    public static final int itemMore = R.id.itemMore;
    public static final int itemRow = R.id.itemRow;
    public static final int itemStatus = R.id.itemStatus;
    public static final int loginLink = R.id.loginLink;
    public static final int passStatusAll = R.id.passStatusAll;
    public static final int passStatusGroup = R.id.passStatusGroup;
    public static final int passStatusPassed = R.id.passStatusPassed;
    public static final int passStatusUnpassed = R.id.passStatusUnpassed;
    public static final int passwordEdit = R.id.passwordEdit;
    public static final int phoneEdit = R.id.phoneEdit;
    public static final int pishShomareLayout = R.id.pishShomareLayout;
    public static final int pishShomareText = R.id.pishShomareText;
    public static final int referenceButton = R.id.referenceButton;
    public static final int referenceEdit = R.id.referenceEdit;
    public static final int referenceErrorText = R.id.referenceErrorText;
    public static final int registerButton = R.id.registerButton;
    public static final int statusFilter = R.id.statusFilter;
    public static final int statusFilterText = R.id.statusFilterText;
    public static final int statusLayout = R.id.statusLayout;
    public static final int termsCheckBox = R.id.termsCheckBox;
    public static final int termsLink = R.id.termsLink;
    public static final int toDateFilter = R.id.toDateFilter;
    public static final int toDateText = R.id.toDateText;
    public static final int valueSwitch = R.id.valueSwitch;
}
