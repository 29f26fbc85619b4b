/*
 * Checks a ReferenceBundle's first and second labels in order and reports exactly one
 * ValidationError to the listener. The first failing check wins, and SUCCESSFULL is reported only
 * when both labels are non-null and non-empty.
 */
package app.validation2;

import app.database.gen.ReferenceBundle;
import app.listener.ResultListener;
import ui.validation.ValidationError;

public class CardInputValidator {

    private ResultListener view;

    public CardInputValidator(ResultListener view) {
        this.view = view;
    }

    public void validate(ReferenceBundle request) {

        // A null request throws NullPointerException. A label of only spaces is not equal to ""
        // and so passes.
        if (request.getFirstLabel() == null || request.getFirstLabel().equals("")) {

            this.view.onResult(ValidationError.NECESSARY_NAME_BANK);

        } else if (request.getSecondLabel() == null || request.getSecondLabel().equals("")) {

            // Reached only after the first label passed, so a blank first label always hides a
            // blank second one.
            this.view.onResult(ValidationError.NECESSARY_SHOMARE_CART);

        }else {

            this.view.onResult(ValidationError.SUCCESSFULL);
        }
    }

}
