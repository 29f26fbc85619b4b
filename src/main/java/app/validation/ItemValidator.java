/*
 * Checks a memo and its measurements and reports exactly one ValidationError to the listener: a
 * missing title first, then a missing code, otherwise success.
 */
package app.validation;

import app.accounting.ConstructionStage;
import app.database.gen.Measurement;
import app.database.gen.Memo;

import app.listener.ResultListener;

import ui.validation.ValidationError;

import java.util.List;

public class ItemValidator {
    private ResultListener view;

    public ItemValidator(ResultListener view) {
        this.view = view;
    }

    /**
     * Fails when any measurement whose weight equals the SABET code has a null or empty label; an
     * empty list passes.
     */
    private boolean allCodesPresent(List measurements) {
        for (Measurement m : (List<Measurement>) measurements) {
            if ((m.getWeight()==ConstructionStage.SABET.getCode())&&(m.getLabel()==null || m.getLabel().equals("")))
                return false;
        }
        return true;
    }

    /**
     * A null memo or null list fails with NullPointerException before any result is reported.
     */
    public void validate(Memo memo, List measurements) {
        if (memo.getTitle() == null || memo.getTitle().equals("")) {
            view.onResult(ValidationError.NECESSARY_EVLAVO_NAME);
        } else if (!allCodesPresent(measurements)) {
            view.onResult(ValidationError.NECESSARY_CODING_NUMBER);
        } else {
            view.onResult(ValidationError.SUCCESSFULL);
        }

    }
}
