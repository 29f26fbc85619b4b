package validator;

import app.accounting.WageBasis;
import app.database.gen.Task;
import app.listener.ResultListener;

import ui.validation.ValidationError;

/**
 * Checks a construction component before it is saved and reports exactly one result: a name, a
 * type, and a unit unless the type is SAIER.
 */
public class AjzaSakhtValidator {

    private ResultListener listener;

    public AjzaSakhtValidator(ResultListener listener) {
        this.listener = listener;
    }

    public void validate(Task ajzaSakht) {
        if (ajzaSakht.getName() == null || ajzaSakht.getName().equals("")) {
            listener.onResult(ValidationError.NECESSARY_AJZA_SAKHT_NAME);
        } else if (ajzaSakht.getLevel() == null) {
            listener.onResult(ValidationError.NECESSARY_AJZA_SAKHT_TYPE);
        } else if (!ajzaSakht.getLevel().equals(WageBasis.SAIER.getCode()) && ajzaSakht.getCreatedAt() == null) {
            listener.onResult(ValidationError.NECESSARY_AJZA_SAKHT_UNIT);
        } else {
            listener.onResult(ValidationError.SUCCESSFULL);
        }
    }
}
