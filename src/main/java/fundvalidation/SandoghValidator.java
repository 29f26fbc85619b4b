package fundvalidation;

import app.database.gen.ItemRecord;
import app.listener.ResultListener;

import ui.validation.ValidationError;

/**
 * Checks a fund before it is saved: it needs a name. Reports exactly one result.
 */
public class SandoghValidator {

    private ResultListener listener;

    public SandoghValidator(ResultListener listener) {
        this.listener = listener;
    }

    public void validate(ItemRecord sandogh) {
        if (sandogh.getName() == null || sandogh.getName().equals("")) {
            listener.onResult(ValidationError.NECESSARY_NAME_SANDOGH);
        } else {
            listener.onResult(ValidationError.SUCCESSFULL);
        }
    }
}
