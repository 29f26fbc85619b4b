package validator;

import app.listener.ResultListener;
import ui.validation.ValidationError;

/**
 * Checks the user's name and family name before they are sent, and reports exactly one result:
 * the first empty field, or SUCCESSFULL.
 */
public class InfoValidator {
    private ResultListener listener;

    public InfoValidator(ResultListener listener) {
        this.listener = listener;
    }

    public void validate(String name, String familyName) {
        if (name == null || name.trim().equals("")) {
            listener.onResult(ValidationError.NECESSARY_NAAM);
        } else if (familyName == null || familyName.trim().equals("")) {
            listener.onResult(ValidationError.NECESSARY_NAAM_KHANVADEGI);
        } else {
            listener.onResult(ValidationError.SUCCESSFULL);
        }
    }
}
