/*
 * Checks an invoice-like record, an optional profile and two lists of line items in a fixed order,
 * and reports one ValidationError to the listener for each completed call. That error is the first
 * failing check, or SUCCESSFULL when all checks pass. The record's getStamp() is the total that
 * each non-empty list must sum to. Every check returns right after reporting, so later rules are
 * not evaluated once one fails.
 */
package app.invoice.validation;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord2;

import app.accounting.PaymentChannel;
import app.accounting.PurchaseType;

import app.listener.ResultListener;

import ui.validation.ValidationError;

import java.util.List;

public class InvoiceValidator {

    /**
     * Receives the single outcome of each validate call; it is set once in the constructor.
     */
    private ResultListener reporter;

    public InvoiceValidator(ResultListener listener) {
        this.reporter = listener;
    }

    public void validate(ConnectionRecord mabda,
                         Member profile,
                         List<ProjectRecord2> baseLines,
                         List<NodeLink> tarkonesh) {

        // A zero stamp fails before anything else, and the two list sums below are compared
        // against this same value.
        if (mabda.getStamp() == 0) {
            reporter.onResult(ValidationError.NECESSARY_MABLAGH);
            return;
        }

        if (mabda.getHost() == null || mabda.getHost().equals("")) {
            reporter.onResult(ValidationError.NECESSARY_SHARH);
            return;
        }

        String today = PersianDateFormatter.formatDate(PersianCalendarUtils.today());

        // Fails when comparing today's formatted date with getPath() gives a negative value; an
        // equal date passes.
        if (PersianDateFormatter.compareDateStrings(today, mabda.getPath()) < 0) {
            reporter.onResult(ValidationError.VALID_DATA_TARAKONESH);
            return;
        }

        // Passes when the port differs from the ETEBARI code and getRetries() matches the
        // KHARID_ABZAR or KHARID_MASALEH code, or else when getSizeLimit() is non-null. For
        // example, a port equal to the ETEBARI code with a null size limit reports
        // NECESSARY_CONTACT.
        if (!((mabda.getPort() != PaymentChannel.ETEBARI.getCode()
                && (mabda.getRetries().intValue() == PurchaseType.KHARID_ABZAR.getCode()
                || mabda.getRetries().intValue() == PurchaseType.KHARID_MASALEH.getCode()))
                || mabda.getSizeLimit() != null)) {
            reporter.onResult(ValidationError.NECESSARY_CONTACT);
            return;
        }

        // Passes when the port is neither the NAGHDI nor the CHECK code, or when getCount() is
        // non-null; a NAGHDI port with a null count fails.
        if (!((mabda.getPort() != PaymentChannel.NAGHDI.getCode()
                && mabda.getPort() != PaymentChannel.CHECK.getCode())
                || mabda.getCount() != null)) {
            reporter.onResult(ValidationError.NECESSARY_MABDA_ENTEGHAL);
            return;
        }

        // A null profile skips both name checks; otherwise an empty or null first name is reported
        // before the last name is looked at.
        if (profile != null) {
            if (profile.getFirstName() == null || profile.getFirstName().equals("")) {
                reporter.onResult(ValidationError.NECESSARY_TARIKH_SARRESID);
                return;
            }

            if (profile.getLastName() == null || profile.getLastName().equals("")) {
                reporter.onResult(ValidationError.NECESSARY_SHOMARE_CHECK);
                return;
            }
        }

        // An empty list skips this block. Each budget is added before its zero check, but a zero
        // budget returns at once, so the total is compared only when every item passed. Example:
        // budgets 300 and 200 against a stamp of 500 pass; 300 and 100 report
        // VALID_SUM_RIZE_AGHLAM.
        if (baseLines.size() != 0) {
            long mojodi = 0;

            for (ProjectRecord2 baseSettings : baseLines) {
                mojodi += baseSettings.getBudget();

                if (baseSettings.getBudget() == 0) {
                    reporter.onResult(ValidationError.NECESSARY_MABLAGH_RIZE_AGHLAM);
                    return;
                }

                if (baseSettings.getReason() == null || baseSettings.getReason().equals("")) {
                    reporter.onResult(ValidationError.NECESSARY_SHARH_RIZE_AGHLAM);
                    return;
                }
            }

            if (mojodi != mabda.getStamp()) {
                reporter.onResult(ValidationError.VALID_SUM_RIZE_AGHLAM);
                return;
            }
        }

        // Same pattern for the second list, summing getUpdatedAt(); each item also needs a
        // non-zero getCreatedAt() and a non-null getGroupId(), checked in that order.
        if (tarkonesh.size() > 0) {
            long mojodi = 0L;

            for (NodeLink tarkoneshItem : tarkonesh) {
                mojodi += tarkoneshItem.getUpdatedAt();

                if (tarkoneshItem.getUpdatedAt() == 0) {
                    reporter.onResult(ValidationError.NECESSARY_MABLAGH_EVLAVO);
                    return;
                }

                if (tarkoneshItem.getCreatedAt() == 0) {
                    reporter.onResult(ValidationError.NECESSARY_TEDAD_EVLAVO);
                    return;
                }

                if (tarkoneshItem.getGroupId() == null) {
                    reporter.onResult(ValidationError.NECESSARY_SELECT_EVLAVO);
                    return;
                }
            }

            if (mojodi != mabda.getStamp()) {
                reporter.onResult(ValidationError.VALID_SUM_TARAKONESH_EVLAVO);
                return;
            }

        } else {
            // An empty second list is an error only when getRetries() matches the KHARID_ABZAR
            // code; a KHARID_MASALEH record passes here without items.
            if (mabda.getRetries().intValue() == PurchaseType.KHARID_ABZAR.getCode()) {
                reporter.onResult(ValidationError.NECESSARY_ADD_TARAKONESH_EVLAVO);
                return;
            }
        }

        // Reached only when no earlier check returned.
        reporter.onResult(ValidationError.SUCCESSFULL);
    }
}
