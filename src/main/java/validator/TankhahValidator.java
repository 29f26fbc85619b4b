package validator;

import app.calendar2.PersianDateFormatter;
import app.database.gen.Schedule;
import app.listener.ResultListener;

import ui.validation.ValidationError;

import java.util.List;

/**
 * Checks a petty cash period and reports exactly one result. The number is kept in priority, the
 * start date in label and the end date in note.
 */
public class TankhahValidator {

    private ResultListener listener;

    public TankhahValidator(ResultListener listener) {
        this.listener = listener;
    }

    public void validate(Schedule tankhah, List pardakhts, List daryafts) {
        if (tankhah.getPriority() <= 0) {
            listener.onResult(ValidationError.SHOMARE_TANKHAH_INVALID);
        } else if (pardakhts.isEmpty() && daryafts.isEmpty()) {
            listener.onResult(ValidationError.NO_SELECT_ITEM_TANKHAH);
        } else if (tankhah.getLabel() == null || tankhah.getLabel().equals("")) {
            listener.onResult(ValidationError.NESSARY_TARIKH_SHORO);
        } else if (tankhah.getNote() == null || tankhah.getNote().equals("")) {
            listener.onResult(ValidationError.NESSARY_TARIKH_PAYAN);
        } else if (PersianDateFormatter.compareDateStrings(tankhah.getLabel(), tankhah.getNote()) > 0) {
            listener.onResult(ValidationError.TARIKH_SHORO_KAMTAR_AZ_PAYAN);
        } else {
            listener.onResult(ValidationError.SUCCESSFULL);
        }
    }
}
