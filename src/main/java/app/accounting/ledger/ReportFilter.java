/*
 * Holds the criteria for a ledger report: three lists of included types, several optional
 * single-value filters, a transaction type and display settings. Both constructors fill the lists
 * with their full default sets through the reset methods and leave every optional filter null;
 * they differ in the starting transaction type and in whether mode is given. Getters return the
 * live lists, so callers that modify them change the filter directly, and the reset methods refill
 * whichever list is currently held.
 */
package app.accounting.ledger;

import app.accounting.AccountKind;
import app.accounting.AccountType;
import app.accounting.InventoryEntryType;
import app.accounting.PurchaseType;
import app.database.gen.ItemRecord;
import app.database.gen.Property;
import app.database.gen.ReferenceBundle;
import app.database.gen.UserProfile;
import app.domain.ExportColumn;
import app.domain.SortOrder;

import java.util.ArrayList;
import java.util.List;

public class ReportFilter {
   /**
    * Field initializers run before either constructor body, so these lists exist when the reset
    * methods clear them.
    */
   private List<InventoryEntryType> categories = new ArrayList<>();
    private List<PurchaseType> kinds = new ArrayList<>();
   private List<PeriodType> periods = new ArrayList<>();
   private Property mode;
   private AccountType account;
   /**
    * The start/end ItemRecord pair and the from/to ReferenceBundle pair are separate fields;
    * setting one pair leaves the other untouched.
    */
   private ItemRecord startDate;
   private ReferenceBundle fromDate;
   private AccountKind tariff;
   private ItemRecord endDate;
   private ReferenceBundle toDate;
   private String title;
   private TransactionType transactionType;
   private String subject;
   private ExportColumn calendarType;
   private SortOrder displayMode;
   private UserProfile branch;



    /**
     * Default filter: starts at PARDAKHT_KHARID with mode null, calendar type TARIKH and display
     * mode NOZOLI.
     */
    public ReportFilter() {
        this.transactionType = TransactionType.PARDAKHT_KHARID;
        resetKinds();
        resetCategories();
        resetPeriods();

        mode =null;
        account = null;
        startDate = null;
        fromDate = null;
        tariff = null;
        endDate = null;
        toDate = null;
        title = null;
        subject = null;
        calendarType = ExportColumn.TARIKH;
        displayMode = SortOrder.NOZOLI;
        branch = null;
    }

    /**
     * Same defaults as the no-argument constructor, except that the transaction type starts at ALL
     * and mode takes the given value, which may be null.
     */
    public ReportFilter(Property mode) {
        this.transactionType = TransactionType.ALL;
        resetKinds();
        resetCategories();
        resetPeriods();

        this.mode = mode;
        account = null;
        startDate = null;
        fromDate = null;
        tariff = null;
        endDate = null;
        toDate = null;
        title = null;
        subject = null;
        calendarType = ExportColumn.TARIKH;
        displayMode = SortOrder.NOZOLI;
        branch = null;
    }

    /**
     * Clears the held list in place and adds seven purchase types; if setKinds stored a caller's
     * list, that list is emptied and refilled, and if it stored null this throws
     * NullPointerException.
     */
    public void resetKinds(){
       kinds.clear();
        kinds.add(PurchaseType.KHARID_MASALEH);
        kinds.add(PurchaseType.KHARID_ABZAR);
        kinds.add(PurchaseType.HOGHOGH_VA_DASTMOZD);
        kinds.add(PurchaseType.TASVIE_BEDEHI_PAYMANKARAN);
        kinds.add(PurchaseType.TASVIE_BEDEHI_NESYE);
        kinds.add(PurchaseType.TASVIE_BEDEHI_VAM);
        kinds.add(PurchaseType.BARGASHT_TANKHAH);
    }


    /// getters & setters */
    public UserProfile getBranch() {
        return branch;
    }

    public void setBranch(UserProfile manager) {
        this.branch = manager;
    }

    public void setStartDate(ItemRecord startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(ItemRecord endDate) {
        this.endDate = endDate;
    }

    public List<PeriodType> getPeriods() {
        return periods;
    }

    /**
     * Stores the given list itself, so later resetPeriods calls modify the caller's list.
     */
    public void setPeriods(List<PeriodType> periods) {
        this.periods = periods;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public List<PurchaseType> getKinds() {
        return kinds;
    }


    public ExportColumn getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(ExportColumn calendarType) {
        this.calendarType = calendarType;
    }

    public void setKinds(List<PurchaseType> kinds) {
        this.kinds = kinds;
    }

    public SortOrder getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(SortOrder displayMode) {
        this.displayMode = displayMode;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<InventoryEntryType> getCategories() {
        return categories;
    }

    public void setCategories(List<InventoryEntryType> categories) {
        this.categories = categories;
    }

    public ReferenceBundle getFromDate() {
        return fromDate;
    }

    public void setFromDate(ReferenceBundle fromDate) {
        this.fromDate = fromDate;
    }

    public AccountType getAccount() {
        return account;
    }

    public void setAccount(AccountType account) {
        this.account = account;
    }

    public ItemRecord getStartDate() {
        return startDate;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ReferenceBundle getToDate() {
        return toDate;
    }

    public void setToDate(ReferenceBundle toDate) {
        this.toDate = toDate;
    }

    public AccountKind getTariff() {
        return tariff;
    }

    public void setTariff(AccountKind tariff) {
        this.tariff = tariff;
    }

    public ItemRecord getEndDate() {
        return endDate;
    }

    public Property getMode() {
        return mode;
    }

    public void setMode(Property mode) {
        this.mode = mode;
    }

    /**
     * Same in-place refill as resetKinds, here with seven inventory entry types.
     */
    public void resetCategories() {
        categories.clear();
        categories.add(InventoryEntryType.SHARJE_TANKHAH);
        categories.add(InventoryEntryType.VAM);
        categories.add(InventoryEntryType.DARAMAD_FOROSH);
        categories.add(InventoryEntryType.TASVIE);
        categories.add(InventoryEntryType.SAIER);
        categories.add(InventoryEntryType.BARGASHT_AZ_KHARID_MASALEH);
        categories.add(InventoryEntryType.BARGASHT_AZ_KHARID_ABZAR);
    }

    /**
     * Refills the list with all four PeriodType constants, in the same order buildItems lists
     * them.
     */
    public void resetPeriods(){
        periods.clear();
        periods.add(PeriodType.SAATI);
        periods.add(PeriodType.ROOZANE);
        periods.add(PeriodType.MAHANE);
        periods.add(PeriodType.PAYMANKARAN);
    }

}
