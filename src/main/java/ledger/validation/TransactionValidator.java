/*
 * Checks a transaction and its related records in a fixed order and reports through the listener.
 * Each check that fails sends its ValidationError and returns at once, so only the first problem
 * is reported. SUCCESSFULL is sent only after every check passes. A run that completes therefore
 * calls onResult exactly once, and the item splits and NodeLink lists must be non-null because
 * their size is read.
 */
package ledger.validation;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.database.gen.ItemSlot;
import app.database.gen.Member;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord;
import app.database.gen.ProjectRecord2;

import app.accounting.InventoryEntryType;
import app.accounting.PaymentMethod;
import app.accounting.SalesType;
import app.accounting.TransferType;

import ui.validation.ValidationError;

import app.listener.ResultListener;

import java.util.List;

public class TransactionValidator {
    /**
     * Receives the single result of each validate call.
     */
    private ResultListener listener;

    public TransactionValidator(ResultListener listener) {
        this.listener = listener;
    }

    public void validate(ProjectRecord tarakonesh,
                         Member saier,
                         List rizeAghlams,
                         List amvals,
                         ItemSlot speccodeFakhres) {

        // A zero getTimestamp value fails first; the later split and NodeLink sums must equal this
        // same value.
        if (tarakonesh.getTimestamp() == 0) {
            listener.onResult(ValidationError.NECESSARY_MABLAGH);
            return;
        }
        if (tarakonesh.getTitle() == null ||
                tarakonesh.getTitle().equals("")) {
            listener.onResult(ValidationError.NECESSARY_SHARH);
            return;
        }

        // Fails when compareDateStrings ranks today's formatted date below the transaction's
        // getDescription text.
        if (PersianDateFormatter.compareDateStrings(PersianDateFormatter.formatDate(PersianCalendarUtils.today()), tarakonesh.getDescription()) < 0) {
            listener.onResult(ValidationError.VALID_DATA_TARAKONESH);
            return;
        }

        // Credit-type transactions and the listed level numbers, including DARAMAD_FOROSH with the
        // SOODOR_SORAT_VAZIAT count, must name a source id.
        if (tarakonesh.getTypeCode() == PaymentMethod.ETEBARI.getCode() ||
                tarakonesh.getLevelNumber() == InventoryEntryType.SHARJE_TANKHAH.getCode() ||
                tarakonesh.getLevelNumber() == InventoryEntryType.VAM.getCode() ||
                tarakonesh.getLevelNumber() == InventoryEntryType.TASVIE.getCode() ||
                (tarakonesh.getLevelNumber() == InventoryEntryType.DARAMAD_FOROSH.getCode()
                        && tarakonesh.getCountValue().equals(SalesType.SOODOR_SORAT_VAZIAT.getCode()))
        ) {
            if (tarakonesh.getSourceId() == null) {
                listener.onResult(ValidationError.NECESSARY_CONTACT);
                return;
            }
        }
        // saier is read here only for CHECK transactions, thanks to short-circuiting, so it must
        // be non-null for that type but may be null otherwise.
        if (tarakonesh.getTypeCode() == PaymentMethod.NAGHDI.getCode() ||
                (tarakonesh.getTypeCode() == PaymentMethod.CHECK.getCode()
                        && saier.getRank() == TransferType.PASS_SHODE.getCode())
        ) {
            if (tarakonesh.getStatusCode() == null) {
                listener.onResult(ValidationError.NECESSARY_MAGHSAD_ENTEGHAL);
                return;
            }
        }

        // The SAIER level requires an amount value to be chosen.
        if (tarakonesh.getLevelNumber() == InventoryEntryType.SAIER.getCode()) {
            if (tarakonesh.getAmountValue() == null) {
                listener.onResult(ValidationError.NECESSARY_SELECT_SAIER_MOZO_DARYAFT);
                return;
            }
        }

        // Cheque checks run in order: first name, then last name, then a KHARJ_SHODE rank, which
        // is rejected.
        if (saier != null) {
            if (saier.getFirstName() == null ||
                    saier.getFirstName().equals("")) {
                listener.onResult(ValidationError.NECESSARY_TARIKH_SARRESID);
                return;
            } else if (saier.getLastName() == null ||
                    saier.getLastName().equals("")) {
                listener.onResult(ValidationError.NECESSARY_SHOMARE_CHECK);
                return;
            } else if (saier.getRank() == TransferType.KHARJ_SHODE.getCode()) {
                listener.onResult(ValidationError.VALID_CHECK_KHARJ_SHODE);
                return;
            }
        }

        // Skipped when the list is empty. Each item needs a non-zero budget and a non-empty
        // reason, and the budgets must add up to the transaction's getTimestamp. Example: budgets
        // 600 and 400 pass for 1000, while 600 and 300 give VALID_SUM_RIZE_AGHLAM.
        if (rizeAghlams.size() != 0) {
            long ri = 0;
            for (Object item : rizeAghlams) {
                ProjectRecord2 rizeAghlam = (ProjectRecord2) item;
                ri += rizeAghlam.getBudget();
                if (rizeAghlam.getBudget() == 0) {
                    listener.onResult(ValidationError.NECESSARY_MABLAGH_RIZE_AGHLAM);
                    return;
                } else if (rizeAghlam.getReason() == null ||
                        rizeAghlam.getReason().equals("")) {
                    listener.onResult(ValidationError.NECESSARY_SHARH_RIZE_AGHLAM);
                    return;
                }
            }
            if (ri != tarakonesh.getTimestamp()) {
                listener.onResult(ValidationError.VALID_SUM_RIZE_AGHLAM);
                return;
            }
        }

        // Each NodeLink needs non-zero getUpdatedAt and getCreatedAt and a group id, and the
        // getUpdatedAt values must sum to getTimestamp. An empty list fails only for
        // BARGASHT_AZ_KHARID_ABZAR, or for DARAMAD_FOROSH with the FOROSH_ABZAR_VA_MASHINALAT
        // count.
        if (amvals.size() > 0) {
            long evlavo = 0;
            for (NodeLink item : (List<NodeLink>) amvals) {
                evlavo += item.getUpdatedAt();
                if (item.getUpdatedAt() == 0) {
                    listener.onResult(ValidationError.NECESSARY_MABLAGH_EVLAVO);
                    return;
                }
                if (item.getCreatedAt() == 0) {
                    listener.onResult(ValidationError.NECESSARY_TEDAD_EVLAVO);
                    return;
                }
                if (item.getGroupId() == null) {
                    listener.onResult(ValidationError.NECESSARY_SELECT_EVLAVO);
                    return;
                }
            }
            if (evlavo != tarakonesh.getTimestamp()) {
                listener.onResult(ValidationError.VALID_SUM_TARAKONESH_EVLAVO);
                return;
            }
        } else if (tarakonesh.getLevelNumber() == InventoryEntryType.BARGASHT_AZ_KHARID_ABZAR.getCode() ||
                (tarakonesh.getLevelNumber() == InventoryEntryType.DARAMAD_FOROSH.getCode() &&
                        tarakonesh.getCountValue().equals(SalesType.FOROSH_ABZAR_VA_MASHINALAT.getCode()))) {
            listener.onResult(ValidationError.NECESSARY_ADD_TARAKONESH_EVLAVO);
            return;
        }

        // The last argument is optional; when given, it must have a start code.
        if (speccodeFakhres != null && speccodeFakhres.getStartCode() == null) {
            listener.onResult(ValidationError.NECCESARY_SELECT_TYPE_FOROSH_VAHED);
            return;
        }
        listener.onResult(ValidationError.SUCCESSFULL);
        return;
    }
}
