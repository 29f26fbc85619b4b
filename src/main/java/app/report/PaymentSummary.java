/*
 * Gathers one person's cheques of the PARDAKHT direction with PASS_NASHODE status, looks up the
 * matching payment for each, and sums the payments' getStamp() values. load() resets the list and
 * the total first, so it can be called again. buildList turns the stored payments into report
 * lines.
 */
package app.report;

import app.accounting.PaymentDirection;
import app.accounting.TransferType;

import app.data2.CheckRepository;
import app.data2.PaymentRepository;

import app.database.gen.ConnectionRecord;
import app.database.gen.Member;

import items.VahedDetail;
import app.reportline.ReportLineFactory;

import java.util.ArrayList;
import java.util.List;

public class PaymentSummary {

    private List items;

    private long total;

    private long personId;

    public PaymentSummary(long personId) {
        this.items = new ArrayList();
        this.personId = personId;
    }

    public void load() {
        total = 0L;
        items.clear();
        List lst2 = CheckRepository.getChecksByModelAndStatus(
                personId, PaymentDirection.PARDAKHT, TransferType.PASS_NASHODE);
        for (Object o2 : lst2) {
            Member md = (Member) o2;
            // The cheque's getAmount() value is used as the payment server id. Cheques with no
            // matching payment are skipped and add nothing to total.
            ConnectionRecord payment = PaymentRepository.findPaymentByServerId(personId, md.getAmount());
            if (payment != null) {
                items.add(payment);
                total += payment.getStamp();
            }
        }
    }

    /**
     * Builds new lines on each call, passing useGuarantee through. The order comes from
     * VahedDetail.sortRecords().
     */
    public List buildList(boolean useGuarantee) {
        List lst2 = new ArrayList();
        for (Object o2 : items) {
            ConnectionRecord payment = (ConnectionRecord) o2;
            lst2.add(ReportLineFactory.fromConnection(payment, useGuarantee, true));
        }
        VahedDetail.sortRecords(lst2);
        return lst2;
    }

    /**
     * Stays 0 until load() has run.
     */
    public long getTotal() {
        return total;
    }

}
