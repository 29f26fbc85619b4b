/*
 * Builds the sorted list of cheque rows for a transaction report from a TransactionFilter.
 * buildItems picks the pardakht or daryaft path by direction. Each path turns the filter's status
 * list into repository queries for the session's project. It then looks up the PaymentRepository
 * or ReceiptHelper record linked to every cheque and drops records that fail the contact and
 * bank-account checks. The rest are wrapped in TransactionItem objects with a description text,
 * and sortItems orders the combined list by the filter's column and order.
 */
package app.filter;

import app.accounting.AccountOption;
import app.accounting.PaymentDirection;
import app.accounting.PaymentOption;
import app.accounting.TransferType;
import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.data2.CheckRepository;
import app.data2.ContactRepository;
import app.data2.PaymentRepository;
import app.data2.ReceiptHelper;
import app.data2.UserSession;
import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.database.gen.Property;
import app.domain.PaymentStatus;
import app.domain.ReportColumn;
import app.domain.SortOrder;
import app.domain.TransactionDirection;

import com.valvatec.safariar.valvatec.base.MyApplication;

import context.TransactionFilter;
import context.TransactionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TransactionListBuilder {

    /**
     * Returns a new raw list of TransactionItem objects; resetPrototypes on the API client runs
     * before any repository query.
     */
    public static List buildItems(TransactionFilter filter) {

        MyApplication.getApiClient().resetPrototypes();

        List output = new ArrayList();
        // Any direction other than PARDAKHT, including null, takes the daryaft path, so one result
        // list never mixes both directions.
        if (filter.getDirection() == TransactionDirection.PARDAKHT)
            output.addAll(buildPardakhtItems(filter));
        else
            output.addAll(buildDaryaftItems(filter));

        sortItems(output, filter);

        return output;
    }

    private static List buildDaryaftItems(TransactionFilter filter) {
        List output = new ArrayList();

        List<Member> cheques = new ArrayList();

        List<TransferType> transferTypes = new ArrayList();

        // The two date-relative statuses have no TransferType; they are only flagged here and are
        // queried separately below.
        boolean hasSarresidNashode = false;
        boolean hasSarresidGozashteh = false;

        // Statuses map to transfer types in list order and unlisted statuses are ignored; a status
        // listed twice adds its type twice, so that query and its cheques are repeated.
        for (PaymentStatus paymentStatus : filter.getVaziatList()) {

            if (paymentStatus == PaymentStatus.PASS_SHODE)
                transferTypes.add(TransferType.PASS_SHODE);
            else if (paymentStatus == PaymentStatus.KHAJ_SHODE)
                transferTypes.add(TransferType.KHARJ_SHODE);
            else if (paymentStatus == PaymentStatus.BARGASHT_SHODE)
                transferTypes.add(TransferType.BARGASHT_DADE_SHODE);
            else if (paymentStatus == PaymentStatus.SARRESID_NASHODE)
                hasSarresidNashode = true;
            else if (paymentStatus == PaymentStatus.SARRESID_GOZASHTE)
                hasSarresidGozashteh = true;
        }

        // One date-range query runs per collected type, with the range bounds taken straight from
        // the filter's az and ta dates.
        for(TransferType transferType: transferTypes)
            cheques.addAll(CheckRepository.getChecksInDateRange(UserSession.getProjectId(),
                    PaymentDirection.DARYAFT,
                    transferType,
                    filter.getAzTarikh(),
                    filter.getTaTarikh()));

        // Both pending-check queries receive today's Persian date, formatted by
        // PersianDateFormatter, along with the same range bounds.
        if (hasSarresidNashode)
            cheques.addAll(CheckRepository.getPendingChecksByDate(UserSession.getProjectId(),
                    PaymentDirection.DARYAFT,
                    PersianDateFormatter.formatDate(PersianCalendarUtils.today()),
                    filter.getAzTarikh(),
                    filter.getTaTarikh()));

        if (hasSarresidGozashteh)
            cheques.addAll(CheckRepository.getPendingChecks(UserSession.getProjectId(),
                    PaymentDirection.DARYAFT,
                    PersianDateFormatter.formatDate(PersianCalendarUtils.today()),
                    filter.getAzTarikh(),
                    filter.getTaTarikh()));

        for (Member cheque : cheques) {

            // The cheque's getAmount value serves as the receipt's server id in this lookup,
            // scoped to the session's project id.
            ProjectRecord daryaft = ReceiptHelper.getReceiptByServerId(UserSession.getProjectId(), cheque.getAmount());

            // A null record from the lookup leads to a NullPointerException, either inside the
            // filter check or at getSourceId below.
            if (!matchesDaryaftFilter(filter, daryaft))
                continue;

            TransactionItem item = new TransactionItem();
            item.setCheck(cheque);
            item.setDaryaft(daryaft);

            // With a source id the description is the contact's full name, a dash and the title:
            // name X and title Y give "X - Y". Without a source id it is the title alone.
            if (daryaft.getSourceId() != null) {
                // The contact is found by the record's parent id together with its source id.
                Property daryaftFrom = ContactRepository.findContactByServerId(daryaft.getParentId(), daryaft.getSourceId());
                item.setSharh(ContactRepository.getFullName(daryaftFrom) + " - " + daryaft.getTitle());
            } else {
                item.setSharh(daryaft.getTitle());
            }
            output.add(item);
        }

        return output;
    }

    private static List buildPardakhtItems(TransactionFilter filter) {

        List output = new ArrayList();
        List<TransferType> transferTypes = new ArrayList();
        List cheques = new ArrayList();

        // Only PASS_SHODE and PASS_NASHODE map to transfer types on this path. Every other status
        // is ignored, so a list holding none of them yields an empty result.
        for (PaymentStatus paymentStatus : filter.getVaziatList()) {

            if (paymentStatus == PaymentStatus.PASS_SHODE)
                transferTypes.add(TransferType.PASS_SHODE);

            if (paymentStatus == PaymentStatus.PASS_NASHODE)
                transferTypes.add(TransferType.PASS_NASHODE);
        }

        for(TransferType transferType: transferTypes)
            cheques.addAll(CheckRepository.getChecksInDateRange(UserSession.getProjectId(),
                    PaymentDirection.PARDAKHT,
                    transferType,
                    filter.getAzTarikh(),
                    filter.getTaTarikh()));

        // Elements are cast to Member, the same type the daryaft path collects from these
        // repository queries.
        for(Object cheque: cheques) {

            Member chequeRecord = (Member) cheque;

            // As with receipts, the cheque's getAmount value is used as the payment's server id.
            ConnectionRecord pardakhtRecord = PaymentRepository.findPaymentByServerId(UserSession.getProjectId(), chequeRecord.getAmount());


            if (!matchesPardakhtFilter(filter, pardakhtRecord))
                continue;

            TransactionItem item = new TransactionItem();
            item.setCheck(chequeRecord);
            item.setPardakht(pardakhtRecord);

            // getSizeLimit holds the contact server id here and getHost the text, so the
            // description is "name - host" or the host alone.
            if (pardakhtRecord.getSizeLimit() != null) {
                Property reason = ContactRepository.findContactByServerId(pardakhtRecord.getParentId(), pardakhtRecord.getSizeLimit());
                item.setSharh(ContactRepository.getFullName(reason) + " - " + pardakhtRecord.getHost());
            } else {
                item.setSharh(pardakhtRecord.getHost());
            }

            output.add(item);

        }

        return output;
    }

    /**
     * Only the first contact in the filter's list is compared with the source id. An empty list
     * skips the contact check, and extra entries have no effect.
     */
    private static boolean matchesDaryaftFilter(TransactionFilter filter, ProjectRecord daryaft) {

        if (filter.getMokhatabList().size() != 0) {
            if (!filter.getMokhatabList().get(0).getId().equals(daryaft.getSourceId()))
                return false;
        }

        // A bank-account filter requires the status code to equal the HESAB_BANKI option value and
        // the area value to equal the account's first ref. A null status code fails the check,
        // while a null area value throws.
        if (filter.getHesabBanki() != null) {
            if (daryaft.getStatusCode() == null || !daryaft.getStatusCode().equals(AccountOption.HESAB_BANKI.getValue()))
                return false;
            else if (!daryaft.getAreaValue().equals(filter.getHesabBanki().getFirstRef()))
                return false;
        }

        return true;
    }

    /**
     * Performs the same two checks as matchesDaryaftFilter. It reads the contact id from
     * getSizeLimit and the account fields from getCount and getVersion, checked against
     * PaymentOption.HESAB_BANKI.
     */
    private static boolean matchesPardakhtFilter(TransactionFilter filter, ConnectionRecord pardakht) {

        if (filter.getMokhatabList().size() != 0) {
            if (!filter.getMokhatabList().get(0).getId().equals(pardakht.getSizeLimit()))
                return false;
        }

        if (filter.getHesabBanki() != null) {
            if (pardakht.getCount() == null || !pardakht.getCount().equals(PaymentOption.HESAB_BANKI.getValue()))
                return false;
            else if (!pardakht.getVersion().equals(filter.getHesabBanki().getFirstRef()))
                return false;
        }

        return true;
    }

    /**
     * SOODI compares first against second and NOZOLI swaps the operands, so each column sorts in
     * reverse under NOZOLI.
     */
    private static int compareItems(TransactionFilter filter, TransactionItem f, TransactionItem s) {

        if (filter.getSortOrder() == SortOrder.SOODI) {

            if (filter.getSortColumn() == ReportColumn.TARIKH_SARRESID) {
                // Due dates are compared as the strings returned by getFirstName, so the order is
                // lexicographic.
                return f.getCheck().getFirstName().compareTo(s.getCheck().getFirstName());
            } else if (filter.getSortColumn() == ReportColumn.VAZIAT) {
                // Ranks are compared by subtraction: rank 1 against rank 3 gives -2, placing the
                // first item ahead.
                return f.getCheck().getRank() - s.getCheck().getRank();
            } else if (filter.getSortColumn() == ReportColumn.MABALEGH) {

                // The amount comes from the payment's stamp when the cheque's count equals the
                // PARDAKHT code, otherwise from the receipt's timestamp. Because a list holds one
                // direction, the record read is the one set on the item.
                long fAmount = f.getCheck().getCount() == PaymentDirection.PARDAKHT.getCode() ?
                        f.getPardakht().getStamp() : f.getDaryaft().getTimestamp();
                long sAmount = s.getCheck().getCount() == PaymentDirection.PARDAKHT.getCode() ?
                        s.getPardakht().getStamp() : s.getDaryaft().getTimestamp();

                return Long.compare(fAmount, sAmount);

            } else if (filter.getSortColumn() == ReportColumn.SHARH) {
                return f.getSharh().compareTo(s.getSharh());
            }
        } else if (filter.getSortOrder() == SortOrder.NOZOLI) {

            if (filter.getSortColumn() == ReportColumn.TARIKH_SARRESID) {
                return s.getCheck().getFirstName().compareTo(f.getCheck().getFirstName());
            } else if (filter.getSortColumn() == ReportColumn.VAZIAT) {
                return s.getCheck().getRank() - f.getCheck().getRank();
            } else if (filter.getSortColumn() == ReportColumn.MABALEGH) {

                long fAmount = f.getCheck().getCount() == PaymentDirection.PARDAKHT.getCode() ?
                        f.getPardakht().getStamp() : f.getDaryaft().getTimestamp();
                long sAmount = s.getCheck().getCount() == PaymentDirection.PARDAKHT.getCode() ?
                        s.getPardakht().getStamp() : s.getDaryaft().getTimestamp();

                return Long.compare(sAmount, fAmount);

            } else if (filter.getSortColumn() == ReportColumn.SHARH) {
                return s.getSharh().compareTo(f.getSharh());
            }

        }

        // Any other order or column, including null, answers 1 for every pair of items.
        return 1;
    }

    /**
     * Sorts the given list in place; Collections.sort is stable, so items that compare equal keep
     * their query order.
     */
    public static void sortItems(List output, TransactionFilter filter) {
        Collections.sort(output, (o1, o2) -> compareItems(filter, (TransactionItem) o1, (TransactionItem) o2));
    }

}
