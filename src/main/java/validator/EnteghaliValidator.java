package validator;

import app.accounting.AccountKind;
import app.accounting.AccountType;
import app.database.gen.ScheduleEntry;
import app.listener.ResultListener;

import ui.validation.ValidationError;

/**
 * Checks a transfer and reports exactly one result. The amount is kept in durationMs, the source
 * (az) in depthLevel/parentRef with AccountType codes and the target (be) in rankNo/extraRef with
 * AccountKind codes.
 */
public class EnteghaliValidator {

    private ResultListener listener;

    public EnteghaliValidator(ResultListener listener) {
        this.listener = listener;
    }

    public void validate(ScheduleEntry transaction) {
        boolean sameKind = (transaction.getDepthLevel() == AccountType.SANDOGH.getCode()
                && transaction.getRankNo() == AccountKind.SANDOGH.getCode())
                || (transaction.getDepthLevel() == AccountType.HESAB_BANKI.getCode()
                && transaction.getRankNo() == AccountKind.HESAB_BANKI.getCode());
        if (transaction.getDurationMs() == 0) {
            listener.onResult(ValidationError.NECESSARY_MABLAGH);
        } else if (transaction.getParentRef() == null) {
            listener.onResult(ValidationError.NECESSARY_MABDA_ENTEGHAL);
        } else if (transaction.getExtraRef() == null) {
            listener.onResult(ValidationError.NECESSARY_MAGHSAD_ENTEGHAL);
        } else if (sameKind && transaction.getParentRef().equals(transaction.getExtraRef())) {
            listener.onResult(ValidationError.EQUL_MABDA_MAGHSAD_ENTEGHAL);
        } else {
            listener.onResult(ValidationError.SUCCESSFULL);
        }
    }
}
