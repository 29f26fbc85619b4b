/*
 * Loads a person's KHARID_MASALEH payments from PaymentRepository, keeps their summed amount and
 * maps them to sorted VahedDetail rows. Unlike the purchase query in EmployeeLedger, this one
 * passes no period or payment channel.
 */
package app.report;

import app.database.gen.ConnectionRecord;

import app.accounting.PurchaseType;

import app.data2.PaymentRepository;

import records.RecordMapper;
import items.VahedDetail;

import java.util.ArrayList;
import java.util.List;

public class PurchaseSummary {

    private List<ConnectionRecord> entries = new ArrayList<>();
    private Long personId;
    private long total;

    public PurchaseSummary(Long personId) {
        this.personId = personId;
    }

    public void load() {
        // Both fields are assigned rather than accumulated, so repeated load() calls replace the
        // earlier results.
        entries = PaymentRepository.loadPaymentsByKind(personId, PurchaseType.KHARID_MASALEH);
        total = PaymentRepository.sumPaymentAmounts(entries);
    }

    List<ConnectionRecord> getEntries() {
        return entries;
    }

    public long getTotal() {
        return total;
    }

    public List<VahedDetail> buildRecords(boolean includeCode) {
        List<VahedDetail> records = new ArrayList<>();
        for (ConnectionRecord rec : entries) {
            records.add(RecordMapper.fromConnection(rec, includeCode, true));
        }
        VahedDetail.sortRecords(records);
        return records;
    }
}
