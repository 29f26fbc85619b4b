/*
 * Turns ConnectionRecord payments and ProjectRecord receipts into AddTankhahData and DaryaftItem
 * rows, and sorts those rows by date. Each build method takes a row's date either from the record
 * itself or from its related check, looks up the bank account or fund it belongs to, and adds a
 * registrant only when asked. The sorts either order purely by date or put rows found in a
 * selected list ahead of the rest, each group by date. All comparisons go through
 * PersianDateUtils.compareDates.
 */
package com.valvatec.safariar.valvatec.tankhah.add;

import app.accounting.AccountOption;
import app.accounting.PaymentChannel;
import app.accounting.PaymentDirection;
import app.accounting.PaymentMethod;
import app.accounting.PaymentOption;
import app.accounting.TransferType;
import app.calendar.PersianDateUtils;
import app.data2.BankAccountHelper;
import app.data2.CheckRepository;
import app.data2.FundHelper;
import app.data2.PaymentRepository;
import app.data2.ProjectRepository;
import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helper methods for sorting and building tankhah item lists.
 */
public abstract class TankhahListHelper {

    static void sortPardakhtsSelectedFirst(List<AddTankhahData> items, List<AddTankhahData> selected) {
        // Selected rows come first, each group by date. contains runs on every comparison, so the
        // cost grows with the selection size.
        Collections.sort(items, (item1, item2) -> compareByDateSelectedFirst(selected, item1, item2));
    }

    static void sortDaryaftsSelectedFirst(List<DaryaftItem> items, List<DaryaftItem> selected) {
        Collections.sort(items, (item1, item2) -> compareByTitleSelectedFirst(selected, item1, item2));
    }

    /**
     * Ordered by compareDates on the description field, which holds each pardakht row's date.
     */
    public static void sortPardakhts(List<AddTankhahData> items) {
        Collections.sort(items, (item1, item2) -> compareByDate(item1, item2));
    }

    /**
     * Ordered by compareDates on each row's date.
     */
    public static void sortDaryafts(List<DaryaftItem> items) {
        Collections.sort(items, (item1, item2) -> compareByTitle(item1, item2));
    }

    public static List<DaryaftItem> buildDaryaftItems(List<ProjectRecord> records, boolean hasMultipleAccounts) {
        List<DaryaftItem> items = new ArrayList<DaryaftItem>();

        for (ProjectRecord record : records) {
            DaryaftItem item = new DaryaftItem();
            item.setRecord(record);

            // The registrant is looked up by the record's owner and parent ids only for projects
            // with several members; otherwise it stays null and the row hides it.
            if (hasMultipleAccounts) {
                item.setRegistrant(ProjectRepository.findByUserAndProject(record.getOwnerId(), record.getParentId()));
            }
            else {
                item.setRegistrant(null);
            }

            // Cash receipts carry their date in the record description; checks take it from the
            // check.
            if (record.getTypeCode() == PaymentMethod.NAGHDI.getCode()) {
                item.setDate(record.getDescription());
            }
            else if (record.getTypeCode() == PaymentMethod.CHECK.getCode()) {
                Member check = CheckRepository.findCheckByModel(PaymentDirection.DARYAFT, record.getProjectId());

                // A kharj check takes its date from the path of the kharj record found by parent
                // id and check id, and a passed check uses the check's first name field. Other
                // ranks leave the date null.
                if (check.getRank() == TransferType.KHARJ_SHODE.getCode()) {
                    String date = PaymentRepository.findKharjCheckByMahal(record.getParentId(), check.getId()).getPath();
                    item.setDate(date);
                }
                else if (check.getRank() == TransferType.PASS_SHODE.getCode()) {
                    item.setDate(check.getFirstName());
                }
            }

            // A null status code leaves both the bank account and the fund unset. Otherwise the
            // area value is the server id, looked up under the parent id.
            if (record.getStatusCode() != null) {
                if (record.getStatusCode().equals(AccountOption.HESAB_BANKI.getValue())) {
                    item.setHesabBanki(BankAccountHelper.findBankAccountByServerId(record.getParentId(), record.getAreaValue()));
                }
                else if (record.getStatusCode().equals(AccountOption.SANDOGH.getValue())) {
                    item.setSandogh(FundHelper.findByProjectAndServerId(record.getParentId(), record.getAreaValue()));
                }
            }

            items.add(item);
        }

        return items;
    }

    public static List<AddTankhahData> buildPardakhtItems(List<ConnectionRecord> records, boolean hasMultipleAccounts) {
        List<AddTankhahData> items = new ArrayList<AddTankhahData>();

        for (ConnectionRecord record : records) {
            AddTankhahData item = new AddTankhahData();
            item.setResource(record);

            // category holds the registrant and is only looked up for projects with several
            // members.
            if (hasMultipleAccounts) {
                item.setCategory(ProjectRepository.findByUserAndProject(record.getGroupId(), record.getParentId()));
            }
            else {
                item.setCategory(null);
            }

            // Cash payments and kharj check payments take their date from the record path, while
            // the project's own check takes the check's first name field. The date is stored in
            // description, which the sorts and clampTankhahDates read.
            if (record.getPort() == PaymentChannel.NAGHDI.getCode()) {
                item.setDescription(record.getPath());
            }
            else if (record.getPort() == PaymentChannel.CHECK.getCode()) {
                if (record.getCount().equals(PaymentOption.KHARJ_CHECK.getValue())) {
                    Member check = CheckRepository.findCheckByServerId(record.getVersion());
                    item.setDescription(record.getPath());
                    // The kharj check is kept as kind, which bindItem shows when no mahal or
                    // account is set.
                    item.setKind(check);
                }
                else {
                    Member check = CheckRepository.findCheckByModel(PaymentDirection.PARDAKHT, record.getOwnerId());
                    item.setDescription(check.getFirstName());
                }
            }

            // The count value also picks the place: a bank account as mahal or a fund as account,
            // both found by parent id and the version server id.
            if (record.getCount() != null) {
                if (record.getCount().equals(PaymentOption.HESAB_BANKI.getValue())) {
                    item.setMahal(BankAccountHelper.findBankAccountByServerId(record.getParentId(), record.getVersion()));
                }
                else if (record.getCount().equals(PaymentOption.SANDOGH.getValue())) {
                    item.setAccount(FundHelper.findByProjectAndServerId(record.getParentId(), record.getVersion()));
                }
            }

            items.add(item);
        }

        return items;
    }

    private static int compareByTitle(DaryaftItem item1, DaryaftItem item2) {
        // Compares the two rows' date strings.
        return PersianDateUtils.compareDates(item1.getDate(), item2.getDate());
    }

    private static int compareByDate(AddTankhahData item1, AddTankhahData item2) {
        return PersianDateUtils.compareDates(item1.getDescription(), item2.getDescription());
    }

    /**
     * Selected rows sort before unselected ones; when both or neither are selected, date order
     * decides. Example: a selected row with a later date still precedes an unselected row with an
     * earlier date.
     */
    private static int compareByDateSelectedFirst(List<AddTankhahData> selected, AddTankhahData item1, AddTankhahData item2) {
        boolean isSelected1 = selected.contains(item1);
        boolean isSelected2 = selected.contains(item2);

        if (isSelected1 && isSelected2) {
            return PersianDateUtils.compareDates(item1.getDescription(), item2.getDescription());
        }
        else if (isSelected1) {
            return -1;
        }
        else if (isSelected2) {
            return 1;
        }
        else {
            return PersianDateUtils.compareDates(item1.getDescription(), item2.getDescription());
        }
    }

    private static int compareByTitleSelectedFirst(List<DaryaftItem> selected, DaryaftItem item1, DaryaftItem item2) {
        boolean isSelected1 = selected.contains(item1);
        boolean isSelected2 = selected.contains(item2);

        if (isSelected1 && isSelected2) {
            return PersianDateUtils.compareDates(item1.getDate(), item2.getDate());
        }
        else if (isSelected1) {
            return -1;
        }
        else if (isSelected2) {
            return 1;
        }
        else {
            return PersianDateUtils.compareDates(item1.getDate(), item2.getDate());
        }
    }

}
