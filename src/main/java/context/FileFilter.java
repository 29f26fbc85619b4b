/*
 * Carries the notes-report filter between the filter screen and the report. The full constructor
 * copies the contact list, and the setters replace the other fields one at a time. Callers read
 * the sort choice separately from isEmpty.
 */
package context;

import app.database.gen.Property;
import app.domain.SortField;
import app.domain.SortOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter of the notes review report: contacts, date range, search text and sort. isEmpty is
 * true while no contact, date or search text is set.
 */
public class FileFilter {
    /**
     * There is no setter, so after construction the selection changes only by editing the list
     * that getContacts returns. The list is never null.
     */
    private List<Property> contacts = new ArrayList<>();
    /**
     * Empty strings, not null, are the defaults, so a new filter has no date or text restriction.
     */
    private String startDate = "";
    private String endDate = "";
    private String searchText = "";
    private SortOrder sortOrder = SortOrder.NOZOLI;
    private SortField sortField = SortField.TARIKH;

    public FileFilter() {
    }

    public FileFilter(List<Property> contacts, String startDate, String endDate, String searchText,
                      SortOrder sortOrder, SortField sortField) {
        // Copies the caller's list, so later changes to the argument do not reach this filter. A
        // null argument throws NullPointerException.
        this.contacts = new ArrayList<>(contacts);
        this.startDate = startDate;
        this.endDate = endDate;
        this.searchText = searchText;
        this.sortOrder = sortOrder;
        this.sortField = sortField;
    }

    public List<Property> getContacts() {
        return contacts;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * Returns the same searchText as getSearchText.
     */
    public String getTextSearch() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public SortField getSortField() {
        return sortField;
    }

    public void setSortField(SortField sortField) {
        this.sortField = sortField;
    }

    /**
     * Ignores sortOrder and sortField. A filter with only its sort changed still reports empty.
     * Null and "" dates and text both count as unset. For example, searchText "a" with nothing
     * else set gives false.
     */
    public boolean isEmpty() {
        return contacts.isEmpty() && (startDate == null || startDate.isEmpty())
                && (endDate == null || endDate.isEmpty()) && (searchText == null || searchText.isEmpty());
    }
}
