/*
 * Builds the JSON request body for an accounts report from a ReportFilter, a search text, a file
 * type and a detail flag. The constructor fills fixed payment and receive channel codes and copies
 * the filter's kinds, categories and periods as code lists. It maps the chosen source and
 * destination to either a fund id or a bank account id, then takes the sort settings from the
 * filter or uses a fixed date order. Lists the filter leaves unset are sent empty, not null.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.accounting.AccountKind;
import app.accounting.AccountType;
import app.accounting.InventoryEntryType;
import app.accounting.PaymentChannel;
import app.accounting.PaymentMethod;
import app.accounting.PurchaseType;

import com.google.gson.annotations.Expose;

import app.domain.ExportColumn;
import app.domain.SortOrder;

import java.util.ArrayList;
import java.util.List;

import app.accounting.ledger.PeriodType;
import app.accounting.ledger.ReportFilter;
import app.accounting.ledger.TransactionType;

public class GetFileMororHesabhaGsonUpload {
    @Expose
    private List<Integer> payment_type;
    @Expose
    private List<Integer> receive_type;
    @Expose
    private List<Long> contact_list ;
    @Expose
    private List<Integer> payment_detail_type ;
    @Expose
    private List<Integer> receive_detail_type;
    @Expose
    private List<Integer> activity_detail_type;
    @Expose
    private List<Integer> source_type;
    @Expose
    private List<Long> source_fund_list;
    @Expose
    private List<Long> source_bank_account_list;
    @Expose
    private List<Integer> destination_type;
    @Expose
    private List<Long> destination_fund_list;
    @Expose
    private List<Long> destination_bank_account_list;
    @Expose
    private List<Long> user_list;
    @Expose
    private String file_type;
    @Expose
    private boolean use_detail;
    @Expose
    private int account_type;
    @Expose
    private String start_date;
    @Expose
    private String end_date;
    @Expose
    private String text_search;
    @Expose
    private String sort_type;
    @Expose
    private String sort_field;

    public GetFileMororHesabhaGsonUpload(ReportFilter Filter,
                                         String searchText,
                                         String file_type,
                                         boolean use_detail) {
        // Every list is created up front, so each one serializes as an empty JSON array rather
        // than null when the filter leaves it unset.
        payment_type  = new ArrayList<>();
        receive_type  = new ArrayList<>();
        contact_list  = new ArrayList<>();
        payment_detail_type  = new ArrayList<>();
        receive_detail_type = new ArrayList<>();
        activity_detail_type = new ArrayList<>();
        source_type = new ArrayList<>();
        source_fund_list = new ArrayList<>();
        source_bank_account_list = new ArrayList<>();
        destination_type = new ArrayList<>();
        destination_fund_list = new ArrayList<>();
        destination_bank_account_list = new ArrayList<>();
        user_list = new ArrayList<>();

        this.file_type = file_type;
        this.use_detail = use_detail;
        // The transaction type must be non-null, since its code becomes account_type. The date
        // range comes from the filter's getTitle() and getSubject(), in that order.
        this.account_type = Filter.getTransactionType().getCode();
        this.start_date = Filter.getTitle();
        this.end_date = Filter.getSubject();
        this.text_search = searchText;
        // payment_type and receive_type do not depend on the filter. They always hold the NAGHDI,
        // CHECK and ETEBARI codes of PaymentChannel and PaymentMethod respectively, in that order.
        payment_type.clear();
        payment_type.add(PaymentChannel.NAGHDI.getCode());
        payment_type.add(PaymentChannel.CHECK.getCode());
        payment_type.add(PaymentChannel.ETEBARI.getCode());
        receive_type.clear();
        receive_type.add(PaymentMethod.NAGHDI.getCode());
        receive_type.add(PaymentMethod.CHECK.getCode());
        receive_type.add(PaymentMethod.ETEBARI.getCode());
        // getMode() supplies the single contact: null leaves contact_list empty, and otherwise the
        // list holds only that object's getId().
        if (Filter.getMode() == null) {
            this.contact_list.clear();
        }else{
            this.contact_list.clear();
            this.contact_list.add(Filter.getMode().getId());
        }
        payment_detail_type.clear();
        // getKinds(), getCategories() and getPeriods() must be non-null. Each is turned into its
        // codes in iteration order, so an empty collection gives an empty list.
        for (PurchaseType type : Filter.getKinds()) {
            payment_detail_type.add(type.getCode());
        }
        receive_detail_type.clear();
        for (InventoryEntryType type : Filter.getCategories()) {
            receive_detail_type.add(type.getCode());
        }
        activity_detail_type.clear();
        for (PeriodType type : Filter.getPeriods()) {
            activity_detail_type.add(type.getCode());
        }

        // A null source sends all three source lists empty. SANDOGH sends its code with the fund
        // id from getStartDate().getOwnerId(). Any other AccountType is treated as a bank account
        // and sends the HESAB_BANKI code with getFromDate().getFirstRef().
        AccountType fromType = Filter.getAccount() ;
        if (fromType == null) {
            this.source_type.clear();
            this.source_fund_list.clear();
            this.source_bank_account_list.clear();
        }else {
            if (fromType == AccountType.SANDOGH) {
                this.source_type.clear();
                this.source_type.add(AccountType.SANDOGH.getCode());
                this.source_fund_list.clear();
                this.source_fund_list.add(Filter.getStartDate().getOwnerId());
                this.source_bank_account_list.clear();
            }else {
                this.source_type.clear();
                this.source_type.add(AccountType.HESAB_BANKI.getCode());
                this.source_fund_list.clear();
                this.source_bank_account_list.clear();
                this.source_bank_account_list.add(Filter.getFromDate().getFirstRef());
            }
        }


        // The destination mirrors the source but uses AccountKind. SANDOGH takes its fund id from
        // getEndDate().getOwnerId(), and any other non-null kind sends HESAB_BANKI with
        // getToDate().getFirstRef(). A null kind leaves all three destination lists empty.
        AccountKind toType = Filter.getTariff() ;
        if (toType == null) {
            this.destination_type.clear();
            this.destination_fund_list.clear();
            this.destination_bank_account_list.clear();
        }else {
            if (toType == AccountKind.SANDOGH) {
                this.destination_type.clear();
                this.destination_type.add(AccountKind.SANDOGH.getCode());
                this.destination_fund_list.clear();
                this.destination_fund_list.add(Filter.getEndDate().getOwnerId());
                this.destination_bank_account_list.clear();
            }else {
                this.destination_type.clear();
                this.destination_type.add(AccountKind.HESAB_BANKI.getCode());
                this.destination_fund_list.clear();
                this.destination_bank_account_list.clear();
                this.destination_bank_account_list.add(Filter.getToDate().getFirstRef());
            }
        }

        // Only a filter with a contact set and transaction type ALL gets the fixed order SOODI on
        // the TARIKH column. In every other case, such as a contact with another type, the
        // filter's display mode and calendar type supply the sort, and both must then be non-null.
        if (Filter.getMode() != null && Filter.getTransactionType() == TransactionType.ALL) {
            this.sort_type = SortOrder.SOODI.getValue();
            this.sort_field = ExportColumn.TARIKH.getKey();
        } else {
            this.sort_type = Filter.getDisplayMode().getValue();
            this.sort_field = Filter.getCalendarType().getKey();
        }

        // A branch adds its getGroupId() as the only user. user_list is still empty at this point,
        // so with no branch it goes out as an empty list.
        if (Filter.getBranch() != null){
            this.user_list.add(Filter.getBranch().getGroupId());
        }else {
            this.user_list.clear();
        }
    }


}
