/*
 * Checks that a session has a title and reports the outcome to the listener given at construction.
 * Each validate call makes exactly one callback, either the name error or SUCCESSFULL.
 */
package app.validation3;

import app.database.gen.SessionInfo;
import app.listener.ResultListener;
import ui.validation.ValidationError;

public class NameValidator {


    private ResultListener listener;

    public NameValidator(ResultListener listener) {

        this.listener = listener;
    }

    public void validate(SessionInfo sessionInfo) {
        // Null and empty titles both fail, while a title of only spaces passes, since only
        // equality with "" is tested.
        if (sessionInfo.getTitle()==null||sessionInfo.getTitle().equals("")){
            listener.onResult(ValidationError.NECESSARY_MARAHEL_SAKHT_NAME);
        }else {
            listener.onResult(ValidationError.SUCCESSFULL);
        }
    }
}
