/*
 * Builds the JSON request body for a cheque report file from a TransactionFilter, a search text
 * and a file type. The constructor copies the date range and sort settings, turns the filter's
 * contacts and statuses into id and code lists, and narrows the source to one bank account when
 * the filter names one. Every field carries @Expose, so a Gson instance set to honor that
 * annotation writes all of them, with the field names as JSON keys.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.accounting.AccountType;
import app.database.gen.Property;
import app.domain.PaymentStatus;
import context.TransactionFilter;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class GetFileMororCheckhaGsonUpload {
    @Expose
   private List<Long> contact_list;
    @Expose
    private List<Integer> source_type;
    @Expose
    private List<Long> source_fund_list;
    @Expose
    private List<Long> source_bank_account_list;
    @Expose
    private ArrayList<Integer> cheque_status;
    @Expose
    private String file_type;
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
    @Expose
    private int type;

    public GetFileMororCheckhaGsonUpload(TransactionFilter filter,
                                         String text_search,
                                         String file_type) {
        this.contact_list = new ArrayList<>();
        this.source_type = new ArrayList<>();
        this.source_fund_list = new ArrayList<>();
        this.source_bank_account_list = new ArrayList<>();
        this.cheque_status = new ArrayList<>();
        this.file_type = file_type;
        this.start_date = filter.getAzTarikh();
        this.end_date = filter.getTaTarikh();
        this.text_search = text_search;


        // A null contact list is sent as an empty list, not as null. Otherwise each Property adds
        // its getId(), so two contacts give two ids in filter order.
        ArrayList<Property> contacts = filter.getMokhatabList();
        if (contacts == null) {
            this.contact_list.clear();
        }else{
            this.contact_list.clear();
            for (Property contact : contacts) {
                this.contact_list.add(contact.getId());
            }
        }

        // With no bank account chosen, all three source lists go out empty. With one, source_type
        // holds only the HESAB_BANKI code, the bank account list holds its getFirstRef(), and the
        // fund list stays empty.
        if (filter.getHesabBanki() == null) {
            this.source_type.clear();
            this.source_fund_list.clear();
            this.source_bank_account_list.clear();
        }else{
            this.source_type.clear();
            this.source_type.add(AccountType.HESAB_BANKI.getCode());
            this.source_fund_list.clear();
            this.source_bank_account_list.clear();
            this.source_bank_account_list.add(filter.getHesabBanki().getFirstRef());
        }


        // The sort order, sort column, direction and status list must all be non-null, since each
        // is dereferenced without a check and a null throws NullPointerException.
        sort_type = filter.getSortOrder().getValue();
        sort_field = filter.getSortColumn().getKey();
        type = filter.getDirection().getCode();
        cheque_status.clear();
        for (PaymentStatus status: filter.getVaziatList()) {
            cheque_status.add(status.getCode());
        }




    }


}
